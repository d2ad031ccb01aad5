/*
 * Adds a Compose-hosted modal bottom sheet to a ConstraintLayout and removes it again once
 * dismissed. A new ComposeView is added as a child. Its content shows the sheet on first
 * composition. Each action runs the caller's callback, then hides the sheet and detaches the view.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun ConstraintLayout.showAddToWalletBottomSheet(
    onAddAllTickets: () -> Unit,
    onAddMyTickets: () -> Unit,
) {
    val mContext = this.context
    val composeView = ComposeView(mContext).also {
        addView(it)
    }
    composeView.setContent {
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = false,
        )
        // Hides the sheet, then detaches the compose view from the layout
        val closeBottomSheet: () -> Unit = {
            coroutineScope.launch {
                sheetState.hide()
                // This runs only after hide() has finished suspending, so the view is removed once
                // the sheet has animated away.
                removeView(composeView)
            }
        }
        AddToWalletBottomSheet(
            sheetState,
            {
                onAddAllTickets()
                closeBottomSheet()
            },
            {
                onAddMyTickets()
                closeBottomSheet()
            },
            closeBottomSheet,
        )
        // Because the key is Unit, the show animation starts once when the content first composes
        // and does not restart on recomposition.
        LaunchedEffect(Unit) {
            coroutineScope.launch {
                sheetState.show()
            }
        }
    }
}
