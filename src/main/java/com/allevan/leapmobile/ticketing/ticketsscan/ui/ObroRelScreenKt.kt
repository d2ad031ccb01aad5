/*
 * Draws the tickets-scan screen. ObroRelScreen collects the scanner's state and dispatches its
 * actions, while ObroRelContent turns that state into a loading or no-tickets placeholder with a
 * reload button, or into the ticket list. A single ticket is shown centred and alone; several are
 * shown in a snapping horizontal carousel, each card with an "index of count" header. Every card
 * stacks a barcode, a name summary and a footer, and tapping the footer asks for that ticket's
 * details. The sheet appears and disappears only as state.ticketDetails turns non-null and back to
 * null, so opening and closing make a round trip through the store.
 */
package com.allevan.leapmobile.ticketing.ticketsscan.ui

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.TicketingColors.obroRel as DesignColors
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import com.allevan.leapmobile.ticketing.models.Ticket
import com.allevan.leapmobile.ticketing.ticketsscan.ObroRelData
import emptystate.NoTicketsEmptyState
import app.lambdas.localLocalization as LocalTranslator
import localization.lookupOrDefault
import placeholders.fillPlaceholder
import textstyles.TicketingTextStyles.obroRel as DesignTypography
import androidx.compose.runtime.collectAsState
import obrorel.ObroRelAction
import obrorel.ObroRelDependencies

/**
 * Two rows: a translated label, then the ticket's name. A null name shows as empty text, and a
 * long name is cut to one line with an ellipsis.
 */
@Composable
private fun TicketSummary(ticket: Ticket) {
    val colors = DesignColors.content
    val typography = DesignTypography.content

    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // weight(1f) gives the label whatever width the row has left after its other children.
        Text(
            text = LocalTranslator.current.lookupOrDefault("ticketing.ticket_scan.user_name"),
            color = colors.color("subtitle") { Color.Gray },
            style = typography.style("fieldTitle", TextStyleSizes.headlineS),
            modifier = Modifier.weight(1f),
        )
        Spacer(Modifier.height(16.dp))
    }
    Spacer(Modifier.height(4.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The name takes half the row's width; the following Text fills the remaining half and is
        // aligned to the end.
        Text(
            text = ticket.name.orEmpty(),
            color = colors.textColor(),
            style = typography.style("field", TextStyleSizes.headlineM),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth(0.5f),
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = "",
            color = colors.textColor(),
            style = typography.style("field", TextStyleSizes.headlineM),
            textAlign = TextAlign.End,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Shows the details in a modal sheet that opens fully expanded, with no half-open stop because
 * skipPartiallyExpanded is set. The caller owns the state: this function never clears details
 * itself and only reports dismissal through onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DetailsBottomSheet(
    details: ObroRelState.Details?,
    onDismiss: () -> Unit,
) {
    val colors = DesignColors.content
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keeps the last shown details so the sheet can animate out before it is cleared
    var sheetContents by remember { mutableStateOf(details) }

    // The effect restarts each time details changes. hide() suspends until the slide-out animation
    // ends, so sheetContents is cleared and the sheet leaves composition only after it has visibly
    // closed. If details turns non-null again mid-animation, the effect is cancelled before the
    // clear runs.
    LaunchedEffect(details) {
        if (details == null) {
            sheetState.hide()
            sheetContents = null
        }
    }
    // This assignment runs during composition, not in the effect, so a newly selected ticket's
    // sheet appears in the same frame. A null is never copied here, which leaves clearing to the
    // effect above.
    if (details != null) sheetContents = details

    // Both the sheet's own dismiss request and the content's close action go to onDismiss. The
    // sheet stays composed until details arrives as null and the effect clears sheetContents.
    sheetContents?.let { d ->
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            containerColor = colors.color("background") { Color.White },
            dragHandle = {
                BottomSheetDefaults.DragHandle(color = colors.textColor())
            },
        ) {
            TicketDetailsContent(
                details = d,
                closeDetails = onDismiss,
            )
        }
    }
}

/**
 * A divider and a centred, translated label that acts as the "view details" button.
 */
@Composable
private fun TicketDetailsFooter(
    onClick: () -> Unit,
) {
    val colors = DesignColors.content
    val typography = DesignTypography.content

    Divider(
        color = colors.color("separator") { Color.LightGray },
        thickness = 1.dp,
    )
    // padding is applied before clickable, so the outer 10dp ring is not part of the tap target;
    // only the inner full-width area is.
    Text(
        text = LocalTranslator.current.lookupOrDefault("ticketing.ticket_scan.ticket_details"),
        color = colors.color("footer") { Color.Black },
        style = typography.style("footer", TextStyleSizes.headlineM),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .clickable { onClick() },
    )
}

/**
 * A stateless screen body: every change comes in through state and every user action leaves
 * through the callbacks. The sheet is placed outside the Box, so it stays composed whichever
 * branch below is shown.
 */
@Composable
fun ObroRelContent(
    state: ObroRelState,
    images: ObroRelData.Images,
    onReloadClick: () -> Unit,
    onViewDetailsClick: (Ticket) -> Unit,
    onDetailsClosed: () -> Unit,
) {
    DetailsBottomSheet(
        details = state.ticketDetails,
        onDismiss = onDetailsClosed,
    )
    Box(
        modifier = Modifier
            .background(DesignColors.background())
            .fillMaxSize(),
    ) {
        // The order of the checks matters. isLoading is tested first, so a loading state that
        // still holds tickets shows the loading placeholder. An empty list comes next, and the
        // ticket list is drawn only when neither applies.
        when {
            state.isLoading -> {
                EmptyState(
                    image = images.loading,
                    title = LocalTranslator.current.lookupOrDefault("common.loading"),
                    subtitle = LocalTranslator.current.lookupOrDefault("ticketing.tickets_scan.loading.subtitle"),
                    onReloadClick = onReloadClick,
                )
            }

            state.tickets.isEmpty() -> {
                EmptyState(
                    image = images.noTickets,
                    title = LocalTranslator.current.lookupOrDefault("ticketing.tickets_scan.no_tickets.title"),
                    subtitle = LocalTranslator.current.lookupOrDefault("ticketing.tickets_scan.no_tickets.subtitle"),
                    onReloadClick = onReloadClick,
                )
            }

            else -> {
                // Trace of the arguments: ticketBackground (null becomes "") goes in as title,
                // ticketLogo as subtitle and ticketBackgroundColor as description. TicketList then
                // forwards title as imageUrl, subtitle as title and description as subtitle to
                // each card.
                TicketList(
                    tickets = state.tickets,
                    title = state.ticketBackground.orEmpty(),
                    subtitle = state.ticketLogo.orEmpty(),
                    description = state.ticketBackgroundColor,
                    onSelect = onViewDetailsClick,
                )
            }
        }
    }
}

/**
 * Lays out the tickets under a warning line, choosing the single-card or carousel layout by list
 * size.
 */
@Composable
private fun TicketList(
    tickets: List<Ticket>,
    title: String,
    subtitle: String,
    description: String,
    onSelect: (Ticket) -> Unit,
) {
    // Screen width minus the carousel's horizontal content padding on both sides
    val cardWidth = remember {
        (Resources.getSystem().displayMetrics.let { it.widthPixels / it.density } - 46 * 2).dp
    }

    // The screenshot warning sits above both layouts, so it is shown for one ticket as well as for
    // many.
    Column {
        // Add screenshot warning text
        Text(
            text = LocalTranslator.current.lookupOrDefault("ticketing.ticket_scan.screenshots_prevented"),
            color = DesignColors.content.color("screenshotWarning") { Color.Gray },
            style = DesignTypography.content.style("screenshotWarning", TextStyleSizes.captionS),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )

        when {
            // One ticket: it is centred, and selected = false hides the header. index and count
            // are therefore never displayed here. single() cannot fail in this branch because the
            // size is exactly 1.
            tickets.size == 1 -> {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    val ticket = tickets.single()
                    TicketCard(
                        ticket = ticket,
                        cardWidth = cardWidth,
                        selected = false,
                        index = 1,
                        count = 1,
                        imageUrl = title,
                        title = subtitle,
                        subtitle = description,
                        onClick = onSelect,
                    )
                }
            }

            else -> {
                // Two or more tickets go to the carousel. ObroRelContent never passes an empty
                // list, because that case is routed to EmptyState first.
                TicketsCarousel(
                    tickets = tickets,
                    cardWidth = cardWidth,
                    imageUrl = title,
                    title = subtitle,
                    subtitle = description,
                    onSelect = onSelect,
                )
            }
        }
    }
}

/**
 * Every card is as wide as the viewport minus the 46dp side padding, so one card fills the view at
 * a time. Snap fling makes a swipe stop on an item boundary rather than between two cards.
 */
@Composable
fun TicketsCarousel(
    tickets: List<Ticket>,
    cardWidth: Dp,
    imageUrl: String,
    title: String,
    subtitle: String,
    onSelect: (Ticket) -> Unit,
) {
    val listState = rememberLazyListState()

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = 46.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
    ) {
        // Each card is passed selected = true, so every card shows its own header. The index is
        // made 1-based: the third of five tickets gets index 3 and count 5.
        itemsIndexed(tickets) { index, ticket ->
            TicketCard(
                ticket = ticket,
                cardWidth = cardWidth,
                selected = true,
                index = index + 1,
                count = tickets.size,
                imageUrl = imageUrl,
                title = title,
                subtitle = subtitle,
                onClick = onSelect,
            )
        }
    }
}

/**
 * Fills the translated carousel template by passing the index and then the total, both as strings,
 * to fillPlaceholder in that order.
 */
@Composable
fun CarouselHeader(currentIndex: Int, totalCount: Int) {
    val headerText = LocalTranslator.current.lookupOrDefault("ticketing.ticket_scan.ticket_carousel").fillPlaceholder(
        currentIndex.toString(),
        totalCount.toString(),
    )

    Text(
        text = headerText,
        color = DesignColors.content.color("header") { Color.Black },
        style = DesignTypography.content.style("header", TextStyleSizes.headlineM),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth(),
    )
}

/**
 * Wraps TicketBarcode in a flat card with rounded corners. Its container colour is a literal
 * white, not one read from DesignColors.
 */
@Composable
private fun TicketCodeCard(
    ticket: Ticket,
    modifier: Modifier,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        TicketBarcode(ticket = ticket)
    }
}

/**
 * A fixed-width card that stacks an optional header, the barcode, the summary and the footer, in
 * that order.
 */
@Composable
fun TicketCard(
    ticket: Ticket,
    cardWidth: Dp,
    selected: Boolean,
    index: Int,
    count: Int,
    imageUrl: String,
    title: String,
    subtitle: String,
    onClick: (Ticket) -> Unit,
) {
    val colors = DesignColors.content
    val shape = RoundedCornerShape(20.dp)

    Card(
        modifier = Modifier.width(cardWidth),
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = colors.color("background") { Color.White }),
    ) {
        // The header is drawn only for carousel cards.
        if (selected) {
            CarouselHeader(currentIndex = index, totalCount = count)
        }
        // Inside the card, the 16dp padding insets the barcode card from every edge.
        TicketCodeCard(
            ticket = ticket,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        )
        TicketSummary(ticket = ticket)
        // The footer's lambda captures this card's ticket, so a tap reports the ticket that was
        // drawn rather than whichever one is currently scrolled into view.
        TicketDetailsFooter(onClick = { onClick(ticket) })
    }
}

/**
 * A shared layout for the loading and no-tickets states: an illustration with a title and
 * subtitle, then a full-width reload button 114dp below it. The button's text style comes from the
 * emptyState group, while its colours come from the button group.
 */
@Composable
private fun EmptyState(
    image: String,
    title: String,
    subtitle: String,
    onReloadClick: () -> Unit,
) {
    val colors = DesignColors
    val typography = DesignTypography

    Column(
        modifier = Modifier.padding(horizontal = 32.dp, vertical = 56.dp),
    ) {
        NoTicketsEmptyState(
            image = image,
            title = title,
            subtitle = subtitle,
            titleColor = colors.emptyState.color("title") { Color.Black },
            titleTypography = typography.emptyState.style("title", TextStyleSizes.titleL),
            subtitleColor = colors.emptyState.color("subtitle") { Color.Gray },
            subtitleTypography = typography.emptyState.style("subtitle", TextStyleSizes.headlineL),
        )
        Spacer(Modifier.height(114.dp))
        Button(
            onClick = onReloadClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.button.color("background") { Color.Black },
            ),
        ) {
            Text(
                text = LocalTranslator.current.lookupOrDefault("common.reload"),
                color = colors.button.textColor(),
                style = typography.emptyState.style("button", TextStyleSizes.headlineM),
            )
        }
    }
}

/**
 * The tickets-scan screen of [viewModel]: its store's state drawn by [ObroRelContent]; [onReload]
 * fetches the tickets again, a ticket's footer opens its details and closing them hides them.
 */
@Composable
internal fun ObroRelScreen(viewModel: ObroRelDependencies, images: ObroRelData.Images, onReload: () -> Unit) {
    // collectAsState subscribes to the scanner's state flow and recomposes this screen on each new
    // value.
    val state by viewModel.scanner.state.collectAsState()
    // The screen holds no state of its own. Opening and closing details only dispatch actions, and
    // the resulting ticketDetails value comes back through state.
    ObroRelContent(
        state = state as ObroRelState,
        images = images,
        onReloadClick = onReload,
        onViewDetailsClick = { viewModel.scanner.dispatch(ObroRelAction.ViewTicketDetails(it)) },
        onDetailsClosed = { viewModel.scanner.dispatch(ObroRelAction.CloseTicketDetails) },
    )
}
