package com.allevan.leapmobile.lorroren.widgets.ui.textwidget

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.text.styledText
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.nbaallstar.R
import textstyles.TextStyleCatalog

/**
 * The text widget's text (Kotlin source form of `app/ui/compose2/ComposeTextKt.kt`, which stays
 * out): body-large text whose markup is laid over that style, across the width with the app's
 * horizontal margin, focusable with the current indication.
 */
@Composable
fun TextWidget(text: String, modifier: Modifier = Modifier) {
    val style = TextStyleCatalog.widget.composeTextStyle("text", TextStyleSizes.bodyL)
    // One interaction source is shared by indication and focusable, so focus drives the indication.
    val interactionSource = remember { MutableInteractionSource() }
    Text(
        text = styledText(text, style),
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.horizontal_margin))
            .indication(interactionSource, LocalIndication.current)
            .focusable(true, interactionSource),
        color = ColorPalettes.widgetColors.colorOf("text") { ColorScope.defaultColors().text.normal },
        style = style,
    )
}
