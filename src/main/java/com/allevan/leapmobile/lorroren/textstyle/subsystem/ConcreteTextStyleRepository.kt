package com.allevan.leapmobile.lorroren.textstyle.subsystem

import android.graphics.Typeface
import assets.AssetStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import app.util.Logger2
import logging.warn
import kotlinx.coroutines.CoroutineScope
import app.ui.TextStyleConfigurationHolder
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import java.io.File

class ConcreteTextStyleRepository(
	private val fontDirProvider: AssetStore,
	private val configHolder: TextStyleConfigurationHolder,
	private val scope: CoroutineScope,
	private val logger: Logger2
): TextStyleRepository {
	/**
	 * Keyed by file name without extension, e.g. "Inter-Bold.ttf" becomes "Inter-Bold". These keys
	 * are matched against font names in the config.
	 */
	private val typefaces: MutableMap<String, Typeface> = mutableMapOf()

	private companion object {
		// Used while no config is loaded. Every slot shares one font-less style, so resolve ends
		// on the size's fallback font.
		private val defaultTheme = TextStyleConfiguration.TextStyle(
			fonts = emptyList()
		).let { style ->
			TextStyleConfiguration.Theme(
				defaultSet = TextStyleConfiguration.DefaultSet(
					largeTitle = style,
					title = TextStyleConfiguration.Title(
						extraLarge = style,
						large = style,
						medium = style,
						small = style,
						extraSmall = style
					),
					headline = TextStyleConfiguration.Headline(
						extraLarge = style,
						large = style,
						medium = style,
						small = style
					),
					body = TextStyleConfiguration.Body(
						extraLarge = style,
						medium = style,
						large = style,
						small = style,
						extraSmall = style
					),
					caption = TextStyleConfiguration.Caption(
						large = style,
						small = style
					),
					footnote = TextStyleConfiguration.Footnote(
						medium = style,
						small = style
					)
				)
			)
		}
	}

	private suspend fun createDownloadedFonts() {
		val file = fontDirProvider.download()
		// list() returns null when the path is not a directory; orEmpty treats that as no fonts.
		file.list().orEmpty().filter {
			it.contains(".otf") || it.contains(".ttf")
		}.forEach {
			// replace strips the extension text anywhere in the name, not only at the end.
			typefaces[it.replace(".otf", "").replace(".ttf", "")] = Typeface.createFromFile(File(file, it))
		}
	}

	private val currentTheme: TextStyleConfiguration.Theme
		get() {
			// A null config gives the default theme; a loaded config without "defaultTheme"
			// throws.
			val config = configHolder.flow.value ?: return defaultTheme
			return config.themes["defaultTheme"]
				?: throw IllegalStateException("No default theme was found in the text style config file.")
		}

	/**
	 * Searches through the JSON structured text style overrides with a path
	 * describing which component in which screen the text style is for.
	 */
	override fun resolve(
		levels: List<String>,
		textStyle: TextStyleSizes,
		vararg fallbacks: TextStyles
	): TextStyles {
		val fallbacks = fallbacks.flatMap {
			it.styles
		}.toMutableList()
		var parent: JsonObject? = currentTheme.override
		// One key per level. A missing key ends the walk with parent null, so a partial path
		// applies no override.
		for (level in levels) {
			// jsonObject throws if the value at a level is not an object.
			parent = parent?.get(level)?.jsonObject
			if (parent == null) break
		}
		// With empty levels, the whole override object is decoded.
		if (parent != null) {
			runCatching {
				Json.decodeFromJsonElement(TextStyleConfiguration.TextStyle.serializer(), parent)
			}.onSuccess {
				fallbacks.add(0, it)
			}.onFailure {
				logger.warn("Couldn't extract textStyle from JsonElement $parent")
			}
		}

		val orderedOverrides: List<TextStyleConfiguration.TextStyle> = fallbacks + listOf(
			textStyle.getDefaultFromTheme(currentTheme.defaultSet), // Default set text style to end with
		)

		// The first configured font name that was loaded wins: the override first, then the
		// fallbacks in argument order, then the theme default.
		val typeface = orderedOverrides.flatMap { it.fonts }
			.map { it.name }
			.filter {
				typefaces.keys.contains(it)
			}.firstNotNullOfOrNull {
				typefaces[it]
			} ?: textStyle.fallbackFont.also {
				typefaces[textStyle.name] = textStyle.fallbackFont
			}

		// styles omits the theme default, so feeding the result back as a fallback does not repeat
		// it.
		return TextStyles(
			sizes = textStyle,
			styles = fallbacks,
			typeface = typeface
		)
	}

	override suspend fun collectConfig() {
		// collectLatest cancels an unfinished font load when a newer config arrives. Until a
		// config is loaded there is no project whose fonts could be read.
		configHolder.flow.filterNotNull().collectLatest {
			createDownloadedFonts()
		}
	}
}
