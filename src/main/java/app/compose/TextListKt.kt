/*
 * Draws a list of strings as a full-width column of centered text lines, using the widget text
 * colour and body style, and can make the whole column clickable.
 */
@file:JvmName("TextListKt")

package app.compose

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.ColorScope
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import textstyles.TextStyleCatalog

@Composable
public fun drawTexts(
    texts: List<String>,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
) {
    // The lambda supplies the default normal text colour as the fallback for the "text" entry.
    val textColor = ColorPalettes.widgetColors.colorOf("text") { ColorScope.defaultColors().text.normal }
    val textStyle = TextStyleCatalog.widget
        .composeTextStyle("text", TextStyleSizes.bodyL)
    // Remembered so the same interaction source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The click modifier is added only if at least one handler exists, and a null indication means
    // presses show no visual feedback. combinedClickable needs a non-null onClick, so a caller
    // with only a long-press handler gets a remembered no-op.
    val clickModifier = when {
        onClick != null || onLongClick != null -> {
            Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick ?: remember { {} },
            )
        }

        else -> Modifier
    }

    // The caller's modifier comes first, then full width, then click handling, so a tap anywhere
    // on the column triggers the handlers.
    Column(
        modifier = modifier.fillMaxWidth(1F).then(clickModifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        for (text in texts) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(1.0F),
                color = textColor,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }
}
