/*
 * Shows a horizontally paged carousel of ticket or voucher cards with a page indicator beneath it.
 * TicketsPager keeps one PagerState per tab and passes the one that matches selectedTab to both
 * HorizontalPager and TicketCount. While the pager scrolls, TicketCount draws up to five dots
 * through TicketCountDots; at rest it shows a "current of total" label. Page changes are reported
 * to the caller only from the tickets pager state. On first layout the column records its width,
 * then slides in from the right as it becomes visible.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws the indicator pill for a pager, reading pageCount and currentPage straight from the state
 * so it recomposes as the pager moves.
 */
@Composable
internal fun TicketCount(pagerState: PagerState) {
    val pageCount = pagerState.pageCount
    // The pill is wider for more pages, because five or more pages show the five-dot window, four
    // pages show four dots, and fewer show fewer. For example, 6 pages give 94, 4 give 88 and 3
    // give 76.
    val dotsWidth = when {
        pageCount >= 5 -> 94
        pageCount == 4 -> 88
        else -> 76
    }.toFloat()
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .height(22.dp)
            .width(dotsWidth.dp)
            .background(
                color = TicketsSDKTheme.colors.surfaceContainerVariant,
                shape = RoundedCornerShape(12.dp),
            ),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // derivedStateOf makes the dots-or-text switch recompose only when the scrolling flag
        // flips, not on every scroll frame.
        val pagerScrolling by remember(pagerState) { derivedStateOf { pagerState.isScrollInProgress } }
        val currentPage = pagerState.currentPage
        // Dots appear only while a swipe or animation is in progress; otherwise the text label
        // below is shown.
        if (pagerScrolling) {
            // With fewer than five pages, every page gets a full-size dot and no shrinking is
            // needed.
            if (pageCount < 5) {
                for (i in 0 until pageCount) {
                    TicketCountDots(i == currentPage, false, false)
                }
            } else {
                // These three are the last three page indices; they decide when the window stops
                // sliding and the selected dot moves right. With 7 pages they are 4, 5 and 6.
                val penultimate = pageCount - 3
                val last = pageCount - 2
                val lastest = pageCount - 1
                // Position of the selected dot within the five visible dots
                val listIndex = when (currentPage) {
                    // Pages 0 and 1 sit at their own slot, the last two pages take slots 3 and 4,
                    // and every page in between stays centred in slot 2.
                    0, 1 -> currentPage
                    last -> 3
                    lastest -> 4
                    else -> 2
                }
                // Exactly five dots are drawn for five or more pages; shrinking dots at an edge
                // hint that more pages lie beyond it.
                for (i in 0 until 5) {
                    // Near the start, the selected dot is at slot 0 or 1, and slots 3 and 4 taper
                    // to smaller and smallest. For page 0 that gives selected, normal, normal,
                    // smaller, smallest.
                    if (listIndex < 2) {
                        if (i == listIndex) {
                            TicketCountDots(true, false, false)
                        } else if (i == 3) {
                            TicketCountDots(false, true, false)
                        } else if (i == 4) {
                            TicketCountDots(false, false, true)
                        } else {
                            TicketCountDots(false, false, false)
                        }
                    } else if (listIndex == 2) {
                        // Centred case: the left pair tapers unless currentPage is 2, where
                        // nothing lies further left. The right pair tapers unless currentPage is
                        // the penultimate index. With 7 pages on page 3 the result is smallest,
                        // smaller, selected, smaller, smallest. With 5 pages on page 2 both
                        // exceptions hold, so the four other dots are full size.
                        when (i) {
                            0 -> {
                                when (currentPage) {
                                    2 -> TicketCountDots(false, false, false)
                                    else -> TicketCountDots(false, false, true)
                                }
                            }

                            1 -> {
                                when (currentPage) {
                                    2 -> TicketCountDots(false, false, false)
                                    else -> TicketCountDots(false, true, false)
                                }
                            }

                            2 -> TicketCountDots(true, false, false)
                            3 -> {
                                when (currentPage) {
                                    penultimate -> TicketCountDots(false, false, false)
                                    else -> TicketCountDots(false, true, false)
                                }
                            }

                            4 -> {
                                when (currentPage) {
                                    penultimate -> TicketCountDots(false, false, false)
                                    else -> TicketCountDots(false, false, true)
                                }
                            }
                        }
                    } else if (listIndex == 3) {
                        // Second-to-last page: the left edge tapers and the selection sits in slot
                        // 3, giving smallest, smaller, normal, selected, normal.
                        when (i) {
                            0 -> TicketCountDots(false, false, true)
                            1 -> TicketCountDots(false, true, false)
                            3 -> TicketCountDots(true, false, false)
                            else -> TicketCountDots(false, false, false)
                        }
                    } else if (listIndex == 4) {
                        // Last page: the selection sits in the final slot, giving smallest,
                        // smaller, normal, normal, selected.
                        when (i) {
                            0 -> TicketCountDots(false, false, true)
                            1 -> TicketCountDots(false, true, false)
                            4 -> TicketCountDots(true, false, false)
                            else -> TicketCountDots(false, false, false)
                        }
                    }
                }
            }
        } else {
            // Page numbers are shown one-based, so page index 0 of 3 reads "1 of 3".
            Text(
                text = "${currentPage + 1} of $pageCount",
                style = TicketsSDKTheme.typography.bodySmall,
                color = TicketsSDKTheme.colors.onSurface,
            )
        }
    }
}

/**
 * Draws one indicator dot. Selection takes precedence for width, while the size flags alone decide
 * height.
 */
@Composable
fun TicketCountDots(
    isDotSelected: Boolean = false,
    isDotSmaller: Boolean = false,
    isDotSmallest: Boolean = false,
) {
    // Widths are 20 when selected, 6 for smaller, 4 for smallest and 8 otherwise. A selected dot
    // is therefore a 20-by-8 pill.
    val dotWidth = if (isDotSelected) {
        20
    } else if (isDotSmaller) {
        6
    } else if (isDotSmallest) {
        4
    } else 8
    // Height ignores isDotSelected, so a selected dot keeps the normal height of 8 unless a size
    // flag is also set.
    val dotHeight = if (isDotSmaller) {
        6
    } else if (isDotSmallest) {
        4
    } else 8
    Box(
        modifier = Modifier
            .width(dotWidth.dp)
            .height(dotHeight.dp)
            .background(
                color = if (isDotSelected) {
                    TicketsSDKTheme.colors.pageIndicatorSelected
                } else {
                    TicketsSDKTheme.colors.pageIndicatorUnselected
                },
                shape = RoundedCornerShape(4.dp),
            ),
    )
}

@Preview(name = "Ticket Count Dots Selected")
@Composable
fun TicketCountDotsSelectedPreview() {
    TicketsSDKTheme {
        TicketCountDots(
            isDotSelected = true,
            isDotSmaller = false,
            isDotSmallest = false,
        )
    }
}

@Preview(name = "Ticket Count Dots Smaller")
@Composable
fun TicketCountDotsSmallerPreview() {
    TicketsSDKTheme {
        TicketCountDots(
            isDotSelected = false,
            isDotSmaller = true,
            isDotSmallest = false,
        )
    }
}

@Preview(name = "Ticket Count Dots Smallest")
@Composable
fun TicketCountDotsSmallestPreview() {
    TicketsSDKTheme {
        TicketCountDots(
            isDotSelected = false,
            isDotSmaller = false,
            isDotSmallest = true,
        )
    }
}

/**
 * Five pages is the smallest count that uses the five-dot window; at rest the preview shows the "1
 * of 5" text.
 */
@Preview(name = "Ticket Count")
@Composable
fun TicketCountPreview() {
    val pagerState = rememberPagerState(pageCount = { 5 })
    TicketsSDKTheme {
        TicketCount(pagerState = pagerState)
    }
}

/**
 * Builds the card carousel for the selected tab and places the page indicator under it when there
 * is more than one page.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun TicketsPager(
    selectedTab: TicketTabs,
    ticketUIItems: List<TicketUIItem>,
    index: Int,
    image: String?,
    sensorDataUI: SensorDataUI? = null,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    vouchers: List<VoucherUI>,
    modifier: Modifier,
    onWayFindingClick: (ticketId: String) -> Unit,
    onTicketPageChanged: (TicketUIItem) -> Unit,
    onIntent: (BaseIntent) -> Unit = {},
) {
    // The ticket pager starts at the caller's index, and its page count follows the current
    // ticketUIItems size on each read.
    val pagerState = rememberPagerState(
        initialPage = index,
        pageCount = { ticketUIItems.size },
    )
    // The voucher pager always starts on its first page.
    val vouchersPagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { vouchers.size },
    )
    // Only the pager state for the active tab drives the carousel and the indicator, so each tab
    // keeps its own position.
    val pagerStateSelected = if (selectedTab == TicketTabs.Tickets) {
        pagerState
    } else {
        vouchersPagerState
    }
    val peekAmount = 25.dp
    val itemSpacing = 12.dp
    // A width of 0 means layout has not happened yet; it gates the entrance animation.
    val width = remember { mutableIntStateOf(0) }
    val offsetX = remember { Animatable(0f) }
    // Alpha starts at 0 so the column stays hidden until it can be placed off-screen and slid in.
    val visibilityAlpha = remember { mutableFloatStateOf(0f) }

    // Report the ticket shown after each page change
    LaunchedEffect(pagerState.currentPage) {
        // This effect is keyed to the ticket pager's page, so swiping in the vouchers tab does not
        // re-run it.
        val ticketUIItem = ticketUIItems[pagerState.currentPage]
        onTicketPageChanged(ticketUIItem)
    }

    // Trigger animation when width is known
    LaunchedEffect(width.intValue) {
        // The column jumps one full width to the right, becomes visible, then animates back to x =
        // 0 over 500 ms. Because the effect is keyed to the width, it re-runs only if that width
        // changes.
        if (width.intValue > 0) {
            offsetX.snapTo(width.intValue.toFloat())
            visibilityAlpha.floatValue = 1f
            offsetX.animateTo(targetValue = 0f, animationSpec = tween(durationMillis = 500))
        }
    }
    Column(
        modifier = modifier
            .background(color = TicketsSDKTheme.colors.surfaceVariant, shape = RectangleShape)
            .fillMaxSize()
            .alpha(visibilityAlpha.floatValue)
            .onGloballyPositioned { coordinates ->
                if (width.intValue == 0) {
                    // The width is captured only on the first layout, so later layout passes do
                    // not restart the slide-in.
                    width.intValue = coordinates.size.width
                }
            }
            .offset { IntOffset(offsetX.value.toInt(), 0) },
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxWithConstraints {
            // Subtracting the peek on both sides, with matching content padding, lets neighbouring
            // cards show 25dp at each edge. A 360dp-wide box gives 310dp cards.
            val itemWidth = maxWidth - peekAmount * 2
            HorizontalPager(
                state = pagerStateSelected,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(color = TicketsSDKTheme.colors.surfaceVariant, shape = RectangleShape)
                    .fillMaxSize(),
                contentPadding = PaddingValues(horizontal = peekAmount),
                pageSize = PageSize.Fixed(itemWidth),
                pageSpacing = itemSpacing,
            ) { position ->
                val ticketUIItem = ticketUIItems.getOrNull(position)
                    ?: ticketUIItems.lastOrNull() ?: return@HorizontalPager

                // In the vouchers tab a position past the list falls back to the last voucher.
                // With no vouchers the page is left empty, as it is when there are no tickets.
                val voucherUIItem: VoucherUI? = if (selectedTab == TicketTabs.Vouchers) {
                    vouchers.getOrNull(position)
                        ?: vouchers.lastOrNull() ?: return@HorizontalPager
                } else null

                // Only the settled page is exposed to accessibility services, so off-screen cards
                // are not read aloud.
                val isCurrentPage = position == pagerStateSelected.currentPage

                EventTicketItem(
                    modifier = Modifier
                        .width(itemWidth)
                        .graphicsLayer {
                            // Shrink pages slightly as they move away from the center
                            val pageOffset = (pagerStateSelected.currentPage - position) +
                                pagerStateSelected.currentPageOffsetFraction
                            // Only the height shrinks, by 0.2 per page of distance, and it never
                            // goes below 0.96. A card 0.1 pages from the centre gets 0.98, the
                            // centred card gets 1.0, and a neighbour one page away clamps to 0.96.
                            scaleY = max(0.96f, 1f - abs(pageOffset) * 0.2f)
                        }
                        .semantics(mergeDescendants = false) {
                            if (!isCurrentPage) {
                                invisibleToUser()
                            }
                        },
                    ticketUIItem = ticketUIItem,
                    image = image,
                    sensorDataUI = sensorDataUI,
                    shouldShowTmLogo = shouldShowTmLogo,
                    shouldShowAlternateDependentMessage = shouldShowAlternateDependentMessage,
                    onWayFindingClick = {
                        onWayFindingClick(ticketUIItem.id)
                    },
                    selectedTab = selectedTab,
                    voucher = voucherUIItem,
                    onIntent = onIntent,
                    )
            }
        }
        // A single page gets no indicator, since there is nothing to count.
        if (pagerStateSelected.pageCount > 1) {
            TicketCount(pagerStateSelected)
        }
    }
}

/**
 * The preview opens the ticket list on its second page with optional extras turned off.
 */
@Preview(name = "Single Ticket")
@Composable
fun TicketsPagerPreview(
    ticket: TicketUI,
) {
    TicketsSDKTheme {
        TicketsPager(
            selectedTab = TicketTabs.Tickets,
            ticketUIItems = ticket.ticketUIItems,
            index = 1,
            image = null,
            sensorDataUI = null,
            shouldShowTmLogo = false,
            shouldShowAlternateDependentMessage = false,
            vouchers = emptyList(),
            modifier = Modifier,
            onWayFindingClick = {},
            onTicketPageChanged = {},
        )
    }
}
