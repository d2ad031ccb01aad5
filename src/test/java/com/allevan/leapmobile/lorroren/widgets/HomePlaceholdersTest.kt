/*
 * Reads the home instance from the widget collection recipe in the active content archive and
 * picks five image names out of it. For each name it asks the image service for the drawable and
 * draws it into a small bitmap to sample one colour. It then requires five distinct colours and
 * checks two text colours against the card images they sit on. Native graphics mode is what makes
 * the drawables paint real pixels.
 */
package com.allevan.leapmobile.lorroren.widgets

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.test.core.app.ApplicationProvider
import app.content.manager.ContentManager
import app.image.ConcreteImageService
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.color.ColorScope
import core.AppUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Home's header image, full-width image, carousel, text-on-image card and large "My tickets" card, as the applied
 * content names them and the image service finds them, each draw a colour of their own, and the text on the two
 * cards reads on it (the text-on-image title's colour, the card label's text colour).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomePlaceholdersTest {

    @Test
    fun eachImageDrawsItsOwnReadableColour() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val app = AppUtils.getApp()
        val recipe = File(app.resolve<ContentManager>().activeContent.archive.file, "lorroRen/widgetCollection/config.json")
        val home = Json.parseToJsonElement(recipe.readText()).jsonObject["instances"]!!.jsonObject["home"]!!.jsonObject
        val widgets = home["widgets"]!!.jsonArray.map { it.jsonObject }
        // Returns the params object of the first widget whose key name matches; a name that no
        // widget has throws NoSuchElementException.
        fun params(name: String) = widgets.first { it["key"]!!.jsonObject["name"]!!.jsonPrimitive.content == name }["params"]!!.jsonObject
        // Walks the keys in order, ending on a primitive: a key that parses as an integer indexes
        // an array, and any other key looks up an object field. For example, at("images", "0",
        // "imageName") reads images[0].imageName.
        fun JsonElement.at(vararg keys: String): String =
            keys.fold(this) { e, key -> key.toIntOrNull()?.let { e.jsonArray[it] } ?: e.jsonObject[key]!! }.jsonPrimitive.content
        val textOnImage = params("LorroRen.Widget.TextOnImage")
        // Searches the items of every widget, not one named widget, and takes the first item whose
        // style type is "large".
        val myTickets = widgets.flatMap { it["params"]!!.jsonObject["items"]?.jsonArray.orEmpty() }
            .first { it.jsonObject["style"]?.jsonObject?.get("type")?.jsonPrimitive?.content == "large" }
        val names = listOf(
            home.at("header", "imageName"),
            params("LorroRen.Widget.FullWidthImage").at("image", "light"),
            params("LorroRen.Widget.FullWidthImageCarousel").at("images", "0", "imageName"),
            textOnImage.at("imageName"),
            myTickets.at("style", "backgroundImage"),
        )
        val images = app.resolve<ConcreteImageService>()
        // Each drawable is drawn into an 8 by 8 bitmap, and the centre pixel (4, 4) stands for its
        // colour, so a gradient or pattern is judged by that one point.
        val colours = names.map { name ->
            val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
            ResourcesCompat.getDrawable(context.resources, images.drawableId(context, name), context.theme)!!
                .apply { setBounds(0, 0, 8, 8) }.draw(Canvas(bitmap))
            bitmap.getPixel(4, 4)
        }
        // A set of size five means no two images gave the same sampled colour; the list of names
        // is the failure message.
        assertEquals("$names", 5, colours.toSet().size)
        // Reads the recipe colour as #RRGGBBAA and moves the last two digits to the front, giving
        // the #AARRGGBB form parseColor takes, so "#FFFFFF80" becomes "#80FFFFFF".
        val title = android.graphics.Color.parseColor(textOnImage.at("title", "color", "light").let { "#" + it.substring(7, 9) + it.substring(1, 7) })
        // colours[3] is the text-on-image picture. A contrast of at least 4.5 to 1 is required,
        // and calculateContrast throws if the background is not fully opaque.
        assertTrue(ColorUtils.calculateContrast(title, colours[3]) >= 4.5)
        // colours[4] is the large card's background, checked against the default normal text
        // colour at the same 4.5 to 1 ratio.
        assertTrue(ColorUtils.calculateContrast(ColorScope.defaultColors().text.normal.resolve(false), colours[4]) >= 4.5)
    }
}
