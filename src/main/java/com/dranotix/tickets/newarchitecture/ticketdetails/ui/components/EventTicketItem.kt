/*
 * Draws one ticket or voucher card in Compose. EventTicketItem places a shadowed rectangular Card
 * inside a Box. Within the card, a BoxWithConstraints stacks, in draw order, a header, a holo foil
 * overlay, the barcode block and a details column pushed down below the header. An illuminated
 * frame overlay is drawn over the whole card last. The selected tab picks the header and the
 * detail content, and sensorDataUI is passed unchanged to both overlays.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.HoloFoilOverlayV10
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.IlluminatedFrameOverlay
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * A null image becomes an empty string for EventTicketImage. onIntent defaults to a no-op, so
 * intents from the barcode block are dropped unless a handler is passed.
 */
@Composable
internal fun EventTicketItem(
    modifier: Modifier = Modifier,
    sensorDataUI: SensorDataUI? = null,
    ticketUIItem: TicketUIItem,
    image: String?,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    onWayFindingClick: () -> Unit,
    voucher: VoucherUI? = null,
    selectedTab: TicketTabs,
    onIntent: (BaseIntent) -> Unit = {},
) {
    Box(modifier = modifier) {
        // The shadow shape has zero corner radius to match the card's RectangleShape. The colour
        // literal is ARGB, so its top byte sets the shadow's opacity.
        Card(
            modifier = Modifier.dropShadow(
                shape = RoundedCornerShape(0.dp),
                shadow = Shadow(
                    radius = EventTicketItemDefaults.CARD_SHADOW_RADIUS,
                    color = Color(0x2E121212),
                    spread = 0.dp,
                    offset = DpOffset(0.dp, EventTicketItemDefaults.CARD_SHADOW_OFFSET_Y),
                    alpha = 1f,
                ),
            ),
            shape = RectangleShape,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // BoxWithConstraints exposes maxWidth for the header-height calculation below. Its
                // children overlap, and each later child draws over the earlier ones.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    // Top offset of the details column, so it starts below the ticket image or voucher header
                    val detailsTopPadding = if (selectedTab == TicketTabs.Tickets) {
                        // The offset scales with the card width. For example, a width of 360dp
                        // gives 360 × 1.33 × 0.74846625 ≈ 358.4dp, so the offset is nearly equal
                        // to the width.
                        maxWidth * 1.33f * 0.74846625f
                    } else {
                        // On the voucher tab, the offset equals the height of the surface strip
                        // below, so the details start right under it.
                        EventTicketItemDefaults.VOUCHER_IMAGE_HEIGHT
                    }
                    if (selectedTab == TicketTabs.Tickets) {
                        EventTicketImage(image.orEmpty())
                    } else {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(EventTicketItemDefaults.VOUCHER_IMAGE_HEIGHT)
                                .background(TicketsSDKTheme.colors.surface, RectangleShape),
                        )
                    }
                    // matchParentSize sizes the overlay to the box as measured by the other
                    // children, without adding to that size. Because it comes after the header, it
                    // draws over it.
                    HoloFoilOverlayV10(
                        sensorDataUI,
                        Modifier
                            .background(Color.Transparent, RectangleShape)
                            .fillMaxWidth()
                            .matchParentSize(),
                    )
                    // Drawn after the foil overlay, so the barcode block sits above the foil.
                    EventTicketItemBarcode(
                        ticketUIItem,
                        voucher,
                        shouldShowTmLogo,
                        shouldShowAlternateDependentMessage,
                        onIntent,
                    )
                    // The top padding reserves the header's height, so the detail content does not
                    // overlap the image or the strip.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = detailsTopPadding),
                    ) {
                        if (selectedTab == TicketTabs.Tickets) {
                            EventTicketItemBarcodeDetails(Modifier.fillMaxWidth(), ticketUIItem)
                        } else {
                            VoucherItemDetails(Modifier.fillMaxWidth(), voucher)
                        }
                        // Runs on both tabs; selectedTab and voucher let it tell the cases apart.
                        EventTicketItemDetails(selectedTab, voucher, ticketUIItem, onWayFindingClick)
                    }
                }
            }
        }
        // Placed after the Card in the outer Box, so it draws over all card content and matches
        // the Card's bounds.
        IlluminatedFrameOverlay(
            sensorDataUI,
            Modifier.fillMaxWidth().matchParentSize(),
        )
    }
}

/**
 * first() throws if ticketUIItems or that item's vouchers list is empty, so the supplied TicketUI
 * needs at least one of each.
 */
@Preview
@Composable
fun EventTicketItemPreview(
    ticket: TicketUI,
) {
    val firstTicketUIItem = ticket.ticketUIItems.first()
    TicketsSDKTheme(false) {
        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem = firstTicketUIItem,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = firstTicketUIItem.vouchers.first(),
            selectedTab = TicketTabs.Tickets,
        )
    }
}

/**
 * Same setup as the ticket preview, but on the Vouchers tab. Here the header is the plain surface
 * strip and VoucherItemDetails shows the voucher, so the null image is never used.
 */
@Preview
@Composable
fun EventTicketItemVoucherPreview(
    voucher: TicketUI,
) {
    val firstTicketUIItem = voucher.ticketUIItems.first()
    TicketsSDKTheme(false) {
        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem = firstTicketUIItem,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = firstTicketUIItem.vouchers.first(),
            selectedTab = TicketTabs.Vouchers,
        )
    }
}
