/*
 * Renders a ticket details screen: a header, a tab row that appears only when vouchers exist, a
 * ticket pager, and a row holding the wallet and info buttons, plus bottom sheets, a no-internet
 * dialog and a wayfinding overlay, each shown or hidden by a local state flag. The pager reports
 * the page on screen through a callback, which sets currentShowingTicket and
 * currentTicketPosition; the wallet button, the information sheet and the add-to-wallet sheet read
 * those values. Wallet clicks go through handleAddToWalletClick, which logs an analytics event and
 * then opens the add-to-wallet sheet, a save-to-wallet link through an ACTION_VIEW intent, or the
 * Google sign-in tab. Connectivity is checked before every wallet action, and without it the
 * no-internet dialog opens instead.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.FaceValueDescriptionBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet.TicketInformationBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.WayFindingOverlay
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.ticketssdk.internal.components.TMNoInternetDialog
import com.dranotix.tickets.util.Log

/**
 * The flags kept with remember persist across recompositions and are flipped by the click and
 * dismiss lambdas below. A non-null item shows the wayfinding overlay over everything else, and
 * user actions reach the view model only through onIntent.
 */
@Composable
fun TicketDetailsContent(
    ticketUI: TicketUI,
    initialTicketPosition: Int,
    item: TicketUIItem?,
    isDeviceConnected: Boolean,
    sensorDataUI: SensorDataUI? = null,
    onIntent: (BaseIntent) -> Unit,
    onFinish: () -> Unit,
) {
    var showAddToWallet by remember { mutableStateOf(false) }
    var showTicketInformationBottomSheet by remember { mutableStateOf(false) }
    var selectedTab by remember { mutableStateOf(TicketTabs.Tickets) }
    // Vouchers from every ticket item are merged into one list on each recomposition. An empty
    // list hides the tab row, so selectedTab then stays on Tickets.
    val vouchers = ticketUI.ticketUIItems.flatMap { it.vouchers }
    var showNoInternetDialog by remember { mutableStateOf(false) }
    var showSheet by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The instance is fetched only when a click handler or sheet callback first reads this
    // delegate, not while the screen is being drawn.
    val proxyAnalyticsApi: AnalyticsApi by lazy { TmxProxyAnalyticsApi.getInstance() }

    // Holds the TicketUIItem currently displayed by the pager.
    // Updated via onShowingTicketChanged each time the user swipes to a new page.
    // Source of truth for the dialogs and buttons that need per-ticket data.
    var currentShowingTicket by remember {
        // getOrNull gives null when the position is out of range, for example position 2 with two
        // items. A null ticket hides the wallet button and keeps the information sheet closed.
        mutableStateOf(ticketUI.ticketUIItems.getOrNull(initialTicketPosition))
    }
    // Tracks the current page index, starting at initialTicketPosition.
    var currentTicketPosition by remember { mutableStateOf(initialTicketPosition) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surfaceVariant)
    ) {
        PageHeader(
            title = ticketUI.title,
            subtitle = ticketUI.subtitle,
            onBackClick = onFinish
        )

        // The tab row is shown only when at least one ticket item carries a voucher.
        if (vouchers.isNotEmpty()) {
            TicketDetailsTab(
                selectedTab = selectedTab,
                ticketCount = ticketUI.ticketCount,
                voucherCount = ticketUI.voucherCount,
                onTabSelected = { selectedTab = it }
            )
        }

        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // With no ticket items the pager is skipped, but the button row below is still
            // rendered.
            if (ticketUI.ticketUIItems.isNotEmpty()) {
                item {
                    TicketsPager(
                        selectedTab,
                        ticketUI.ticketUIItems,
                        initialTicketPosition,
                        ticketUI.image,
                        sensorDataUI,
                        ticketUI.shouldShowTmLogo,
                        ticketUI.shouldShowAlternateDependentMessage,
                        vouchers,
                        Modifier
                            .padding(top = TicketsSDKTheme.spacings.small)
                            .weight(1f),
                        { ticketId ->
                            onIntent(
                                TicketDetailsViewModel.Intent.OnWayfindingClick(ticketId)
                            )
                        },
                        { showingTicket ->
                            currentShowingTicket = showingTicket
                            // Keep currentTicketPosition in sync with the real page index for wallet clicks
                            val index = ticketUI.ticketUIItems.indexOf(showingTicket)
                            // indexOf compares by equality and returns the first match. For items
                            // [A, B, C], swiping to C gives 2; if the reported ticket isn't in the
                            // list, indexOf returns -1 and the position falls back to
                            // initialTicketPosition.
                            currentTicketPosition = if (index >= 0) index else initialTicketPosition
                        },
                        onIntent
                    )
                }
            }
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = TicketsSDKTheme.spacings.xsmall,
                            horizontal = TicketsSDKTheme.spacings.xlarge
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null or empty wallet token on the ticket on screen hides the wallet
                    // button.
                    val walletJwt = currentShowingTicket?.androidWalletJwt
                    // The wallet button is only offered on the tickets tab for tickets with a wallet token
                    if (!walletJwt.isNullOrEmpty() && selectedTab == TicketTabs.Tickets) {
                        WalletButton(
                            ticketUI = ticketUI,
                            ticketPosition = currentTicketPosition,
                            onAddToWallet = { showAddToWallet = true },
                            context = context,
                            analyticsApi = proxyAnalyticsApi,
                            isDeviceConnected = isDeviceConnected,
                            onNoConnection = { showNoInternetDialog = true }
                        )
                        TicketInfoButton(onClick = { showTicketInformationBottomSheet = true })
                    } else {
                        // The empty Spacer takes the first slot, so SpaceBetween still pushes the
                        // info button to the far end when there is no wallet button.
                        Spacer(Modifier)
                        TicketInfoButton(onClick = { showTicketInformationBottomSheet = true })
                    }
                }
            }
        }
    }

    // Ticket information bottom sheet for the ticket currently shown in the pager.
    if (showTicketInformationBottomSheet && currentShowingTicket != null) {
        // The non-null assertion depends on the null check in the condition, because a delegated
        // var is not smart-cast.
        TicketInformationBottomSheet(
            modifier = Modifier.padding(top = 120.dp),
            item = currentShowingTicket!!,
            onDismiss = { showTicketInformationBottomSheet = false }
        )
    }

    if (showSheet) {
        FaceValueDescriptionBottomSheet(
            onDismiss = { showSheet = false }
        )
    }

    // The host is always composed, and showAddToWallet decides whether it is visible. Adding all
    // tickets checks connectivity again and prefers Google Wallet when a ticket allows both; if it
    // allows neither, nothing happens.
    AddToWalletBottomSheetHost(
        showSheet = showAddToWallet,
        onDismiss = { showAddToWallet = false },
        onAddAllTickets = {
            if (isDeviceConnected) {
                if (currentShowingTicket?.canDisplayGoogleWallet == true) {
                    displayGoogleWallet(context, ticketUI.eventId, proxyAnalyticsApi)
                } else if (currentShowingTicket?.canDisplaySaveToPhone == true) {
                    displayAndroidPay(
                        context,
                        currentShowingTicket?.saveToWalletUri,
                        ticketUI.eventId,
                        proxyAnalyticsApi
                    )
                }
            } else {
                showNoInternetDialog = true
            }
        },
        onAddMyTickets = {}
    )

    // The dialog stays open until its own dismiss clears the flag, whichever wallet path set it.
    if (showNoInternetDialog) {
        TMNoInternetDialog(
            onDismiss = { showNoInternetDialog = false }
        )
    }

    // Wayfinding overlay for the given item
    AnimatedContent(
        targetState = item,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { item ->
        item?.let {
            // The overlay cross-fades in when item becomes non-null and fades back to an invisible
            // full-size spacer when it becomes null. Dismissing it sends DismissWayfindingScreen
            // through onIntent.
            WayFindingOverlay(it) {
                onIntent(TicketDetailsViewModel.Intent.DismissWayfindingScreen)
            }
        } ?: Spacer(modifier = Modifier.fillMaxSize().alpha(0f))
    }
}

/**
 * Wraps the content in TicketsSDKTheme with no wayfinding item, a connected device, no-op
 * callbacks and the first ticket selected.
 */
@Composable
fun TicketDetailsContentPreviewDarkMode(
    ticket: TicketUI
) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            item = null,
            isDeviceConnected = true,
            onIntent = {},
            onFinish = {},
            initialTicketPosition = 0
        )
    }
}

/**
 * Uses the same arguments and theme call as the dark-mode wrapper above.
 */
@Composable
fun TicketDetailsContentPreviewLightMode(
    ticket: TicketUI
) {
    TicketsSDKTheme {
        TicketDetailsContent(
            ticketUI = ticket,
            item = null,
            isDeviceConnected = true,
            onIntent = {},
            onFinish = {},
            initialTicketPosition = 0
        )
    }
}

/**
 * A fixed 129 by 44 dp pill with a 1 dp grey border that shows only an icon, with no content
 * description for accessibility services.
 */
@Composable
private fun TicketInfoButton(onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .width(129.dp)
            .height(44.dp),
        shape = RoundedCornerShape(24.dp),
        border = BorderStroke(1.dp, Color(0xFF646464)),
        contentPadding = PaddingValues(start = 4.dp, end = 16.dp)
    ) {
        Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
    }
}

/**
 * isDeviceConnected is read when the button is clicked, so the value is the one from the last
 * recomposition. Without a connection the button only calls onNoConnection.
 */
@Composable
private fun WalletButton(
    modifier: Modifier = Modifier,
    ticketUI: TicketUI,
    ticketPosition: Int,
    onAddToWallet: () -> Unit,
    context: Context,
    analyticsApi: AnalyticsApi,
    isDeviceConnected: Boolean,
    onNoConnection: () -> Unit
) {
    Button(
        onClick = {
            if (isDeviceConnected) {
                handleAddToWalletClick(
                    ticketUI = ticketUI,
                    ticketPosition = ticketPosition,
                    showAddToWalletCallback = onAddToWallet,
                    context = context,
                    proxyAnalyticsApi = analyticsApi
                )
            } else {
                onNoConnection()
            }
        },
        modifier = modifier.height(44.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        contentPadding = PaddingValues(0.dp)
    ) {
        Icon(imageVector = Icons.Filled.Add, contentDescription = null)
    }
}

/**
 * Opens the given link in whichever app handles ACTION_VIEW for it. If no app can handle it,
 * startActivity throws ActivityNotFoundException and the analytics call is never reached.
 */
fun displayAndroidPay(
    context: Context,
    url: String?,
    eventId: String?,
    proxyAnalyticsApi: AnalyticsApi
) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    context.startActivity(intent)
    // The wallet analytics call is made only when an event id is present, and only after the
    // activity has been started.
    if (eventId != null) {
        Log.d("TicketDetailsContent", "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(eventId)
    }
}

/**
 * The context must be an Activity, because the cast throws for any other kind of Context. As in
 * displayAndroidPay, tracking follows only when eventId is non-null.
 */
fun displayGoogleWallet(context: Context, eventId: String?, proxyAnalyticsApi: AnalyticsApi) {
    Log.d("TicketDetailsContent", "displayGoogleWalletFlow (requires binding) ")
    GoogleSignInClient().openTab(context as Activity)
    if (eventId != null) {
        Log.d("TicketDetailsContent", "analytics event Id add to wallet")
        proxyAnalyticsApi.trackWallet(eventId)
    }
}

/**
 * The analytics event is sent first, and then exactly one of three paths runs: the add-to-wallet
 * sheet, the save-to-phone link or the Google Wallet tab.
 */
private fun handleAddToWalletClick(
    ticketUI: TicketUI,
    ticketPosition: Int,
    showAddToWalletCallback: () -> Unit,
    context: Context,
    proxyAnalyticsApi: AnalyticsApi
) {
    // Every click sends the initiate event, including clicks that only open the sheet. The bundle
    // carries the event id, which may be null.
    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
        UserAnalyticsDelegate.AnalyticsData(
            UserAnalyticsActions.Action.ACTION_ADD_TO_WALLET_INITIATE.actionName,
            Bundle().apply {
                putString(
                    UserAnalyticsActions.ActionData.EVENT_ID.actionDataName,
                    ticketUI.eventId
                )
            }
        )
    )

    // The position indexes the list directly, so an out-of-range value throws. It stays valid
    // because the pager callback keeps it in sync and falls back to the initial position.
    val ticketUIItem = ticketUI.ticketUIItems[ticketPosition]
    // The sheet opens only when assign messaging isn't disabled, assigning is enabled and the
    // ticket on screen belongs to a sender. For example, a sender's ticket with assigning enabled
    // gets the sheet, while the same ticket with assigning disabled falls through to the branches
    // below. The early return also skips the final log line.
    if (!ticketUI.disableAddToWalletAssignMessaging && ticketUI.isAssignEnabled && ticketUIItem.isSender) {
        showAddToWalletCallback()
        return
    } else if (ticketUIItem.canDisplaySaveToPhone) {
        // The save-to-phone link is used whenever the ticket allows it, and the Google Wallet tab
        // is not tried in that case.
        displayAndroidPay(
            context,
            ticketUIItem.saveToWalletUri,
            ticketUI.eventId,
            proxyAnalyticsApi
        )
        Log.d(
            "TicketDetailsContent",
            "add to google wallet clicked url: " + ticketUIItem.saveToWalletUri
        )
    } else {
        // This fallback runs whenever save-to-phone isn't available, without checking
        // canDisplayGoogleWallet, unlike the sheet's add-all path.
        displayGoogleWallet(context, ticketUI.eventId, proxyAnalyticsApi)
        Log.d("TicketDetailsContent", "displaygooglewallet: $")
    }
    Log.d("TicketDetailsContent", "displaygooglewallet: $")
}
