package com.dranotix.tickets.ticketssdk.internal.components

import androidx.compose.foundation.layout.k
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

import darkmode.isNightMode

import graphics.Color

import layout.Spacer
import layout.padding

import material.ModalBottomSheet
import material.SheetState
import material.Surface
import material.rememberModalBottomSheetState

import shape.RoundedCornerShape

import androidx.compose.ui.Modifier

/**
 * Modal sheet with rounded top corners. With the default state, skipPartiallyExpanded means it
 * opens straight to full height instead of a half-height step.
 */
@Composable
internal fun TMBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // Container and content colours are read from TicketsSDKTheme at composition time, so they
    // follow whichever client scheme is active there.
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
                Spacer(modifier = Modifier.k(32.dp, 4.dp))
            }
        },
        content = { content() }
    )
}
