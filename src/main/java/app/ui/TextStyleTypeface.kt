package app.ui

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
/**
 * Holds a typeface with the weight and style it stands for in a font family; the typeface is
 * handed out as is, so loading never blocks on I/O.
 */
public class TextStyleTypeface(public val typeface: Typeface, weight: FontWeight, fontStyle: FontStyle) :
    AndroidFont(FontLoadingStrategy.Blocking, TypefaceLoader) {
    public override val weight: FontWeight = weight

    public override val style: FontStyle = fontStyle

    public companion object TypefaceLoader : AndroidFont.TypefaceLoader {
        override fun loadBlocking(context: Context, font: AndroidFont): Typeface = (font as TextStyleTypeface).typeface

        override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface = (font as TextStyleTypeface).typeface
    }
}
