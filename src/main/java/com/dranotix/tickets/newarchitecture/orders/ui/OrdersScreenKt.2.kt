package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBar
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.ExtrasTabContent
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.math.roundToInt
import app.ui.layout.c1_2
import app.ui.compose.sa_2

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
    var showFab by remember { mutableStateOf(true) }
    var tabIndex by remember { mutableIntStateOf(0) }
    val topBarHeight = with(LocalDensity.current) { sa_2.b.toPx() }
    var headerHeight by remember { mutableFloatStateOf(0.0f) }
    var fabHeight by remember { mutableFloatStateOf(0.0f) }
    val xlargeSpacing = TicketsSDKTheme.spacings.xlarge
    var underHeaderOffset by remember { mutableFloatStateOf(0.0f) }
    val lazyListState = rememberLazyListState()
    // Animates changes to the offset so the content slides instead of jumping. The float is
    // truncated to whole pixels.
    val animatedOffset by animateIntOffsetAsState(
        targetValue = IntOffset(0, underHeaderOffset.toInt()),
        label = "offset"
    )
    // Empty parts are dropped so no stray comma appears. "Arena" and "Austin, TX" give "Arena,
    // Austin, TX". When both are empty the result is "".
    val venueName = listOfNotNull(
        eventInfo.venue.ifEmpty { null },
        eventInfo.info.eventCityWithRegion.ifEmpty { null }
    ).joinToString(", ")
    val density = LocalDensity.current
    val nestedScrollConnection = rememberHeaderNestedScrollConnection(
        lazyListState,
        underHeaderOffset,
        headerHeight,
        topBarHeight,
        { underHeaderOffset = it }
    )
    // Opening tab 1 moves the content up under the top bar, which makes progress 1 so the header
    // reads as fully collapsed.
    LaunchedEffect(tabIndex) {
        if (tabIndex == 1) {
            lazyListState.f()
            underHeaderOffset = topBarHeight
        }
    }
    val moduleViewAnalyticsState = rememberModuleViewAnalyticsState()
    // Keyed only on the list state, so a new tabs list does not restart tracking and the list
    // captured at launch stays in use.
    LaunchedEffect(lazyListState) {
        moduleViewAnalyticsState.trackModuleViews(lazyListState, tabs)
    }
    // 0 while the header is fully shown, 1 once it has collapsed to the top bar
    val progress = if (headerHeight == 0.0f) 0.0f
    else (headerHeight - underHeaderOffset) / (headerHeight - topBarHeight)
    Box(modifier = c1_2.c(modifier.fillMaxSize()).nestedScroll(nestedScrollConnection)) {
        Box {
            OrdersScreenHeader(
                eventInfo.imageUrl,
                eventInfo.dateTime,
                eventInfo.name,
                venueName,
                eventInfo.orderAmount,
                eventInfo.hideViewTickets,
                Modifier.onGloballyPositioned { coordinates ->
                    headerHeight = coordinates.size.height.toFloat()
                    // Each header layout resets the offset to the full header height, so the
                    // content column starts right under the header and any collapse from scrolling
                    // is dropped.
                    underHeaderOffset = headerHeight
                },
                { onBackClick() },
                semanticsForViewTicketsButton(orders)
            )
            // Dimming overlay over the part of the header below the top bar. With a 600px header
            // and a 200px top bar it is 400px tall and 200px down, with alpha 0 at offset 600, 0.5
            // at 400 and 1 at 200.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(with(density) { (headerHeight - topBarHeight).toDp() })
                    .offset { IntOffset(0, topBarHeight.roundToInt()) }
                    .drawBehind { drawRect(color = Color.Black, alpha = progress) }
            )
        }
        Column(modifier = Modifier.offset { animatedOffset }) {
            // The tab row appears only when extras are enabled, so tabIndex can become 1 only
            // through it.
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
            // Tab 0 shows the orders list and tab 1 the extras. Any other index shows nothing.
            when (tabIndex) {
                0 -> {
                    val listModifier = Modifier.fillMaxSize().background(TicketsSDKTheme.colors.surface)
                    val topPadding = contentPadding.calculateTopPadding()
                    val verticalPadding = contentPadding.calculateBottomPadding() + topPadding
                    // Leaves room for the action bar's measured height plus the xlarge spacing it
                    // sits above, so the last item can scroll clear of it. Both content insets
                    // count here because the list ignores the top one.
                    val listBottomPadding = with(density) { fabHeight.toDp() } + verticalPadding + xlargeSpacing
                    LazyColumn(
                        modifier = listModifier,
                        state = lazyListState,
                        contentPadding = PaddingValues(bottom = with(density) { topBarHeight.toDp() } + listBottomPadding),
                        verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium)
                    ) {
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
                                onLoyaltyLink,
                                { showFab = it }
                            )
                        }
                    }
                }

                1 -> {
                    // Set while composing, so the action bar is hidden whenever the extras tab
                    // shows. On tab 0, only the list items' callback sets it again.
                    showFab = false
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
        if (showFab) {
            // The measured height feeds the list's bottom padding. While the bar is hidden,
            // fabHeight keeps its last value.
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
