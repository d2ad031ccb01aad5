/*
 * Shows the list of pending ticket transfers under a top bar with a close button. On first
 * composition the screen asks the view model to load pending assigns, then redraws from its
 * viewState flow whenever the list changes. Each item reports its PendingAssign through
 * onPendingAssignClick, and closing finishes the hosting activity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.getActivity
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(onClose: () -> Unit) {
    // Top bar with an empty title and only a close icon as navigation; its colors are fixed here
    // rather than taken from the theme.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = { onClose() }) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = null
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFF1F262E),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White
        )
    )
}

@Composable
fun PendingTransfersScreen(
    viewModel: PendingAssignsViewModel = koinViewModel(),
    onPendingAssignClick: (PendingAssign) -> Unit,
) {
    // Can be null when the context does not lead to an activity, which is why the close handler
    // uses a safe call and then does nothing.
    val activity = LocalContext.current.getActivity()

    // State variable
    val viewState by viewModel.viewState.collectAsState()

    // Keyed on Unit, so the load is requested once when the screen enters composition, not on
    // every recomposition; leaving and re-entering composition requests it again.
    LaunchedEffect(key1 = Unit) {
        viewModel.onEvent(PendingAssignEvents.GetPendingAssigns)
    }

    // The two paddings add up: the 16dp inset sits outside the Scaffold's inner padding, so if the
    // inner padding's top were 64dp the list would start 80dp from the top.
    Scaffold(
        topBar = {
            Surface(shadowElevation = 8.dp) {
                AppBar(
                    onClose = {
                        activity?.finish()
                    }
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(16.dp)
                .padding(innerPadding),
            verticalArrangement = spacedBy(8.dp)
        ) {
            // Assigns stay null until the first successful load, so nothing is drawn before then;
            // all items are composed at once in a plain Column.
            viewState.assigns?.forEach { pendingAssign ->
                PendingTransferItem(
                    icon = pendingAssign.imageUrl,
                    eventTitle = pendingAssign.eventTitle,
                    eventInfo = stringResource(
                        id = R.string.tickets_assign_pending_transfers_event_details,
                        pendingAssign.time,
                        pendingAssign.venueName,
                        pendingAssign.city
                    ),
                    tickets = pendingAssign.ticketCount
                ) {
                    onPendingAssignClick(pendingAssign)
                }
            }
        }
    }
}
