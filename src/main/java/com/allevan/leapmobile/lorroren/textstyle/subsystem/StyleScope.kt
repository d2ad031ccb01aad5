/*
 * Builds style lookup paths from nested scopes and turns the resolved style into text styles. Each
 * scope adds one level, and scopePath joins the names along the parent chain from the root down,
 * plus an optional sub-style name. composeTextStyle resolves through the composition-local text
 * styles and builds a Compose TextStyle. resolveStyle asks the TextStyleRepository from the
 * service locator directly.
 */
package com.allevan.leapmobile.lorroren.textstyle.subsystem

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontFamily
import di.serviceLocator
import locals.localTextStyles
import bridge.CoroutineBridge.requireInstance
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import app.ui.TextStyleTypeface

abstract class StyleScope(private val parent: StyleScope?) {
    abstract val styleName: String

    /**
     * Parents are asked without a sub-style, so it only appears last; for example, a TitleScope
     * under TopBarScope under a root named "home", with sub-style "x", yields [home, topBar,
     * title, x].
     */
    private fun scopePath(subStyleName: String? = null): ArrayList<String> {
        val old = arrayListOf<String>()
        if (parent != null) {
            old.addAll(parent.scopePath())
        }
        old.add(styleName)
        if (subStyleName != null) {
            old.add(subStyleName)
        }
        return old
    }

    @Composable
    fun composeTextStyle(
        subStyleName: String? = null,
        textStyle: TextStyleSizes,
        styles: Array<TextStyles> = emptyArray()
    ): TextStyle {
        val style = localTextStyles.current(this.scopePath(subStyleName), textStyle, listOf(*styles))

        // Regular, bold, italic and bold-italic variants of the resolved typeface
        val typeface = style.typeface
        val fontFamily = FontFamily(
            TextStyleTypeface(typeface, FontWeight.Normal, FontStyle.Normal),
            TextStyleTypeface(Typeface.create(typeface, Typeface.BOLD), FontWeight.Bold, FontStyle.Normal),
            TextStyleTypeface(Typeface.create(typeface, Typeface.ITALIC), FontWeight.Normal, FontStyle.Italic),
            TextStyleTypeface(Typeface.create(typeface, Typeface.BOLD_ITALIC), FontWeight.Bold, FontStyle.Italic)
        )
        // Only the font size and family come from the resolved style, and all other TextStyle
        // attributes keep their defaults.
        return TextStyle(
            fontSize = style.sizes.textSize.sp,
            fontFamily = fontFamily
        )
    }

    fun resolveStyle(
        subStyleName: String? = null,
        textStyle: TextStyleSizes,
        vararg overrides: TextStyles
    ): TextStyles {
        // The repository is looked up again on every call and cast to TextStyleRepository.
        return (requireInstance(
            serviceLocator().resolveInstance(TextStyleRepository::class, Unit, ArgsBundle())
        ) as TextStyleRepository).resolve(
            levels = scopePath(subStyleName), // Division level of the style
            textStyle = textStyle,
            fallbacks = *overrides
        )
    }

}
