/*
 * Renders uppercase entry gate text that chooses its typography by measuring itself. It starts
 * with the short style. After each layout, if the line count exceeds that style's maxLines, it
 * steps to medium and then to long and lays the text out again. Drawing stays off until a layout
 * keeps the same style; at that point the line cap is applied and onLineCount fires. Both state
 * values reset whenever text changes.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale

@Composable
fun AdaptiveEntryGateText(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    onLineCount: (Int) -> Unit = {},
) {
    // The three styles come from composable factories that read the theme, so they are rebuilt on
    // each composition.
    val shortTypography = shortTypography()
    val mediumTypography = mediumTypography()
    val longTypography = longTypography()

    // This is keyed on text, so a new string restarts from the short style instead of keeping a
    // style chosen for the old text.
    var currentTypography by remember(text) { mutableStateOf(shortTypography) }
    // Track if the final limit has been reached
    var hasReachedFinalJump by remember(text) { mutableStateOf(false) }

    val textStyle = currentTypography.textStyle
    // While measuring there is no cap, so lineCount reflects the whole text rather than a
    // truncated one; the style's maxLines applies only once the style has settled.
    val maxLines = if (hasReachedFinalJump) currentTypography.maxLines else Int.MAX_VALUE

    Text(
        text = text.uppercase(Locale.ROOT),
        style = textStyle,
        maxLines = maxLines,
        color = color,
        textAlign = TextAlign.Left,
        modifier = modifier
            .drawWithContent {
                // Draw only once the typography has settled
                if (hasReachedFinalJump) {
                    // Skipping the draw on unsettled passes keeps the larger, oversized styles
                    // from flashing on screen.
                    drawContent()
                }
            },
        onTextLayout = { layoutResult ->
            val lineCount = layoutResult.lineCount

            val newTypography = determineTypography(
                lineCount,
                currentTypography,
                shortTypography,
                mediumTypography,
                longTypography
            )
            if (newTypography != currentTypography) {
                // Changing the state triggers another layout with the smaller style. The flag is
                // cleared so this intermediate pass is neither drawn nor reported.
                currentTypography = newTypography
                hasReachedFinalJump = false
            } else if (!hasReachedFinalJump) {
                // The same style came back twice, so the style has settled. Setting the flag
                // applies the cap, and the relayout that follows lands in neither branch, so
                // onLineCount fires only once per settled style.
                hasReachedFinalJump = true
                onLineCount(lineCount)
            }
        }
    )
}

// Steps up to the next typography when the text needs more lines than the current one allows.
private fun determineTypography(
    lineCount: Int,
    currentTypography: EntryGateTypography,
    shortTypography: EntryGateTypography,
    mediumTypography: EntryGateTypography,
    longTypography: EntryGateTypography
): EntryGateTypography {
    // This moves at most one step per layout. For example, 7 lines under short (cap 3) gives
    // medium; if medium then lays out in 6 lines (cap 5), the next pass gives long. LONG is
    // terminal, which ends the loop.
    return when (currentTypography.category) {
        EntryGateLineCategory.SHORT ->
            if (lineCount <= shortTypography.maxLines) shortTypography else mediumTypography
        EntryGateLineCategory.MEDIUM ->
            if (lineCount <= mediumTypography.maxLines) mediumTypography else longTypography
        EntryGateLineCategory.LONG -> longTypography
    }
}
