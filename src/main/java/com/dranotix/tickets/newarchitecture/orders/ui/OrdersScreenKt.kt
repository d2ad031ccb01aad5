/*
 * Builds the orders screen in Jetpack Compose from the OrdersViewModel state. OrdersScreen
 * collects the UI state, turns a loaded event into a list of OrdersListItem entries with
 * buildOrdersListItems, and shows LoadedContent, a shimmer skeleton or an error view.
 * LoadedContent stacks a measured header, a scrim, an offset column holding the optional tab row
 * and the list or extras tab, the TopBar and a floating action bar. A nested scroll connection
 * moves the column's offset between the top bar height and the header height, and the resulting
 * fraction drives the scrim and the top bar. List entries are drawn by OrdersListItemContent,
 * which hands CMS and external modules to LoadCustomModule, PrebuiltModule and ExternalModuleView,
 * and user actions flow back as OrdersViewModel intents.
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
import com.dranotix.core.ui.sdk.forceLight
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
import androidx.compose.foundation.lazy.LazyListState

// Renders a CMS module (header or prebuilt) for the given orders; other module types render nothing.
@Composable
fun LoadCustomModule(
    cmsModule: CMSModule,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    hidePage: ((String, String) -> Unit)? = null,
) {

    // Both rendering branches convert the orders with toCMSOrder(eventInfo) on each composition of
    // that branch, so the CMS view always sees the current orders and event info.
    when (cmsModule) {
        is CMSModule.Header -> {
            // Positional padding is start, top, end, bottom: small spacing at the sides, none on
            // top and a fixed 40dp gap below the header module.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        TicketsSDKTheme.spacings.small,
                        0.dp,
                        TicketsSDKTheme.spacings.small,
                        40.dp
                    )
            ) {
                // hidePage is forwarded as the header's action handler. When the caller passes
                // none, the header gets null.
                CMSMHeaderView(
                    cmsModule,
                    order = orders.toCMSOrder(eventInfo),
                    ticketInfo = eventInfo.toCMSTicketInfo(),
                    handleCMSMAction = hidePage,
                )
            }
        }
        is CMSModule.Prebuilt -> {
            // The context is read from the composition at this point and handed on, together with
            // the two result callbacks that PrebuiltModule wires to its activity result launcher.
            PrebuiltModule(
                LocalContext.current,
                cmsModule,
                orders.toCMSOrder(eventInfo),
                onActivityResultContractOKCallback,
                onActivityResultContractCancelledCallback,
                hidePage
            )
        }
        else -> {
        }
    }
}

/**
 * Lays out the loaded orders screen. Pixel sizes measured during layout (header, action bar) and a
 * scroll offset held here are combined into a collapse fraction that darkens the header, fades in
 * the top bar title and moves the list column up under the top bar. The list state is shared by
 * the LazyColumn, the nested scroll connection, the tab-switch effect and module view tracking.
 */
@Suppress("LongMethod")
@Composable
private fun LoadedContent(
    fabState: FloatingActionBarState,
    eventInfo: EventInfo,
    orders: List<OrderUIItem>,
    tabs: List<OrdersListItem>,
    onViewTicketsClick: () -> Unit,
    onOrderDetailsClick: () -> Unit,
    onIntent: (OrdersViewModel.Intent) -> Unit,
    onOrderItemClick: (OrderUIItem) -> Unit,
    onActionClick: (OrderAction) -> Unit,
    contentPadding: PaddingValues,
    isViewAnyTicketsSuccess: Boolean,
    hasExtraTicketButton: Boolean,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onGetInFeedbackClick: () -> Unit,
    onTabNavigated: (String) -> Unit,
    onPrebuiltModuleRendered: () -> Unit,
    onPrebuiltModuleCtaClick: () -> Unit,
    onLoyaltyLink: ((String, String) -> Unit)? = null
) {
    // Written during composition by the tab branch below, not by user events. Only the orders tab
    // shows the action bar.
    var showFab by remember { mutableStateOf(true) }
    // 0 shows the orders list and 1 the extras tab; any other value renders no tab content. It can
    // only change through the tab row, which exists only when extras are enabled.
    var tabIndex by remember { mutableIntStateOf(0) }
    // The top bar height in pixels. It is the lower bound of the column offset and the top edge of
    // the scrim.
    val topBarHeight = with(LocalDensity.current) { TopAppBarDefaults.TopAppBarExpandedHeight.toPx() }
    // Stays 0 until the header's first layout. The progress formula treats 0 as fully expanded.
    var headerHeight by remember { mutableFloatStateOf(0.0f) }
    // Last measured action bar height in pixels. It is added to the list's bottom padding so the
    // last entry can scroll clear of the bar, and it keeps its last value while the bar is hidden.
    var fabHeight by remember { mutableFloatStateOf(0.0f) }
    val xlargeSpacing = TicketsSDKTheme.spacings.xlarge
    // Vertical pixel offset of the column under the header. The nested scroll connection keeps it
    // between topBarHeight (collapsed) and headerHeight (expanded). It starts at 0 and is set to
    // the header height once the header is laid out.
    var underHeaderOffset by remember { mutableFloatStateOf(0.0f) }
    val lazyListState = rememberLazyListState()
    // The column follows underHeaderOffset through a spring animation instead of jumping,
    // including the first jump from 0 to the header height.
    val animatedOffset by animateIntOffsetAsState(
        targetValue = IntOffset(0, underHeaderOffset.toInt()),
        label = "offset"
    )
    // Empty parts become null and are dropped before joining. For example, venue "Arena" with an
    // empty city gives "Arena", both filled give "Arena, City", and both empty give "".
    val venueName = listOfNotNull(
        eventInfo.venue.ifEmpty { null },
        eventInfo.info.eventCityWithRegion.ifEmpty { null }
    ).joinToString(", ")
    // Captured once so the layout lambdas below can convert pixel measurements to dp.
    val density = LocalDensity.current
    // The connection reads the current offset and bounds and reports each new offset back through
    // the setter lambda, which writes underHeaderOffset and so triggers recomposition.
    val nestedScrollConnection = rememberHeaderNestedScrollConnection(
        lazyListState,
        underHeaderOffset,
        headerHeight,
        topBarHeight,
        { underHeaderOffset = it }
    )
    // Switching to the extras tab scrolls the shared list back to its first item and collapses the
    // header to the top bar height. Returning to tab 0 leaves the offset where it is.
    LaunchedEffect(tabIndex) {
        if (tabIndex == 1) {
            // Suspends until the list state has jumped. Only after that is the offset collapsed,
            // so both changes happen within the same effect run.
            lazyListState.scrollToItem(0)
            underHeaderOffset = topBarHeight
        }
    }
    // Passed with the list state and tabs into trackModuleViews below.
    val moduleViewAnalyticsState = rememberModuleViewAnalyticsState()
    // Keyed on the list state and the tabs list, so a new tabs list restarts tracking with the
    // current items.
    LaunchedEffect(lazyListState, tabs) {
        // Runs in the effect's coroutine, which is cancelled when either key changes or this
        // content leaves composition.
        trackModuleViews(lazyListState, tabs, moduleViewAnalyticsState)
    }
    // 0 while the header is fully shown, 1 once it has collapsed to the top bar
    val progress = if (headerHeight == 0.0f) 0.0f
    else (headerHeight - underHeaderOffset) / (headerHeight - topBarHeight)
    // The nested scroll modifier sits on the root box, so every scroll from the LazyColumn passes
    // through the header connection first (onPreScroll) and after the list (onPostScroll).
    // Children are drawn in order, so the column covers the header and the top bar and action bar
    // cover the column.
    Box(modifier = modifier.fillMaxSize().navigationBarsPadding().nestedScroll(nestedScrollConnection)) {
        // Groups the header with the scrim drawn over its lower part.
        Box {
            // The lambda after the modifier calls this function's onBackClick parameter, which
            // OrdersScreen fills with the OnViewTicketsClick intent. The last argument is the
            // spoken description built from every order and ticket.
            OrdersScreenHeader(
                eventInfo.imageUrl,
                eventInfo.dateTime,
                eventInfo.name,
                venueName,
                eventInfo.orderAmount,
                eventInfo.hideViewTickets,
                Modifier.onGloballyPositioned { coordinates ->
                    headerHeight = coordinates.size.height.toFloat()
                    // Each time this callback runs, the column is put back at the full header
                    // height, reopening a collapsed header.
                    underHeaderOffset = headerHeight
                },
                { onBackClick() },
                semanticsForViewTicketsButton(orders)
            )
            // Covers the header from the top bar's bottom edge down, with black at alpha equal to
            // progress. For example, a header of 800px and a top bar of 200px give a 600px strip
            // starting at y=200. With the column offset at 500px, progress is
            // (800-500)/(800-200)=0.5, so the strip is half dark.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (headerHeight - topBarHeight).toDp() })
                    .offset { IntOffset(0, topBarHeight.roundToInt()) }
                    .drawBehind { drawRect(color = Color.Black, alpha = progress) }
            )
        }
        // The offset lambda is read at layout time, so moving the column with the animated offset
        // does not recompose its content. The column keeps its full size, so it extends below the
        // screen by at least the offset.
        Column(modifier = Modifier.offset { animatedOffset }) {
            // Without extras the tab row is not drawn, tabIndex stays 0 and only the orders list
            // shows.
            if (eventInfo.extrasEnabled) {
                OrdersScreenTabRow(
                    tabIndex,
                    { tabIndex = it },
                    Modifier
                        .fillMaxWidth()
                        .background(TicketsSDKTheme.colors.surface)
                        .padding(start = TicketsSDKTheme.spacings.small, end = TicketsSDKTheme.spacings.small)
                )
            }
            // Only one tab's content exists at a time. The orders list's scroll position survives
            // tab switches because its state is held above this branch.
            when (tabIndex) {
                0 -> {
                    // The orders tab shows the action bar again after the extras tab hid it.
                    showFab = true
                    // Both tabs paint the surface colour so the header does not show through
                    // behind short content.
                    val listModifier = Modifier.fillMaxSize().background(TicketsSDKTheme.colors.surface)
                    val topPadding = contentPadding.calculateTopPadding()
                    val verticalPadding = contentPadding.calculateBottomPadding() + topPadding
                    // The bottom inset needs to clear the action bar, the outer content padding on
                    // both sides and the bar's own xlarge bottom margin. For example, at density 2
                    // a 168px bar adds 84dp, plus top and bottom content padding, plus xlarge
                    // spacing.
                    val listBottomPadding = with(density) { fabHeight.toDp() } + verticalPadding + xlargeSpacing
                    LazyColumn(
                        modifier = listModifier,
                        state = lazyListState,
                        contentPadding = PaddingValues(bottom = with(density) { topBarHeight.toDp() } + listBottomPadding),
                        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium)
                    ) {
                        // Entries carry no keys, so they are matched by position. Arguments are
                        // positional: onTabNavigated becomes onUrlClick, onPrebuiltModuleRendered
                        // becomes onExternalModuleRef, and onPrebuiltModuleCtaClick becomes
                        // onExternalModuleFailure. The loyalty link, if given, is adapted so a
                        // null season id reaches it as an empty string; without it, onLoginClick
                        // stays null.
                        items(tabs) { item ->
                            OrdersListItemContent(
                                item,
                                orders,
                                eventInfo,
                                onOrderItemClick,
                                onIntent,
                                onTabNavigated,
                                onPrebuiltModuleRendered,
                                onPrebuiltModuleCtaClick,
                                onLoginClick = onLoyaltyLink?.let { link -> { orderId, seasonId -> link(orderId, seasonId.orEmpty()) } }
                            )
                        }
                    }
                }

                1 -> {
                    // Set while composing, so the action bar is hidden whenever the extras tab
                    // shows; the orders tab sets it again.
                    showFab = false
                    // The extras content takes all height left above a fixed 56dp surface-coloured
                    // strip at the bottom.
                    Column(modifier = Modifier.fillMaxSize().background(TicketsSDKTheme.colors.surface)) {
                        ExtrasTabContent(eventInfo, onOrderDetailsClick, Modifier.weight(1.0f))
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .background(TicketsSDKTheme.colors.surface)
                        )
                    }
                }

                else -> Unit
            }
        }
        // Drawn after the column so it stays on top of the list. isViewAnyTicketsSuccess fills
        // TopBar's showHelpButton slot, and progress is its scrollFraction. The two click
        // callbacks cross over here: this function's onViewTicketsClick slot, which OrdersScreen
        // fills with onBackClicked, goes to TopBar's back button, and its onBackClick slot, which
        // holds the OnViewTicketsClick intent, goes to TopBar's tickets button.
        TopBar(
            eventInfo.name,
            venueName,
            eventInfo.hideViewTickets,
            progress,
            Modifier.align(Alignment.TopCenter),
            isViewAnyTicketsSuccess,
            onViewTicketsClick,
            onBackClick,
            onGetInFeedbackClick,
            contentPadding.calculateTopPadding()
        )
        // Leaving the bar out of composition on the extras tab also stops its height measurement,
        // so fabHeight keeps the value from the orders tab.
        if (showFab) {
            FloatingActionBar(
                fabState,
                onActionClick,
                Modifier
                    .onGloballyPositioned { fabHeight = it.size.height.toFloat() }
                    .align(Alignment.BottomCenter)
                    .padding(bottom = xlargeSpacing)
            )
        }
    }
    AnimatedVisibility(
        visible = hasExtraTicketButton,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(modifier = modifier.fillMaxSize().padding(contentPadding))
    }
}

@Composable
private fun LoadingSkeleton() {
    // Mirrors the loaded layout from top to bottom: a 16:9 banner with a date overlay, name and
    // venue, the view tickets button, a row of three labels, the orders title and one order item.
    // The placeholder texts only size the shimmer shapes.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TicketsSDKTheme.colors.surface)
    ) {
        // Top Banner
        Box {
            // A 16:9 aspect ratio gives the banner placeholder a height from the screen width
            // before any image exists.
            Shimmer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
            )

            // Date/Time
            ShimmerText(
                text = "Tue, 26 Nov 2024 \u2022 19:30",
                style = TicketsSDKTheme.typography.bodyMedium,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(TicketsSDKTheme.colors.surfaceContainer)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall,
                        end = TicketsSDKTheme.spacings.medium
                    )
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
        ) {
            // Event name and venue
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(TicketsSDKTheme.colors.surfaceContainer)
            ) {
                Column(
                    modifier = Modifier
                        .padding(TicketsSDKTheme.spacings.medium)
                ) {
                    ShimmerText(
                        text = "Travis Scott - One Night Only In Utopia",
                        style = TicketsSDKTheme.typography.displayXSmall
                    )

                    ShimmerText(
                        text = "The O2 Arena - London",
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }
            }

            // View tickets button
            Box(
                contentAlignment = Alignment.Center
            ) {
                // The real button label is drawn in transparent colour, so the shimmer box gets
                // the label's actual size without showing the text.
                Text(
                    text = stringResource(com.dranotix.tickets.R.string.view_tickets_button_text),
                    modifier = Modifier
                        .fillMaxWidth()
                        .shimmerEffect()
                        .padding(
                            top = TicketsSDKTheme.spacings.small,
                            bottom = TicketsSDKTheme.spacings.small
                        ),
                    color = Color.Transparent,
                    style = TicketsSDKTheme.typography.titleMedium
                )
            }

            // Orders Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Three transparent copies of the same localized title give three evenly spaced
                // shimmer blocks.
                repeat(3) {
                    Text(
                        text = stringResource(com.dranotix.tickets.R.string.orders_screen_orders_tab_content_title),
                        modifier = Modifier
                            .shimmerEffect()
                            .padding(horizontal = TicketsSDKTheme.spacings.medium),
                        color = Color.Transparent,
                        style = TicketsSDKTheme.typography.labelMedium
                    )
                }
            }

            // Orders List Header
            ShimmerText(
                text = stringResource(com.dranotix.tickets.R.string.orders_screen_orders_tab_text),
                style = TicketsSDKTheme.typography.titleLarge,
                modifier = Modifier
                    .padding(top = TicketsSDKTheme.spacings.xlarge)
                    .clip(RoundedCornerShape(4))
            )

            // A single order item placeholder stands in for the whole list.
            OrderItemSkeleton()
        }
    }
}

/**
 * Shows the skeleton inside the SDK theme so spacing, colours and typography resolve.
 */
@Composable
@Preview
fun LoadingSkeletonPreview() {
    TicketsSDKTheme {
        LoadingSkeleton()
    }
}

/**
 * Shimmer placeholder shown in place of an order item while it loads.
 */
@Composable
private fun OrderItemSkeleton() {
    Column(
        modifier = Modifier
            .padding(top = TicketsSDKTheme.spacings.xlarge)
    ) {
        ShimmerText(
            text = "Order #99-32487/UK1",
            style = TicketsSDKTheme.typography.titleLarge,
        )
        ShimmerText(
            text = "x1 Ticket",
            style = TicketsSDKTheme.typography.bodySmall,
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.xxsmall)
        )
        // The seat details card uses the container colour. The surface-coloured divider below
        // splits its title strip from the details row.
        Column(
            modifier = Modifier
                .padding(top = TicketsSDKTheme.spacings.medium)
                .fillMaxWidth()
                .background(color = TicketsSDKTheme.colors.surfaceContainer)
        ) {
            ShimmerText(
                text = "Standard Reserved Seat",
                style = TicketsSDKTheme.typography.labelMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small
                    )
            )
            Divider(
                color = TicketsSDKTheme.colors.surface,
                thickness = 2.dp,
            )
            // Three columns aligned start, centre and end spread the same placeholder pair across
            // the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = TicketsSDKTheme.spacings.medium),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp)
                    )
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp)
                    )
                }
                Column(horizontalAlignment = Alignment.End) {
                    ShimmerText(
                        text = "Section",
                        style = TicketsSDKTheme.typography.labelMedium,
                    )
                    ShimmerText(
                        text = "254",
                        style = TicketsSDKTheme.typography.titleLarge,
                        modifier = Modifier
                            .padding(top = 2.dp),
                    )
                }
            }
        }
    }
}

/**
 * Renders a single orders list entry according to its type.
 */
@Composable
internal fun OrdersListItemContent(
    listItem: OrdersListItem,
    orders: List<OrderUIItem>,
    eventInfo: EventInfo?,
    onOrderClick: (OrderUIItem) -> Unit,
    onIntent: (OrdersViewModel.Intent) -> Unit,
    onUrlClick: (String) -> Unit,
    onExternalModuleRef: () -> Unit,
    onExternalModuleFailure: () -> Unit,
    modifier: Modifier = Modifier,
    onLoginClick: ((orderId: String, seasonId: String?) -> Unit)? = null
) {
    // Each branch extends the caller's modifier with its own padding. Module entries draw nothing
    // when eventInfo is null, and LoadedContent always passes a non-null one.
    when (listItem) {
        is OrdersListItem.AttendeeBanner -> {
            AttendeeBanner(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.VenueSuppressionBanner -> {
            // Link and app name come from the entry itself. From LoadedContent, onUrlClick sends
            // an OpenWebpage intent.
            VenueSuppressionBanner(
                deepLinkUrl = listItem.url,
                appName = listItem.appName,
                onGoToPartnerAppClicked = onUrlClick,
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.OrderHeader -> {
            // The more-actions tap reports the whole order. OrdersScreen turns it into
            // OpenOrderDetailsSheet with the order's id. The xlarge top padding separates
            // consecutive orders.
            OrderHeader(
                orderId = listItem.orderId,
                showOrderId = listItem.showOrderId,
                ticketCount = listItem.ticketsCount,
                onOrderMoreActionsClick = { onOrderClick(listItem.order) },
                modifier = modifier
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xlarge
                    )
            )
        }

        is OrdersListItem.Ticket -> {
            // Ticket actions go out as view model intents unchanged.
            TicketListItem(
                ticket = listItem.ticket,
                onActionClick = onIntent,
                modifier = modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.ResaleBanner -> {
            ResaleBanner(
                modifier = modifier
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            )
        }

        is OrdersListItem.CmsModule -> {
            // The success and failure callbacks become the activity-result OK and cancelled
            // callbacks, and onLoginClick becomes hidePage.
            if (eventInfo != null) LoadCustomModule(
                cmsModule = listItem.module,
                orders = orders,
                eventInfo = eventInfo,
                onActivityResultContractOKCallback = onExternalModuleRef,
                onActivityResultContractCancelledCallback = onExternalModuleFailure,
                hidePage = onLoginClick
            )
        }

        is OrdersListItem.ExternalModule -> {
            // The same callbacks are reused here: failure as onBack, success as onSuccess and
            // onLoginClick as the analytics callback.
            if (eventInfo != null) ExternalModuleView(
                module = listItem.module,
                info = eventInfo,
                onBack = onExternalModuleFailure,
                onSuccess = onExternalModuleRef,
                onAnalyticsRequested = onLoginClick
            )
        }
    }
}

/**
 * The Orders screen composable, driven by the state of [OrdersViewModel].
 */
@Composable
internal fun OrdersScreen(
    onBackClicked: () -> Unit,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    viewModel: OrdersViewModel
) {
    // The flow is collected only while the lifecycle is at least started. Reading value here makes
    // every emitted state recompose this screen.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // Captured for the help callbacks, which open help outside composition.
    val context = LocalContext.current

    // Flat list of items for the loaded content, rebuilt when the event state changes
    val content = remember(state.eventState) {
        // Recomputed only when eventState changes by equality, not on loading or error flags
        // elsewhere in the state.
        val eventState = state.eventState
        if (eventState is ContentState.Data) {
            buildOrdersListItems(
                eventState.value.eventInfo,
                eventState.value.orders,
                eventState.value.cmsModules,
                eventState.value.externalModules
            )
        } else {
            // Non-data states never read the list. It is empty only so the remembered value always
            // has a type.
            emptyList()
        }
    }

    // Smart-casting eventState lets the data branch read its value directly.
    when (val eventState = state.eventState) {
        is ContentState.Data -> {
            // Arguments are positional: onBackClicked fills onViewTicketsClick, refresh fills
            // onOrderDetailsClick, TicketsSDKSingleton.canShowHelp fills isViewAnyTicketsSuccess,
            // state.isLoading fills hasExtraTicketButton, and the OnViewTicketsClick intent fills
            // onBackClick. The view tickets intent carries the legacy event details when loaded,
            // else an empty EventDetails. Both prebuilt module callbacks request a refresh.
            LoadedContent(
                eventState.value.actionBarState,
                eventState.value.eventInfo,
                eventState.value.orders,
                content,
                onBackClicked,
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { intent -> viewModel.invoke(intent) },
                { order -> viewModel.invoke(OrdersViewModel.Intent.OpenOrderDetailsSheet(order.id)) },
                { action -> viewModel.invoke(OrdersViewModel.Intent.OnClickAction(action)) },
                innerPadding,
                TicketsSDKSingleton.canShowHelp,
                state.isLoading,
                modifier,
                { viewModel.invoke(OrdersViewModel.Intent.OnViewTicketsClick(state.legacyDataState.getOrNull()?.eventDetails ?: EventDetails())) },
                {
                    // Help is opened only when the host registered a listener. The help intent is
                    // also sent only then, even if get() yields nothing.
                    val contextMenuListener = TicketsSDKSingleton.contextMenuListener
                    if (contextMenuListener != null) {
                        contextMenuListener.get()?.openHelp(context, eventState.value.eventInfo.id)
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                { url -> viewModel.invoke(OrdersViewModel.Intent.OpenWebpage(url)) },
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) },
                { moduleId, buttonTitle ->
                    viewModel.invoke(OrdersViewModel.Intent.OnAnalyticsRequested(moduleId, buttonTitle, state.eventInfo?.eventInfo))
                }
            )
        }
        // Shown for the whole screen until data or an error arrives.
        ContentState.Loading -> {
            LoadingSkeleton()
        }
        is ContentState.Error -> {
            // Status code and message come from state.error, not from the error content state.
            // Without an error or code, the generic view is shown.
            val error = state.error
            val statusCode = error?.statusCode

            // A 429 status gets its own text, no button text and a no-op action. Any other code,
            // for example 500 or a missing one, gets the generic view with a retry.
            val errorViewModel = if (error != null && statusCode != null && statusCode.toInt() == 429) {
                val errorTitle = stringResource(R.string.orders_screen_429_error_title).uppercase()
                val errorSubtitle = stringResource(R.string.orders_screen_429_error_subtitle)
                val errorIcon = if (isSystemInDarkTheme()) Icons.getTickets() else Icons.getTicketsDark()
                ErrorUI(
                    title = errorTitle,
                    subtitle = errorSubtitle,
                    buttonText = null,
                    icon = errorIcon,
                    action = {
                        // No action needed
                    }
                )
            } else {
                // The retry button requests a refresh through the view model, the same intent the
                // loaded content uses.
                val errorTitle = stringResource(R.string.orders_screen_error_title).uppercase()
                val errorSubtitle = stringResource(R.string.orders_screen_error_subtitle)
                val errorButtonText = stringResource(R.string.orders_screen_error_try_again)
                val errorIcon = if (isSystemInDarkTheme()) Icons.getHelpDark() else Icons.getHelp()
                ErrorUI(
                    title = errorTitle,
                    subtitle = errorSubtitle,
                    buttonText = errorButtonText,
                    icon = errorIcon,
                    action = { viewModel.invoke(OrdersViewModel.Intent.OnRefreshRequested) }
                )
            }

            // The help callback opens help only when both the listener and the event id are
            // present. It sends the help intent whenever a listener is set.
            // TicketsSDKSingleton.canShowHelp is passed last.
            ErrorContent(
                errorViewModel.title,
                errorViewModel.subtitle,
                errorViewModel.icon,
                errorViewModel.buttonText,
                onBackClicked,
                {
                    val contextMenuListener = TicketsSDKSingleton.contextMenuListener
                    if (contextMenuListener != null) {
                        val eventId = state.eventInfo?.eventInfo?.mEventId
                        if (eventId != null) {
                            contextMenuListener.get()?.openHelp(context, eventId)
                        }
                        viewModel.invoke(OrdersViewModel.Intent.OnHelpButtonClick)
                    }
                },
                errorViewModel.action,
                TicketsSDKSingleton.canShowHelp
            )
        }
    }
}

/**
 * Composable wrapper for [CMSPrebuiltView] that reports activity results to the given callbacks.
 */
@Composable
public fun PrebuiltModule(
    context: Context,
    prebuilt: CMSModule.Prebuilt,
    order: Order,
    onActivityResultContractOKCallback: () -> Unit,
    onActivityResultContractCancelledCallback: () -> Unit,
    onButtonClick: ((String, String) -> Unit)? = null
) {
    // The launcher is remembered across recompositions. RESULT_OK triggers the OK callback,
    // RESULT_CANCELED triggers the cancelled callback, and any other result code is ignored.
    val activityResultLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    onActivityResultContractOKCallback()
                } else if (result.resultCode == Activity.RESULT_CANCELED) {
                    onActivityResultContractCancelledCallback()
                }
            },
        )
    // The CMS view starts its activities through this launcher, so their results come back to the
    // callbacks above. onButtonClick is forwarded as its analytics callback.
    CMSPrebuiltView(
        context = context,
        prebuilt = prebuilt,
        order = order,
        intentActivityResultLauncher = activityResultLauncher,
        onAnalyticsRequested = onButtonClick
    )
}

/**
 * Draws the fixed-height bar over the header. Its black background and title fade in with
 * scrollFraction, the view tickets button appears once the header starts collapsing, and the help
 * button shows only while the header is fully open.
 */
@Composable
private fun TopBar(
    title: String,
    subtitle: String,
    hideViewTickets: Boolean,
    scrollFraction: Float,
    modifier: Modifier = Modifier,
    showHelpButton: Boolean,
    onBackClick: () -> Unit,
    onViewTicketsClick: () -> Unit,
    onHelpButtonClick: () -> Unit,
    topPadding: Dp
) {
    // This controller is created here without a graph, so its back stack is empty, popBackStack
    // returns false, and the back tap falls through to onBackClick.
    val navController = rememberNavController()
    val density = LocalDensity.current
    // The background is drawn before the padding, so it covers the full height. The top inset
    // padding is taken from the same fixed height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(TopAppBarDefaults.TopAppBarExpandedHeight)
            .drawBehind { drawRect(color = Color.Black, alpha = scrollFraction) }
            .padding(top = topPadding)
            .padding(
                start = TicketsSDKTheme.spacings.medium,
                top = TicketsSDKTheme.spacings.xsmall,
                end = TicketsSDKTheme.spacings.medium,
                bottom = TicketsSDKTheme.spacings.xsmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A translucent dark circle keeps the light arrow readable over any header image.
        IconButton(
            onClick = { if (!navController.popBackStack()) onBackClick() },
            modifier = Modifier.size(34.dp),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
            )
        ) {
            Icon(imageVector = MaterialIcons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back_button_content_description), tint = TicketsSDKTheme.colors.forceLight().surface)
        }
        // The title fades in over the first half of the scroll.
        val textAlpha = (scrollFraction * 2).coerceAtMost(1f)
        // The weighted middle part pushes the button box to the end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // While the title is invisible, a spacer holds the same weighted space so the buttons
            // do not move. For example, scrollFraction 0.25 gives text alpha 0.5, and 0.5 or more
            // gives 1.
            if (textAlpha == 0f) {
                Spacer(Modifier.weight(1f).padding(horizontal = TicketsSDKTheme.spacings.xsmall))
            } else {
                Column(
                    modifier = Modifier.weight(1f).padding(horizontal = TicketsSDKTheme.spacings.xsmall),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.alpha(textAlpha),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall
                    )
                }
            }
            // Both buttons share one end-aligned slot. The view tickets button needs a non-zero
            // fraction and the help button needs exactly 0, so they are never visible at the same
            // time.
            Box(contentAlignment = Alignment.CenterEnd) {
                androidx.compose.animation.AnimatedVisibility(
                    visible = scrollFraction != 0f && !hideViewTickets,
                    enter = slideInVertically { with(density) { -8.dp.roundToPx() } } + fadeIn(),
                    exit = slideOutVertically { with(density) { -8.dp.roundToPx() } } + fadeOut()
                ) {
                    // RoundedCornerShape(40) rounds the corners by 40 percent of the shorter side.
                    IconButton(
                        onClick = onViewTicketsClick,
                        modifier = Modifier
                            .background(TicketsSDKTheme.colors.primary, RoundedCornerShape(40))
                            .height(34.dp)
                    ) {
                        Icon(imageVector = MaterialIcons.Filled.ConfirmationNumber, contentDescription = stringResource(R.string.view_tickets_button_text_content_description), tint = TicketsSDKTheme.colors.onPrimary)
                    }
                }
                // The help button enters from 8dp below. With no exit animation it disappears at
                // once when scrolling starts, so it does not linger behind the tickets button.
                androidx.compose.animation.AnimatedVisibility(
                    visible = scrollFraction == 0f && showHelpButton,
                    enter = slideInVertically { with(density) { 8.dp.roundToPx() } } + fadeIn(),
                    exit = ExitTransition.None
                ) {
                    Button(
                        onClick = onHelpButtonClick,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = TicketsSDKTheme.colors.forceDark().surface.copy(alpha = 0.55f)
                        )
                    ) {
                        Icon(imageVector = MaterialIcons.AutoMirrored.Outlined.HelpOutline, contentDescription = stringResource(R.string.help_button_text))
                    }
                }
            }
        }
    }
}

/**
 * Renders the top bar fully collapsed, with no-op callbacks and no top inset.
 */
@Composable
fun TopBarFullScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 1f, Modifier, true, {}, {}, {}, 0.dp)
    }
}

/**
 * Renders the top bar at half collapse, where the title is already fully opaque.
 */
@Composable
fun TopBarHalfScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 0.5f, Modifier, true, {}, {}, {}, 0.dp)
    }
}

/**
 * Renders the top bar fully expanded: no title, help button shown.
 */
@Composable
fun TopBarZeroScrollPreview() {
    TicketsSDKTheme {
        TopBar("Event Title", "Venue Name", false, 0f, Modifier, true, {}, {}, {}, 0.dp)
    }
}

/**
 * Build view from external module and attach listener
 */
internal fun buildExternalModuleView(
    module: TicketsSDKModule,
    context: Context,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    eventSource: EventSource,
    delegate: ModuleBaseDelegate,
): ModuleBase? {
    // Branches are tried top to bottom. Each known module type is built with the arguments its
    // build takes and gets the delegate as listener. Any other ModuleBase gets the listener set on
    // itself, and anything else returns null with no listener set.
    val scope = when (module) {
        is SingleButtonModule -> module.build(context, activityResultLauncher, eventSource).apply {
            setListener(delegate)
        }
        is SeatUpgradesModule -> module.build(context).apply {
            setListener(delegate)
        }
        is HostSeatUpgradesModule -> module.build(context).apply {
            setListener(delegate)
        }
        is InvoiceModule -> module.build(context, activityResultLauncher, eventSource).apply {
            setListener(delegate)
        }
        is MoreTicketActionsModule -> module.build(context, activityResultLauncher).apply {
            setListener(delegate)
        }
        is ModuleBase -> module.apply {
            setListener(delegate)
        }
        else -> null
    }
    return scope
}

/**
 * Nested scroll connection which moves the header between the top bar height and the full header height
 */
@Composable
private fun rememberHeaderNestedScrollConnection(
    state: LazyListState,
    underHeaderOffset: Float,
    headerHeight: Float,
    topBarHeight: Float,
    onOffsetChanged: (Float) -> Unit,
): NestedScrollConnection {
    // Fling animations run in this composition-bound scope, so they are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on the current offset among others, so every offset change, including each frame of a
    // fling animation, creates a new connection whose fields start from the latest values.
    return remember(state, underHeaderOffset, headerHeight, topBarHeight, onOffsetChanged) {
        object : NestedScrollConnection {
            // Scrolls that come before the next composition each start from the offset the last one set.
            var offset = underHeaderOffset

            /**
             * Runs after the list took its share. Only a downward drag that the list could not
             * use, because it is at its top, opens the header. For example, offset 300, top bar
             * 200, header 800 and leftover 100 give offset 400, and 100 is consumed.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                // a fling's rest is left to onPostFling, which opens the header all the way
                if (delta > 0f && source == NestedScrollSource.UserInput) {
                    val previousOffset = offset
                    offset = (offset + delta).coerceIn(topBarHeight, headerHeight)
                    onOffsetChanged(offset)
                    // what the header took of the drag
                    return Offset(0f, offset - previousOffset)
                }
                return Offset.Zero
            }

            /**
             * Downward velocity left after the list's fling animates the header from the current
             * offset to fully open and consumes all of that velocity.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (available.y > 0f) {
                    coroutineScope.launch {
                        animate(underHeaderOffset, headerHeight) { value, _ -> onOffsetChanged(value) }
                    }
                    return available
                }
                return Velocity.Zero
            }

            /**
             * An upward fling while the header is not yet collapsed animates it down to the top
             * bar height. All velocity is consumed, so the list does not fling in the same
             * gesture.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                if (available.y < 0f && underHeaderOffset > topBarHeight) {
                    coroutineScope.launch {
                        animate(underHeaderOffset, topBarHeight) { value, _ -> onOffsetChanged(value) }
                    }
                    return available
                }
                return Velocity.Zero
            }

            /**
             * Upward scrolls collapse the header before the list moves. For example, offset 800
             * and delta -150 give 650, and the list scrolls nothing. Offset 250 and delta -150
             * clamp to 200, so the header takes -50 and the list scrolls the remaining -100.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                if (delta < 0f) {
                    val previousOffset = offset
                    offset = (offset + delta).coerceIn(topBarHeight, headerHeight)
                    onOffsetChanged(offset)
                    // the header takes the scroll first: the list scrolls only what is left
                    return Offset(0f, offset - previousOffset)
                }
                return Offset.Zero
            }
        }
    }
}

/**
 * Content description for the view tickets button listing every order and its tickets
 */
@Composable
private fun semanticsForViewTicketsButton(list: List<OrderUIItem>): String {
    // Built on every composition from resources. For an order shown with id 123 and two tickets,
    // this gives the button description, then the order title, the plural ticket count and each
    // ticket's own semantics, each followed by a full stop.
    val builder = StringBuilder()
    builder.append(stringResource(R.string.view_tickets_button_text_content_description))
    for (item in list) {
        if (item.showOrderId) {
            // The order title is spoken only for orders that show their id. The ticket count and
            // tickets are always included.
            builder.append(" " + stringResource(R.string.orders_screen_order_content_header_title_one, item.id) + ".")
        }
        builder.append(
            " " + pluralStringResource(
                R.plurals.view_tickets_button_text_content_content_description,
                item.tickets.size,
                item.tickets.size
            ) + ". "
        )
        for (ticket in item.tickets) {
            builder.append(ticket.info.semantics() + ". ")
        }
    }
    return builder.toString()
}
