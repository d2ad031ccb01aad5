/*
 * Renders a scrollable list of swatches, one for each color role of the current Material 3 color
 * scheme, so a theme can be checked by eye. ColorSystemRoleList reads the scheme and pairs each
 * role with a text color in a ColorRole. It passes each ColorRole to ColorSwatch, which fills a
 * card with the role color and writes the role name and an ARGB hex code on it. Two previews wrap
 * the list in TMSDKTheme with the same client colors and opposite boolean flags.
 */
package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.ColorTokens
import java.util.Locale

@Composable
fun ColorSystemRoleList(modifier: Modifier = Modifier) {
    // This is read during composition, so every swatch shows whichever scheme the nearest
    // enclosing MaterialTheme provides.
    val colorScheme = MaterialTheme.colorScheme
    // This is held in its own value only to be placed in the list below, between the error roles
    // and On Background, and it is used nowhere else.
    val backgroundRole = ColorRole(
        name = "Background",
        color = colorScheme.background,
        onColor = colorScheme.onBackground
    )
    // Each base role pairs with its on color for the label, and each On role swaps the pair, so
    // the On Primary label is drawn in primary. Outline has no on partner in the scheme, so it
    // borrows surface, and Outline Variant borrows onSurface. List order is display order.
    val colorSet = listOf(
        ColorRole(
            name = "Primary",
            color = colorScheme.primary,
            onColor = colorScheme.onPrimary
        ),
        ColorRole(
            name = "On Primary",
            color = colorScheme.onPrimary,
            onColor = colorScheme.primary
        ),
        ColorRole(
            name = "Primary Container",
            color = colorScheme.primaryContainer,
            onColor = colorScheme.onPrimaryContainer
        ),
        ColorRole(
            name = "On Primary Container",
            color = colorScheme.onPrimaryContainer,
            onColor = colorScheme.primaryContainer
        ),
        ColorRole(
            name = "Secondary",
            color = colorScheme.secondary,
            onColor = colorScheme.onSecondary
        ),
        ColorRole(
            name = "On Secondary",
            color = colorScheme.onSecondary,
            onColor = colorScheme.secondary
        ),
        ColorRole(
            name = "Secondary Container",
            color = colorScheme.secondaryContainer,
            onColor = colorScheme.onSecondaryContainer
        ),
        ColorRole(
            name = "On Secondary Container",
            color = colorScheme.onSecondaryContainer,
            onColor = colorScheme.secondaryContainer
        ),
        ColorRole(
            name = "Tertiary",
            color = colorScheme.tertiary,
            onColor = colorScheme.onTertiary
        ),
        ColorRole(
            name = "On Tertiary",
            color = colorScheme.onTertiary,
            onColor = colorScheme.tertiary
        ),
        ColorRole(
            name = "Tertiary Container",
            color = colorScheme.tertiaryContainer,
            onColor = colorScheme.onTertiaryContainer
        ),
        ColorRole(
            name = "On Tertiary Container",
            color = colorScheme.onTertiaryContainer,
            onColor = colorScheme.tertiaryContainer
        ),
        ColorRole(
            name = "Error",
            color = colorScheme.error,
            onColor = colorScheme.onError
        ),
        ColorRole(
            name = "On Error",
            color = colorScheme.onError,
            onColor = colorScheme.error
        ),
        ColorRole(
            name = "Error Container",
            color = colorScheme.errorContainer,
            onColor = colorScheme.onErrorContainer
        ),
        ColorRole(
            name = "On Error Container",
            color = colorScheme.onErrorContainer,
            onColor = colorScheme.errorContainer
        ),
        backgroundRole,
        ColorRole(
            name = "On Background",
            color = colorScheme.onBackground,
            onColor = colorScheme.background
        ),
        ColorRole(
            name = "Surface",
            color = colorScheme.surface,
            onColor = colorScheme.onSurface
        ),
        ColorRole(
            name = "On Surface",
            color = colorScheme.onSurface,
            onColor = colorScheme.surface
        ),
        ColorRole(
            name = "Surface Variant",
            color = colorScheme.surfaceVariant,
            onColor = colorScheme.onSurfaceVariant
        ),
        ColorRole(
            name = "On Surface Variant",
            color = colorScheme.onSurfaceVariant,
            onColor = colorScheme.surfaceVariant
        ),
        ColorRole(
            name = "Outline",
            color = colorScheme.outline,
            onColor = colorScheme.surface
        ),
        ColorRole(
            name = "Outline Variant",
            color = colorScheme.outlineVariant,
            onColor = colorScheme.onSurface
        )
    )
    // The caller's modifier comes before the padding, so a background passed in, as the dark
    // preview does, also covers the 16 dp inset. Adjacent cards are 8 dp apart.
    LazyColumn(
        modifier = modifier
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No item key is given, so items are identified by position, which holds steady because
        // the list is rebuilt in the same fixed order.
        items(colorSet) { colorRole ->
            ColorSwatch(
                colorRole = colorRole
            )
        }
    }
}

/**
 * Draws one role as a full-width card, 60 dp tall, filled with its color. Both texts use onColor,
 * so legibility depends on the pair chosen in ColorSystemRoleList. SpaceBetween puts the name at
 * the start and the hex code at the end of the row, which has 16 dp of horizontal padding.
 */
@Composable
fun ColorSwatch(
    colorRole: ColorRole
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = 60.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorRole.color
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = colorRole.name,
                color = colorRole.onColor,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = colorRole.color.toHexString(),
                color = colorRole.onColor,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * toArgb packs alpha, red, green and blue into one Int, and %08X prints it as eight uppercase hex
 * digits with leading zeros. A negative Int, which is any alpha of 0x80 or more, prints as its
 * unsigned bit pattern, so opaque white gives #FFFFFFFF and opaque black gives #FF000000.
 * Locale.ROOT keeps the output the same under every device locale.
 */
private fun Color.toHexString() = String.format(
    Locale.ROOT,
    "#%08X",
    toArgb()
)

@Preview
@Composable
private fun LightColorSystemPreview() {
    // This uses the same client colors as the dark preview, and only the boolean second argument
    // differs (false here).
    TMSDKTheme(
        ClientColors(
            ColorTokens.neptune
        ),
        false
    ) {
        ColorSystemRoleList()
    }
}

@Preview
@Composable
private fun DarkColorSystemPreview() {
    TMSDKTheme(
        ClientColors(
            ColorTokens.neptune
        ),
        true
    ) {
        // This paints ColorTokens.cosmos behind the whole list, padding included, so the gaps
        // between cards show that color.
        ColorSystemRoleList(
            modifier = Modifier.background(
                color = ColorTokens.cosmos
            )
        )
    }
}
