/*
 * Renders a scrollable sample sheet of the app's text styles, one lazy item per style, grouped
 * into three sections that each open with a two-line header. Every sample line's text is a literal
 * describing the intended size, line height and letter spacing, while the look comes from
 * MTTheme.typography, so a style and its label can disagree if only one is edited. Section headers
 * use MaterialTheme.typography.h6 for the title and MTTheme.typography.subtitle2 for the subtitle.
 */
package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes no parameters and reads styles only from MaterialTheme and MTTheme, so it shows whatever
 * typography the enclosing theme provides.
 */
@Composable
private fun TypographyTokensPreview() {
    // Padding comes before fillMaxSize, so the list fills the space left inside a 16 dp inset.
    // Items are spaced 8 dp apart.
    LazyColumn(
        modifier = Modifier.padding(16.dp).fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A header is one lazy item holding a Column with 4 dp spacing, so the title and subtitle
        // scroll as a unit.
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = "Material Tokens", style = MaterialTheme.typography.h6)
                Text(text = "Material default tokens", style = MTTheme.typography.subtitle2)
            }
        }
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = "TM Tokens", style = MaterialTheme.typography.h6)
                Text(text = "TM tokens", style = MTTheme.typography.subtitle2)
            }
        }
        // The figures in each label are plain text and are not read from the style, for example
        // "35 sp" here is not derived from h0.
        item { Text(text = "H0 (35 sp / 140% / -1%)", style = MTTheme.typography.h0) }
        item { Text(text = "H1 (45 sp / 130% / +1%)", style = MTTheme.typography.h1) }
        item { Text(text = "H2 (32 sp / 140% / -0.5%)", style = MTTheme.typography.h2) }
        item { Text(text = "H3 (26 sp / no line height specified)", style = MTTheme.typography.h3) }
        item { Text(text = "H4 (22 sp / no line height specified)", style = MTTheme.typography.h4) }
        item { Text(text = "Body 1 (16 sp / 150%)", style = MTTheme.typography.body1) }
        item { Text(text = "Button (16 sp / 20 sp / 1%)", style = MTTheme.typography.button) }
        item {
            Text(
                text = "Overline (12 sp / 16 sp / 3%, and always uppercase)",
                style = MTTheme.typography.overline,
            )
        }
        item { Text(text = "CAPTION (12 sp / 16 sp / 3%, and always uppercase)", style = MTTheme.typography.caption) }
        item { Text(text = "Input1 (16sp / 18px (1.125rem) / 1% letter spacing)", style = MTTheme.typography.input1) }
        // This third section shows MTTheme's default* styles rather than the tokens listed above.
        item {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = "Material Defaults", style = MaterialTheme.typography.h6)
                Text(text = "Material Default tokens", style = MTTheme.typography.subtitle2)
            }
        }
        item { Text(text = "H1 (48sp / 96sp)", style = MTTheme.typography.defaultH1) }
        item { Text(text = "H2 (34sp / 60sp)", style = MTTheme.typography.defaultH2) }
        item { Text(text = "H3 (24sp / 48sp)", style = MTTheme.typography.defaultH3) }
        item { Text(text = "H4 (20sp / 34sp)", style = MTTheme.typography.defaultH4) }
    }
}
