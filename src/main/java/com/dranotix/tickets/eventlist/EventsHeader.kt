package com.dranotix.tickets.eventlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManager
import com.dranotix.tickets.eventlist.composables.account_manager.AccountManagerSheet
import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsActions
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersModal
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.util.BrandLogoHelper
import org.koin.compose.koinInject

/**
 * The events screen's header: the account manager (when shown), which opens the logged accounts
 * sheet, and a banner while transfers wait for the member. Opening and closing the sheet is
 * reported through onShowHideBottomSheet; the sheet's actions go to onLinkedAccountsActions,
 * after the sheet is closed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MyEventsHeaderDropDown(
    onLinkedAccountsActions: (LinkedAccountsActions) -> Unit,
    pendingTransfers: List<PendingTransfer>,
    accountMask: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
    loggedAccount: TMAuthentication.LoginType,
    onShowHideBottomSheet: (Boolean) -> Unit,
    showAccountManager: Boolean,
    onViewPendingTransfers: () -> Unit,
) {
    var isSheetShowing by rememberSaveable { mutableStateOf(false) }
    val showSheet = { isShow: Boolean ->
        isSheetShowing = isShow
        onShowHideBottomSheet(isShow)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showAccountManager && accountMask.isNotEmpty()) {
            // The host slot falls back to MICROFLEX, as in the account manager's state.
            AccountManager(
                modifier = Modifier.clickable { showSheet(true) },
                hostAccountData = accountMask[TMLoginApi.BackendName.HOST]
                    ?: accountMask[TMLoginApi.BackendName.MICROFLEX],
                archticsAccountData = accountMask[TMLoginApi.BackendName.ARCHTICS],
                onClick = { showSheet(true) },
            )
        }
        if (pendingTransfers.isNotEmpty()) {
            PendingAssignsBanner(
                itemsCount = pendingTransfers.size,
                goToPendingTransfers = onViewPendingTransfers,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
    }
    if (isSheetShowing) {
        val brandLogoHelper = koinInject<BrandLogoHelper>()
        ModalBottomSheet(onDismissRequest = { showSheet(false) }) {
            AccountManagerSheet(
                members = accountMask,
                brandLogoHelper = brandLogoHelper,
                actions = { action ->
                    showSheet(false)
                    onLinkedAccountsActions(action)
                }
            )
        }
    }
}

/**
 * The list of transfers waiting for the member, over the events screen while it is showing; a
 * picked transfer goes to onShowBottomSheet.
 */
@Composable
internal fun PendingTransferList(
    transferListViewModel: EventsViewModel,
    onShowBottomSheet: (PendingTransfer) -> Unit,
) {
    PendingTransfersModal(transferListViewModel, onShowBottomSheet)
}
