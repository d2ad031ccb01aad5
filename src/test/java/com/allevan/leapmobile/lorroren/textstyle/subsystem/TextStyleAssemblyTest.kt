package com.allevan.leapmobile.lorroren.textstyle.subsystem

import android.graphics.Typeface
import androidx.test.core.app.ApplicationProvider
import app.resolution.resolve
import app.ui.TextStyleConfigurationHolder
import assets.AssetStore
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import core.AppUtils
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * In the started app, the text style repository loads the fonts kept in the project's asset folder
 * when a configuration arrives, and a style names its font by file name.
 */
@RunWith(RobolectricTestRunner::class)
class TextStyleAssemblyTest {

    @Test
    fun configuredFontComesFromTheProjectAssetFolder() {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val repository = container.resolve<TextStyleRepository>()
        // Before any configuration the size's own fallback font is used.
        assertSame(Typeface.DEFAULT, repository.resolve(emptyList(), TextStyleSizes.bodyM).typeface)

        val folder = runBlocking { container.resolve<AssetStore>().download() }
        File(folder, "Brand-Bold.ttf").writeBytes(ByteArray(16))
        val style = """{"fonts":[{"name":"Brand-Bold"}]}"""
        val sizes = { keys: List<String> -> keys.joinToString(",", "{", "}") { "\"$it\":$style" } }
        val theme = """{"default":{"largeTitle":$style,"title":${sizes(listOf("xl", "l", "m", "s", "xs"))},
            "headline":${sizes(listOf("xl", "l", "m", "s"))},"body":${sizes(listOf("xl", "l", "m", "s", "xs"))},
            "caption":${sizes(listOf("l", "s"))},"footnote":${sizes(listOf("m", "s"))}}}"""
        container.resolve<TextStyleConfigurationHolder>().state.value =
            Json.decodeFromString(TextStyleConfiguration.serializer(), """{"themes":{"defaultTheme":$theme}}""")

        // The fonts are read on the single-thread scope.
        var typeface = repository.resolve(emptyList(), TextStyleSizes.bodyM).typeface
        val end = System.currentTimeMillis() + 5000
        while (typeface === Typeface.DEFAULT && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            typeface = repository.resolve(emptyList(), TextStyleSizes.bodyM).typeface
        }
        assertNotSame(Typeface.DEFAULT, typeface)
    }
}
