package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A reusable bottom sheet component for ticket details.
 * Features a drag handle, a centered title, a divider and a custom content area.
 *
 * @param modifier Modifier for the bottom sheet
 * @param title The title to display in the bottom sheet
 * @param sheetState State of the bottom sheet
 * @param onDismiss Callback when the sheet is dismissed
 * @param content The composable content to display below the title
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun TicketDetailsBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // onDismissRequest fires on swipe-down, scrim tap or back press; the caller must stop
    // composing this sheet there, or it stays on screen. The default sheetState is remembered per
    // call site, so pass one in to show or hide the sheet from outside.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = TicketsSDKTheme.colors.surfaceContainerVariant,
        contentColor = TicketsSDKTheme.colors.onSurface,
        dragHandle = { BottomSheetDefaults.DragHandle() },
        modifier = modifier
    ) {
        // The body is split out so it can be previewed without a sheet state or dismiss callback.
        TicketDetailsBottomSheetContent(
            title = title,
            content = content
        )
    }
}

/**
 * Content component for the ticket details bottom sheet.
 * Contains the title, a divider and the content area.
 */
@Composable
internal fun TicketDetailsBottomSheetContent(
    title: String,
    content: @Composable () -> Unit
) {
    // Padding is applied before background, so the 24dp bottom gap falls outside the painted area;
    // it still matches because the sheet container uses the same surfaceContainerVariant color.
    // Center alignment also centers any content narrower than full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp)
            .background(
                color = TicketsSDKTheme.colors.surfaceContainerVariant
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = TicketsSDKTheme.colors.onSurface,
            textAlign = TextAlign.Center,
            style = TicketsSDKTheme.typography.titleMedium
        )

        // Divider under header
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            color = TicketsSDKTheme.colors.surfaceVariant,
            thickness = 2.dp
        )

        // Content area
        content()
    }
}

@Preview
@Composable
internal fun TicketDetailsBottomSheetContentPreview() {
    // The content reads TicketsSDKTheme colors and typography, so the preview wraps it in the
    // theme.
    TicketsSDKTheme {
        TicketDetailsBottomSheetContent(
            title = "Ticket Details",
            content = { Text(text = "Content") }
        )
    }
}
