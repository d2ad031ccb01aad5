package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
private fun TopBar(
    title: String,
    subtitle: String,
    hideViewTickets: Boolean,
    scrollFraction: Float,
    modifier: Modifier = Modifier,
    showHelpButton: Boolean,
    onBackClick: () -> Unit,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    topPadding: Dp
) {
    val navController = rememberNavController()
    val density = LocalDensity.current
    // The black backdrop is drawn before any padding, so it covers the whole bar, including the
    // topPadding area. Its alpha is scrollFraction, expected in 0..1: 0 is fully transparent and 1
    // is solid black.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(TopAppBarDefaults.TopAppBarExpandedHeight)
            .drawBehind { drawRect(color = Color.Black, alpha = scrollFraction) }
            .padding(top = topPadding)
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.medium,
                bottom = TicketsSDKTheme.spacings.xsmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This local controller is popped first; onBackClick runs only when popBackStack returns
        // false, meaning there was nothing to pop.
        IconButton(
            onClick = { if (!navController.popBackStack()) onBackClick() },
            modifier = Modifier.size(34.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
            )
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        // The title fades in over the first half of the scroll.
        val textAlpha = (scrollFraction * 2).coerceAtMost(1f)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // With the title fully transparent, a weighted Spacer still pushes the buttons to the
            // end without composing the texts.
            if (textAlpha == 0f) {
                Spacer(Modifier.weight(1f).padding(horizontal = TicketsSDKTheme.spacings.xsmall))
            } else {
                // For example, scrollFraction 0.25 draws both lines at alpha 0.5, and anything
                // from 0.5 upward draws them fully opaque.
                Column(
                    modifier = Modifier.weight(1f).padding(horizontal = TicketsSDKTheme.spacings.xsmall),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // One unwrapped, ellipsized line keeps a long title inside the bar's fixed
                    // height.
                    Text(
                        text = title,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall
                    )
                }
            }
            // Both buttons share this end-aligned slot. Help needs scrollFraction exactly 0 and
            // view-tickets needs it non-zero, so at most one is ever visible.
            Box(contentAlignment = Alignment.CenterEnd) {
                // The button slides in from 8dp above and slides back up on exit, converted to
                // pixels with the current density.
                AnimatedVisibility(
                    visible = scrollFraction != 0f && !hideViewTickets,
                    enter = slideInVertically { with(density) { -8.dp.roundToPx() } } + fadeIn(),
                    exit = slideOutVertically { with(density) { -8.dp.roundToPx() } } + fadeOut()
                ) {
                    IconButton(
                        onClick = onViewTicketsClick,
                        modifier = Modifier
                            .background(TicketsSDKTheme.colors.primary, RoundedCornerShape(40))
                            .height(34.dp)
                    ) {
                        Icon(imageVector = Icons.Filled.ConfirmationNumber, contentDescription = null)
                    }
                }
                // There is no exit animation, so help disappears at once when scrolling starts and
                // never overlaps the entering view-tickets button.
                AnimatedVisibility(
                    visible = scrollFraction == 0f && showHelpButton,
                    enter = slideInVertically { with(density) { 8.dp.roundToPx() } } + fadeIn(),
                    exit = ExitTransition.None
                ) {
                    Button(
                        onClick = onHelpButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                        )
                    ) {
                        Icon(imageVector = Icons.AutoMirrored.Outlined.HelpOutline, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * The three previews pass scrollFraction 1, 0.5 and 0 to show the opaque, half-faded and
 * transparent states.
 */
@Composable
fun TopBarFullScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 1f, Modifier, true, {}, {}, {}, 0.dp)
    }
}

@Composable
fun TopBarHalfScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 0.5f, Modifier, true, {}, {}, {}, 0.dp)
    }
}

@Composable
fun TopBarZeroScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 0f, Modifier, true, {}, {}, {}, 0.dp)
    }
}
