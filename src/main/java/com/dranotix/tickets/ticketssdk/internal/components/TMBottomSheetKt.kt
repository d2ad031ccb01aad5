/*
 * Wraps Material 3 ModalBottomSheet with the SDK's styling: 12 dp rounded top corners, container
 * and content colors from TicketsSDKTheme, and a custom drag handle whose gray depends on
 * isNightMode. The default sheet state skips the partially expanded position, so the sheet opens
 * fully and a swipe down goes straight to hidden, though callers may pass their own SheetState.
 * Dismissal is reported through onDismiss.
 */
package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import com.dranotix.tickets.util.darkmode.isNightMode

import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding

import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState

import androidx.compose.foundation.shape.RoundedCornerShape

import androidx.compose.ui.Modifier

/**
 * ModalBottomSheet and SheetState require opting in to ExperimentalMaterial3Api.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun TMBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // The colors are read from the nearest enclosing theme composition, so the sheet follows
    // whatever TicketsSDKTheme wraps it.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        contentColor = TicketsSDKTheme.colors.onSurface,
        // Rounded grab bar shown above the sheet content
        dragHandle = {
            Surface(
                modifier = Modifier.padding(top = 8.dp, bottom = 12.dp),
                shape = RoundedCornerShape(28.dp),
                color = if (isNightMode()) Color(0xFF646464) else Color(0xFFD6D6D6)
            ) {
                // The 32 by 4 dp spacer sets the handle's size, and the 28 dp corner radius
                // exceeds half its height, so the ends are fully rounded.
                Spacer(modifier = Modifier.size(32.dp, 4.dp))
            }
        },
        content = { content() }
    )
}
