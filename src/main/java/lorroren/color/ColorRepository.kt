/*
 * Resolves color overrides from the current color theme, which follows the recipe configuration
 * flow. Lookups walk the theme's override JSON along the given key levels and decode the object
 * found there. Decode failures are logged and give null, and colors choose dark or light by the
 * system mode.
 */
package lorroren.color

import android.content.res.Resources

import core.AppUtils
import logging.warn

import colors.parseHexColor

import com.allevan.leapmobile.lorroren.color.ColorTheme
import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.color.OverrideColor
import com.allevan.leapmobile.lorroren.color.OverrideStatusBar

import app.lorroren.color.ColorsRecipeState

import display.isDarkMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class ColorRepository(
  val configSource: ColorsRecipeState,
  scope: CoroutineScope,
  private val resources: Resources
) : ColorProvider {
  /**
   * Assigned only from a non-null configuration; reading it before one arrives throws.
   */
  private lateinit var theme: ColorTheme

  init {
    configSource.configuration.value?.let { theme = it.defaultTheme }

    // Later emissions replace the theme, while a null configuration keeps the previous one.
    scope.launch {
      // The current value was already applied above
      configSource.configuration.drop(1).collectLatest { holder ->
        theme = holder?.defaultTheme ?: return@collectLatest
      }
    }
  }

  override val defaultColors: DefaultColors get() = theme.defaultColors

  override fun getStatusBarStyle(levels: ArrayList<String>): OverrideStatusBar? {
    val data = resolveJsonObject(levels) ?: return null

    return try {
      Json.decodeFromJsonElement(OverrideStatusBar.serializer(), data)
    } catch (e: Throwable) {
      AppUtils.getApp().logger.warn("Couldn't extract color style from JsonElement $data")
      null
    }
  }

  override fun getColor(levels: List<String>): Int? {
    val data = resolveJsonObject(levels) ?: return null

    val color = try {
      Json.decodeFromJsonElement(OverrideColor.serializer(), data)
    } catch (e: Throwable) {
      AppUtils.getApp().logger.warn("Couldn't extract color from JsonElement $data")
      null
    } ?: return null

    val isDarkMode = isDarkMode(resources)

    // In dark mode a missing dark value falls back to light; in light mode dark is ignored.
    return ((if (isDarkMode) (color.dark ?: color.light) else color.light)?.parseHexColor())
  }

  /**
   * For levels ["a", "b"] this returns override["a"]["b"]; a missing key or a missing override
   * gives null, and empty levels return override itself.
   */
  private fun resolveJsonObject(levels: List<String>): JsonObject? {
    var data = theme.override ?: return null

    levels.forEach { level ->
      val v = data[level] ?: return null

      data = v.jsonObject
    }

    return data
  }
}
