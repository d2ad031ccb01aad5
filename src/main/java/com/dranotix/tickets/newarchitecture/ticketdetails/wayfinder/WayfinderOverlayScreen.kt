/*
 * Shows a full-screen wayfinding overlay for a ticket, tinted with the ticket's wayfinding
 * background color. WayFindingOverlay gets a view model, sends it a Setup intent with the ticket's
 * wayfinding data, and passes the collected state on to the private Content composable as colors,
 * an icon resource and a panel alpha. Content lays out a close button, the directional image, the
 * entry gate and VIP text, and a translucent ticket panel with seat details and a countdown timer.
 * WayFindingOverlayPreview calls Content with the same kinds of values, worked out straight from
 * the ticket's background color without the view model.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.AdaptiveEntryGateText
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatRow
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketSeatType
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components.WayfinderTicketsViewCountdownTimer
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers.toDirectionalIcon
import com.dranotix.tickets.newarchitecture.util.isDark
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun WayFindingOverlay(
    ticketUIItem: TicketUIItem,
    onDismiss: () -> Unit
) {
    val viewModel: WayfinderOverlayViewModel = viewModel()
    // Collecting with the lifecycle-aware variant only gathers updates while the lifecycle is at
    // least STARTED, and each new state value recomposes this function.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value

    // The Unit key runs this effect once when the overlay enters composition. A later
    // recomposition with a different ticketUIItem does not send Setup again.
    LaunchedEffect(Unit) {
        viewModel.invoke(WayfinderOverlayViewModel.Intent.Setup(ticketUIItem.wayfinding))
    }

    // Both panel colors come from the theme palette switched by forceMode. onSurfaceColor is keyed
    // on whether the background is dark, surfaceColor on the state's force-dark flag, and the
    // state's overlayAlpha is applied to the surface.
    Content(
        backgroundColor = state.backgroundColor,
        icon = state.wayFindingOverlayIcon,
        forceDark = !state.backgroundColor.isDark,
        onSurfaceColor = TicketsSDKTheme.colors
            .forceMode(state.backgroundColor.isDark)
            .onSurface,
        surfaceColor = TicketsSDKTheme.colors
            .forceMode(state.isForceDarkMode)
            .surface.copy(alpha = state.overlayAlpha),
        item = ticketUIItem,
        onDismiss = onDismiss
    )
}


@Composable
private fun Content(
    backgroundColor: Color,
    icon: Int,
    forceDark: Boolean,
    onSurfaceColor: Color,
    surfaceColor: Color,
    item: TicketUIItem,
    onDismiss: () -> Unit
) {
    // Bottom padding of the ticket panel; shrinks when the entry gate text needs more than three lines
    val height = remember { mutableStateOf(152.dp) }

    // AdaptiveEntryGateText calls this with its line count. Writing the state recomposes the
    // ticket panel's bottom padding. For example, 2 or 3 lines keep 152.dp, while 4 lines drop it
    // to 80.dp, which takes 72.dp out of the panel.
    fun updateHeight(lines: Int) {
        height.value = when {
            lines <= 3 -> 152.dp
            else -> 80.dp
        }
    }

    val entryGate = item.wayfinding.entryGate
    // The divider color is TMSDKTheme's onSurface at 20% alpha, switched by the same darkness
    // check as the text color.
    val lightGray = TMSDKTheme.colors
        .forceMode(backgroundColor.isDark)
        .onSurface.copy(alpha = 0.2f)

    // The outer column fills the screen with the background color and scrolls vertically, so
    // content taller than the screen stays reachable.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Status bar insets are applied as padding so the close button sits below the system
        // status bar. A tap calls onDismiss.
        IconButton(
            onClick = { onDismiss() },
            modifier = Modifier
                .padding(WindowInsets.statusBars.asPaddingValues())
                .padding(top = 8.dp)
        ) {
            Icon(Icons.Default.Close, contentDescription = "Close", tint = onSurfaceColor)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "WayFinding",
                modifier = Modifier.padding(horizontal = 40.dp),
                contentScale = ContentScale.Fit
            )

            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 16.dp)) {
                // The trailing lambda passes the rendered line count back to updateHeight, which
                // links the gate text's size to the panel's padding.
                AdaptiveEntryGateText(entryGate, onSurfaceColor) { lines -> updateHeight(lines) }

                // The VIP line is only shown for non-blank text. It is uppercased and capped at
                // two lines.
                if (item.wayfinding.vipText.isNotBlank()) {
                    Text(
                        text = item.wayfinding.vipText.uppercase(),
                        color = onSurfaceColor,
                        maxLines = 2,
                        style = TicketsSDKTheme.typography.displayXSmall
                    )
                }
            }

            // The ticket panel is drawn in the translucent surfaceColor. Its bottom padding is
            // read from the height state, so it changes when the gate text wraps past three lines.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(surfaceColor)
                    .padding(bottom = height.value)
            ) {
                Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp, vertical = 12.dp)) {
                    // The seat type block is held to a fixed 332.dp width inside the panel.
                    Box(modifier = Modifier.width(332.dp)) {
                        WayfinderTicketSeatType(item, onSurfaceColor)
                    }

                    Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
                    HorizontalDivider(thickness = DividerDefaults.Thickness, color = lightGray)
                    Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))

                    WayfinderTicketSeatRow(item, onSurfaceColor)

                    Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))

                    // The timer gets the inverted darkness flag, and its callback closes the
                    // overlay through onDismiss, the same as the close button.
                    WayfinderTicketsViewCountdownTimer(forceDark) { onDismiss() }
                }

                // This 60 by 40 dp box is painted in the page background color and aligned to the
                // panel's top-right corner. It is declared after the column, so it draws over that
                // corner of the panel.
                Box(
                    modifier = Modifier
                        .size(60.dp, 40.dp)
                        .align(Alignment.TopEnd)
                        .background(backgroundColor)
                )
            }
        }
    }
}

@Composable
fun WayFindingOverlayPreview(ticketUIItem: TicketUIItem) {
    // When the wayfinding data has no background color, LightGray is used instead. The icon,
    // force-dark flag and alpha come from mapper extensions on that color rather than from view
    // model state.
    val backgroundColor = ticketUIItem.wayfinding.backgroundColor ?: Color.LightGray

    TicketsSDKTheme {
        Content(
            backgroundColor = backgroundColor,
            icon = backgroundColor.toDirectionalIcon(),
            forceDark = !backgroundColor.isDark,
            onSurfaceColor = TicketsSDKTheme.colors
                .forceMode(backgroundColor.isDark)
                .onSurface,
            surfaceColor = TicketsSDKTheme.colors
                .forceMode(backgroundColor.toShouldForceDarkMode())
                .surface.copy(alpha = backgroundColor.toOverlayAlpha()),
            item = ticketUIItem,
            onDismiss = {}
        )
    }
}
