/*
 * Shows the add-to-wallet bottom sheet while showSheet is true, opening it from a launched effect.
 * Both add actions run their callback and then share one dismiss path with the sheet's own
 * dismissal. The remembered flag stops the effect from reopening a sheet that was hidden here,
 * until showSheet goes false and the state is dropped.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletBottomSheet
import kotlinx.coroutines.launch

@Suppress("TrailingCommaOnCallSite", "TrailingCommaOnDeclarationSite")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddToWalletBottomSheetHost(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
) {
    if (showSheet) {
        val scope = rememberCoroutineScope()
        // Passing false lets the sheet rest half-expanded as well as fully open.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Set once the sheet has been hidden from here, so it is not shown again.
        val internalDismissed = remember { mutableStateOf(false) }
        // The steps run in order, so onDismiss fires only after the hide animation finishes and
        // the flag is set.
        val dismissSheet: () -> Unit = {
            scope.launch {
                sheetState.hide()
                internalDismissed.value = true
                onDismiss()
            }
        }
        AddToWalletBottomSheet(
            sheetState = sheetState,
            onAddAllTickets = {
                onAddAllTickets()
                dismissSheet()
            },
            onAddMyTickets = {
                onAddMyTickets()
                dismissSheet()
            },
            onDismiss = dismissSheet
        )
        // Re-runs whenever sheetState or showSheet changes.
        LaunchedEffect(sheetState, showSheet) {
            if (showSheet && !internalDismissed.value) {
                sheetState.show()
            }
        }
    }
}
