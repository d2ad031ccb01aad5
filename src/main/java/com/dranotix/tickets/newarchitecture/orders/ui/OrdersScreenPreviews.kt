/*
 * Lays out an event's orders and CMS modules in one scrolling list, with a floating action bar
 * pinned to the bottom and a dimming backdrop behind it, and renders that layout in several
 * previews. The orders are listed first and the modules after them, and each entry is drawn by
 * OrdersListItemContent with the caller's click handlers. Measured sizes and scroll position are
 * kept in remembered state. The action bar's height sets both the list's bottom padding and how
 * far the bar slides away once the list is scrolled. The sheet offset reported by
 * FloatingActionBar sets how far the backdrop is shifted and how dark it is. Each preview wraps
 * sample event, order and module data in TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.CMSModule
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSMHeaderView
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.toCMSOrder
import com.dranotix.tickets.toCMSTicketInfo
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBar
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.ExtrasTabContent
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import kotlin.math.roundToInt
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.clickable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.Info
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Divider
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderHeader
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketListItem
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.Order
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSPrebuiltView
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.ErrorUI
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController
import com.dranotix.core.ui.sdk.forceDark
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.core.animate
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Velocity
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.event_tickets.HostSeatUpgradesModule
import com.dranotix.tickets.event_tickets.InvoiceModule
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.MoreTicketActionsModule
import com.dranotix.tickets.event_tickets.SeatUpgradesModule
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.modules.custom.SingleButtonModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.semantics
import kotlinx.coroutines.launch
import p0.k0_2

// The orders list of another version (orders and CMS modules as list items, ticket clicks and
// actions per item) with the previews drawn on it; the screen of this version lays its list out
// in LoadedContent of OrdersScreenKt.kt.

@Composable
private fun LoadedContent(
    actionBarState: FloatingActionBarState,
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    cmsModules: List<CMSModule>,
    onViewTicketsClick: () -> Unit = {},
    onAddToWalletClick: () -> Unit = {},
    onOrderClick: (OrderUIItem) -> Unit = {},
    onTicketClick: (TicketUIItem) -> Unit = {},
    onModuleClick: (CMSModule) -> Unit = {},
    contentPadding: PaddingValues = PaddingValues(),
    isLoadingOverlay: Boolean = false,
    isActionBarVisible: Boolean = true,
    modifier: Modifier = Modifier,
    onTransferClick: () -> Unit = {},
    onSellClick: () -> Unit = {},
    onUrlClick: (String) -> Unit = {},
    onUpgradeClick: () -> Unit = {},
    onBackdropClick: () -> Unit = {},
    onTicketAction: (OrderUIItem, TicketUIItem) -> Unit = { _, _ -> },
) {
    // False until the lazy list first builds its items. It stays false after that only if the list
    // never builds, and it gates the loading bar so the bar never shows over an unbuilt list.
    var hasLoaded by remember { mutableStateOf(false) }
    // Copy of the list's first visible item index, kept in plain state so the action bar offset
    // can key off it. It starts at 0, so the bar starts in view.
    var firstVisibleIndex by remember { mutableIntStateOf(0) }
    // The backdrop's measured height in pixels. It stays 0 until the first measure, and
    // dimFraction treats 0 as "no dim" instead of dividing by it.
    var sheetHeight by remember { mutableFloatStateOf(0f) }
    // The action bar's measured height in pixels. It is used twice: as the list's bottom padding,
    // and as the distance the bar slides down when it is hidden.
    var listPaddingBottom by remember { mutableFloatStateOf(0f) }
    // How far down the backdrop is shifted, in pixels. Measuring the backdrop resets it to the
    // backdrop's full height, and after that the action bar sheet sets it through
    // onSheetOffsetChanged.
    var sheetOffset by remember { mutableFloatStateOf(0f) }
    // Slides the action bar out of view once the list is scrolled
    val actionBarOffset by animateIntOffsetAsState(
        targetValue = if (isActionBarVisible && firstVisibleIndex == 0) IntOffset.Zero
        else IntOffset(0, listPaddingBottom.toInt()),
        label = "actionBarOffset"
    )
    // Remembered once, so FloatingActionBar gets the same lambda instance on every recomposition.
    // The lambda only writes sheetOffset, which then drives the backdrop's offset and dim.
    val onSheetOffsetChanged: (Float) -> Unit = remember { { sheetOffset = it } }
    // Shared by the LazyColumn and the snapshotFlow below. Both must use this same instance for
    // the scroll index to be observed.
    val listState = rememberLazyListState()
    // Used to turn the bar's pixel height into dp for the list padding. For example, 180px at
    // density 3 gives 60dp.
    val density = LocalDensity.current
    // Rebuilt only when orders or cmsModules change. Orders always come before modules. With one
    // order and two modules, the list holds Order, Module, Module.
    val listItems: List<OrdersListItem> = remember(orders, cmsModules) {
        orders.map { OrdersListItem.Order(it) } + cmsModules.map { OrdersListItem.Module(it) }
    }

    // Keyed on listState, so the collector starts once and restarts only if the state object
    // changes.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the index actually changes, so a scroll within the first
        // item writes nothing. Scrolling so that item 1 is on top sets the index to 1, which hides
        // the action bar.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { firstVisibleIndex = it }
    }

    // Box stacks its children in declaration order. The list is drawn at the bottom, then the
    // backdrop, then the action bar, and the loading bar last, on top of everything.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The bottom padding equals the action bar's measured height, so the last item can scroll
        // clear of the bar. Until the bar is measured, the padding is 0.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = with(density) { listPaddingBottom.toDp() }),
            state = listState,
            contentPadding = contentPadding
        ) {
            // Set while the list builds its items. From then on, a true isLoadingOverlay shows the
            // loading bar.
            hasLoaded = true
            // Each key must be unique across orders and modules together, because LazyColumn
            // rejects a key that is used twice. The whole orders list is also passed to every
            // entry along with the entry itself.
            items(listItems, key = { it.key }) { item ->
                OrdersListItemContent(
                    item = item,
                    orders = orders,
                    eventInfo = eventInfo,
                    onOrderClick = onOrderClick,
                    onTicketClick = onTicketClick,
                    onModuleClick = onModuleClick,
                    onViewTicketsClick = onViewTicketsClick,
                    onAddToWalletClick = onAddToWalletClick,
                    onTicketAction = onTicketAction
                )
            }
        }

        // Backdrop behind the action bar sheet; its shade follows how far the sheet is open
        val backdropOffset = sheetOffset
        // dimFraction is 0 while the sheet is pushed fully down and 1 when its offset reaches 0.
        // For example, a height of 800 with an offset of 200 gives 1 - 0.25 = 0.75. A height of 0
        // (not yet measured) gives 0, so nothing is divided by zero.
        val dimFraction = if (sheetHeight > 0f) 1f - sheetOffset / sheetHeight else 0f
        // Fills the Box over the list. Its vertical offset and its shade both follow sheetOffset.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .onSizeChanged {
                    // Records the backdrop's height, which is the denominator of dimFraction.
                    sheetHeight = it.height.toFloat()
                    // Resetting the offset to the full height on each size change moves the
                    // backdrop down by its own height and makes dimFraction 0. The backdrop then
                    // starts undimmed until FloatingActionBar reports a smaller offset.
                    sheetOffset = it.height.toFloat()
                }
                .clickable { onBackdropClick() }
                .offset { IntOffset(0, backdropOffset.toInt()) }
                .drawBehind {
                    // Blends from transparent to black at alpha 0.4 by dimFraction. A fraction of
                    // 0.75 gives black at alpha 0.3.
                    drawRect(lerp(Color.Transparent, Color.Black.copy(alpha = 0.4f), dimFraction))
                }
        )

        // Sits at the bottom centre, moved by the animated actionBarOffset. Its measured height
        // becomes listPaddingBottom, which feeds both the list padding and the slide distance.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .offset { actionBarOffset }
                .onSizeChanged { listPaddingBottom = it.height.toFloat() }
        ) {
            // The bar reports its sheet offset through onSheetOffsetChanged. That offset shifts
            // and shades the backdrop drawn beneath it.
            FloatingActionBar(
                state = actionBarState,
                onTransferClick = onTransferClick,
                onSellClick = onSellClick,
                onUpgradeClick = onUpgradeClick,
                onUrlClick = onUrlClick,
                onOffsetChanged = onSheetOffsetChanged
            )
        }

        // Both conditions must hold. A true isLoadingOverlay shows nothing until the list has
        // built its items.
        if (isLoadingOverlay && hasLoaded) {
            // Drawn as the Box's last child, so it lies over the list, the backdrop and the action
            // bar.
            LoadingBar()
        }
    }
}

/**
 * A preview composable takes no parameters, so all sample data is built inline. This one uses
 * three enabled button states, a host event whose venue is not suppressed, and a true
 * isTransferableOrMobileToken.
 */
@Preview
@Composable
fun LoadedContentPreview() {
    // The theme must wrap the content so that themed colours and text styles resolve in the
    // preview.
    TicketsSDKTheme {
        // Passes the arguments by position: bar state, event info, orders, then modules. All click
        // handlers keep their no-op defaults, and isLoadingOverlay keeps its default of false.
        LoadedContent(
            FloatingActionBarState.TransferSellUpgrade(
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(true, true)
            ),
            EventInfo(
                eventId = "evt1",
                imageUrl = "https://example.com/image.jpg",
                eventDate = "2024-12-25T20:00:00",
                eventName = "Super Cool Concert",
                venueName = "The Big Arena",
                status = 2,
                eventSourceType = EventSourceType.HOST,
                info = Info("tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001", "Metropolis", "12345", "USA", "art1", "The Rockers", true,
                    TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus,"1",1f,1f,
                ),
                isTransferableOrMobileToken = true,
                false
            ),
            listOf(
                OrderUIItem(
                    uiKey = "interesset",
                    orderId = "primis",
                    orderNumber = "animal",
                    orderDate = null,
                    status = "nobis",
                    ticketInfo = listOf(
                        TicketUIItem(
                            ticketId = "preview-ticket-1",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.LabelledList(
                                labelledList = linkedMapOf(
                                    "Sec" to "main22",
                                    "Row" to "9",
                                    "Seat" to "10"
                                )
                            ),
                            null
                        ),
                        TicketUIItem(
                            ticketId = "preview-ticket-2",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.LabelledItemWithTitle(
                                itemLabel = Pair(LocalizedText(R.string.orders_screen_section_label), "GA"),
                                title = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
                            ),
                            null
                        ),
                        TicketUIItem(
                            ticketId = "preview-ticket-3",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.Title(
                                title = LocalizedText(
                                    R.string.orders_screen_general_admission,
                                    listOf("")
                                )
                            ),
                            null
                        ),
                    ),
                    viewEventUri = "https://search.yahoo.com/search?p=duo",
                    viewOrderUri = "https://www.google.com/#q=placerat",
                    viewTicketsUri = "http://www.bing.com/search?q=ferri",
                    showTransfer = false,
                    disableTransferTickets = false,
                    emptySet()
                )
            ),
            listOf(
                CMSModule.Prebuilt(
                    null,
                    descriptor = PrebuiltType.VENUE_DIRECTIONS,
                    null,
                    null,
                    emptyList()
                ),
                CMSModule.Header(null, null, null, null, null, null, emptyList())
            )
        )
    }
}

/**
 * Differs from the first preview in three ways: the third button state's first argument is false,
 * the venue status is TmxSuppressedVenue with empty strings, and isTransferableOrMobileToken is
 * false.
 */
@Preview
@Composable
fun LoadedContentPreviewWithNoExtras() {
    // Same theme wrapper as the other previews, so the preview resolves the SDK's styling.
    TicketsSDKTheme {
        // The order and module data match the first preview: one order with a labelled list, a
        // labelled item with a title, and a title-only ticket, followed by a venue directions
        // module and an empty header module.
        LoadedContent(
            FloatingActionBarState.TransferSellUpgrade(
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(false, true)
            ),
            EventInfo(
                eventId = "evt1",
                imageUrl = "https://example.com/image.jpg",
                eventDate = "2024-12-25T20:00:00",
                eventName = "Super Cool Concert",
                venueName = "The Big Arena",
                status = 2,
                eventSourceType = EventSourceType.HOST,
                info = Info("tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001", "Metropolis", "12345", "USA", "art1", "The Rockers", true,
                    TmxSuppressedVenueStatus.TmxSuppressedVenue("",""),"1",1f,1f,
                ),
                isTransferableOrMobileToken = false,
                false
            ),
            listOf(
                OrderUIItem(
                    uiKey = "interesset",
                    orderId = "primis",
                    orderNumber = "animal",
                    orderDate = null,
                    status = "nobis",
                    ticketInfo = listOf(
                        TicketUIItem(
                            ticketId = "preview-ticket-1",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.LabelledList(
                                labelledList = linkedMapOf(
                                    "Sec" to "main22",
                                    "Row" to "9",
                                    "Seat" to "10"
                                )
                            ),
                            null
                        ),
                        TicketUIItem(
                            ticketId = "preview-ticket-2",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.LabelledItemWithTitle(
                                itemLabel = Pair(LocalizedText(R.string.orders_screen_section_label), "GA"),
                                title = LocalizedText(R.string.orders_screen_general_admission, listOf(""))
                            ),
                            null
                        ),
                        TicketUIItem(
                            ticketId = "preview-ticket-3",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.Title(
                                title = LocalizedText(
                                    R.string.orders_screen_general_admission,
                                    listOf("")
                                )
                            ),
                            null
                        ),
                    ),
                    viewEventUri = "https://search.yahoo.com/search?p=duo",
                    viewOrderUri = "https://www.google.com/#q=placerat",
                    viewTicketsUri = "http://www.bing.com/search?q=ferri",
                    showTransfer = false,
                    disableTransferTickets = false,
                    emptySet()
                )
            ),
            listOf(
                CMSModule.Prebuilt(
                    null,
                    descriptor = PrebuiltType.VENUE_DIRECTIONS,
                    null,
                    null,
                    emptyList()
                ),
                CMSModule.Header(null, null, null, null, null, null, emptyList())
            )
        )
    }
}

/**
 * Shows one order whose two tickets come in the reverse layout order of the others: a title-only
 * ticket first, then a labelled list with a single entry. The bar state and event data match the
 * first preview.
 */
@Preview
@Composable
fun LoadedContentLoadingOverlayPreview() {
    // Wraps the content in the SDK theme, as the other previews do.
    TicketsSDKTheme {
        // Only the first five positional arguments are given, so isLoadingOverlay stays at its
        // default.
        LoadedContent(
            FloatingActionBarState.TransferSellUpgrade(
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(true, true),
                FloatingActionBarState.ButtonState(true, true)
            ),
            EventInfo(
                eventId = "evt1",
                imageUrl = "https://example.com/image.jpg",
                eventDate = "2024-12-25T20:00:00",
                eventName = "Super Cool Concert",
                venueName = "The Big Arena",
                status = 2,
                eventSourceType = EventSourceType.HOST,
                info = Info("tap1", "Super Cool Concert", "2024-12-25", 2, false, "v1", "The Big Arena", "90001", "Metropolis", "12345", "USA", "art1", "The Rockers", true,
                    TmxSuppressedVenueStatus.TmxNotSuppressedVenueStatus,"1",1f,1f,
                ),
                isTransferableOrMobileToken = true,
                false
            ),
            listOf(
                OrderUIItem(
                    uiKey = "interesset",
                    orderId = "primis",
                    orderNumber = "animal",
                    orderDate = null,
                    status = "nobis",
                    ticketInfo = listOf(
                        TicketUIItem(
                            ticketId = "preview-ticket-a",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.Title(
                                title = LocalizedText(
                                    R.string.orders_screen_general_admission,
                                    listOf("")
                                )
                            ),
                            null
                        ),
                        TicketUIItem(
                            ticketId = "preview-ticket-b",
                            ticketNumber = "fusce",
                            isEventCode = false,
                            ticketInfo = TicketUIItemInfo.LabelledList(
                                labelledList = linkedMapOf("test" to "test")
                            ),
                            null
                        )
                    ),
                    viewEventUri = "https://search.yahoo.com/search?p=duo",
                    viewOrderUri = "https://www.google.com/#q=placerat",
                    viewTicketsUri = "http://www.bing.com/search?q=ferri",
                    showTransfer = false,
                    disableTransferTickets = false,
                    emptySet()
                )
            ),
            listOf(
                CMSModule.Prebuilt(
                    null,
                    descriptor = PrebuiltType.VENUE_DIRECTIONS,
                    null,
                    null,
                    emptyList()
                ),
                CMSModule.Header(null, null, null, null, null, null, emptyList())
            )
        )
    }
}

/**
 * Builds each input as a named local value first, then hands them all to
 * LoadedContentWithBottomButtonsPreviewContent inside the theme, not to LoadedContent.
 */
@Composable
@Preview
fun LoadedContentWithBottomButtonsPreview() {
    // All three button states are built with (true, true), named as the transfer, sell and upgrade
    // states.
    val floatingActionBarState = FloatingActionBarState.TransferSellUpgrade(
        transferState = FloatingActionBarState.ButtonState(true, true),
        sellState = FloatingActionBarState.ButtonState(true, true),
        upgradeState = FloatingActionBarState.ButtonState(true, true)
    )

    // Uses the same positional values as the other previews' Info. The venue status is
    // TmxSuppressedVenue with empty strings.
    val previewRow = Info(
        "tap1",
        "Super Cool Concert",
        "2024-12-25",
        2,
        false,
        "v1",
        "The Big Arena",
        "90001",
        "Metropolis",
        "12345",
        "USA",
        "art1",
        "The Rockers",
        true,
        TmxSuppressedVenueStatus.TmxSuppressedVenue("", ""),
        "1",
        1f,
        1f
    )

    // Built with named arguments and uses previewRow as its info.
    val eventInfo = EventInfo(
        id = "evt1",
        image_url = "https://example.com/image.jpg",
        start_date_time = "2024-12-25T20:00:00",
        name = "Super Cool Concert",
        venue_name = "The Big Arena",
        accept_payment_options = 2,
        sourceType = EventSourceType.HOST,
        info = previewRow,
        fakeEnableEventManagement = true,
        shouldShowManageEventButton = false
    )

    // One order holding two tickets: a title-only ticket and a labelled list built from a mutable
    // map with a single entry.
    val orderItems = listOf(
        OrderUIItem(
            key = "interesset",
            primaryOrderIdValue = "primis",
            secondaryOrderIdValue = "animal",
            orderFlowId = null,
            eventId = "nobis",
            ticketUIItems = listOf(
                TicketUIItem(
                    key = "preview-ticket-a",
                    eventId = "fusce",
                    expandable = false,
                    ticketUIItemInfo = TicketUIItemInfo.Title(
                        text = LocalizedText(
                            resId = com.dranotix.tickets.R.string.orders_screen_general_admission,
                            params = listOf("")
                        )
                    ),
                    null
                ),
                TicketUIItem(
                    key = "preview-ticket-b",
                    eventId = "fusce",
                    expandable = false,
                    ticketUIItemInfo = TicketUIItemInfo.LabelledList(mutableMapOf("test" to "test")),
                    null
                )
            ),
            leftBottomButtonText = "https://search.yahoo.com/search?p=duo",
            rightBottomButtonText = "https://www.google.com/#q=placerat",
            orderDateTime = "http://www.bing.com/search?q=ferri",
            isExpiredEvent = false,
            showManageEventButton = false,
            emptyList()
        )
    )


    // The same two modules as the other previews: a venue directions prebuilt module and a header
    // module with every other field null.
    val cmsModules = listOf(
        CMSModule.Prebuilt(null, PrebuiltType.VENUE_DIRECTIONS, null, null, emptyMap()),
        CMSModule.Header(null, null, null, null, null, null, emptyMap())

    )

    // The theme wraps the helper call so that the helper's content picks up the SDK styling.
    TicketsSDKTheme {
        // Every input is passed by name, so the call does not depend on the helper's parameter
        // order.
        LoadedContentWithBottomButtonsPreviewContent(
            floatingActionBarState = floatingActionBarState,
            eventInfo = eventInfo,
            orderItems = orderItems,
            moduleList = cmsModules
        )
    }
}

