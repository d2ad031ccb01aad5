/*
 * Builds the barcode area of a ticket card in Compose and the notices that can take its place.
 * EventTicketItemBarcode stacks a header, an optional assign banner and a content column in one
 * Box. For identity-entry items the column holds only in-app verification text. For other items it
 * animates into BarcodeOrMessaging, which picks on the item's barcodeOrMessaging variant: a live
 * CalriVexComposable barcode with an optional voucher label, a delayed-delivery notice, or one of
 * the wallet, verification or own-device notices. Most notices share one frame: a thin translucent
 * white border over an 80% onErrorContainer fill, with small padding around the text.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import android.text.Html
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.presence.BarcodeError
import com.dranotix.presence.CalriVexComposable
import com.dranotix.presence.CalriVexFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.newarchitecture.util.toAnnotatedString
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper

/**
 * Entry point for one ticket item. Items with isIdentityEntry always take the verification path
 * and never reach the barcode. voucherUI is passed through to BarcodeOrMessaging unchanged. setup
 * is accepted but not called in this function.
 */
@Composable
internal fun EventTicketItemBarcode(
    ticketUIItem: TicketUIItem,
    voucherUI: VoucherUI? = null,
    includeScreenCaptureDetection: Boolean = false,
    shouldShowAssignInfo: Boolean = false,
    setup: (BaseIntent) -> Unit = { }
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        EventTicketItemHeader(
            ticketUIItem.wayfinding.backgroundColor,
            ticketUIItem.isFaceValue,
            includeScreenCaptureDetection
        )
        // The banner's first argument is the item's own nullable shouldShowAssignInfo; the second
        // is this function's shouldShowAssignInfo parameter. Their roles are set by
        // AssignTicketsBanner's parameter order.
        if (ticketUIItem.isIdentityEntry) {
            AssignTicketsBanner(ticketUIItem.shouldShowAssignInfo, shouldShowAssignInfo)
        }
        // matchParentSize keeps the column out of the Box's own measurement. The Box therefore
        // takes its size from the header and banner, and the column is laid over that area inside
        // the padding.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = TicketsSDKTheme.spacings.large,
                    vertical = if (ticketUIItem.isIdentityEntry) {
                        EventTicketItemBarcodeDefaults.VERTICAL_PADDING_IDENTITY
                    } else {
                        EventTicketItemBarcodeDefaults.VERTICAL_PADDING_STANDARD
                    }
                )
                .align(Alignment.TopCenter)
                .matchParentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // identityEntryInfoUrl is forwarded as is. A null or empty URL gives plain text with
            // no link.
            if (ticketUIItem.isIdentityEntry) {
                InAppVerificationMessaging(identityEntryInfoUrl = ticketUIItem.identityEntryInfoUrl)
            } else {
                val barCodeVisibilityType = ticketUIItem.barCodeVisibilityType
                // The transition runs only when barCodeVisibilityType changes, not on every
                // recomposition. Both slides use a quarter of the content height as their offset,
                // so 200px of content moves 50px while it fades.
                AnimatedContent(
                    targetState = barCodeVisibilityType,
                    transitionSpec = {
                        (fadeIn() + slideInVertically { it / 4 }) togetherWith
                            (fadeOut() + slideOutVertically { it / 4 })
                    },
                    label = "BarcodeVisibilityAnimation"
                ) {
                    BarcodeOrMessaging(ticketUIItem, voucherUI)
                }
            }
        }
    }
}

/**
 * Maps each barcodeOrMessaging variant to its composable. The voucher label is drawn only in the
 * Barcode branch and only when voucherUI is non-null. The BarcodeHelpCenter branch draws nothing.
 */
@Composable
private fun BarcodeOrMessaging(item: TicketUIItem, voucherUI: VoucherUI?) {
    when (item.barcodeOrMessaging) {
        is BarcodeOrMessaging.Barcode -> {
            // The fourth TokenData argument is true whenever a voucher is passed, whatever its
            // contents. The other values come straight from the Barcode variant.
            val data = CalriVexFragment.TokenData(
                item.barcodeOrMessaging.token,
                item.barcodeOrMessaging.isThirdParty,
                item.barcodeOrMessaging.retVersion,
                voucherUI != null,
                item.barcodeOrMessaging.allowEmptyAssertion,
            )

            // clearAndSetSemantics replaces whatever semantics CalriVexComposable exposes with
            // this one description, so screen readers announce a single summary of the ticket.
            val contentDescription = contentDescriptionForBarcodeContainer(item)
            Box(
                modifier = Modifier.clearAndSetSemantics {
                    this.contentDescription = contentDescription
                }
            ) {
                CalriVexComposable(data, item.wayfinding.backgroundColor)
            }
            // The voucher label sits a medium spacing below the barcode, on a 70% background with
            // rounded corners.
            if (voucherUI != null) {
                Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.medium))
                Box(
                    modifier = Modifier.background(
                        EventTicketItemBarcodeDefaults.VOUCHER_BACKGROUND_COLOR.copy(alpha = 0.7f),
                        RoundedCornerShape(EventTicketItemBarcodeDefaults.CORNER_RADIUS)
                    )
                ) {
                    // The border is inset by half the stroke width so the whole stroke stays inside the bounds.
                    Canvas(modifier = Modifier.matchParentSize()) {
                        // DrawScope works in pixels, so the dp constants are converted here. For a
                        // 2px stroke the rectangle starts at (1, 1) and is 2px smaller on each
                        // axis. The stroke's outer edge then lies exactly on the box edge.
                        val strokePx = EventTicketItemBarcodeDefaults.BORDER_WIDTH.toPx()
                        val cornerPx = EventTicketItemBarcodeDefaults.CORNER_RADIUS.toPx()
                        drawRoundRect(
                            color = Color.White.copy(alpha = 0.2f),
                            topLeft = Offset(strokePx / 2, strokePx / 2),
                            size = Size(size.width - strokePx, size.height - strokePx),
                            cornerRadius = CornerRadius(cornerPx),
                            style = Stroke(width = strokePx)
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(TicketsSDKTheme.spacings.xsmall)
                    ) {
                        // A null section, row or seat is put into the voucher string as an empty
                        // string, so the template still formats.
                        Text(
                            text = stringResource(
                                R.string.tickets_voucher_for,
                                item.section ?: "",
                                item.row ?: "",
                                item.seat ?: ""
                            ),
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
                            textAlign = TextAlign.Center,
                            lineHeight = EventTicketItemBarcodeDefaults.LINE_HEIGHT,
                            style = TMSDKTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        is BarcodeOrMessaging.BarcodeAvailableAt -> {
            // Passes the variant's date and time. If both are empty, DelayedBarcodeDelivery falls
            // back to the days-before message.
            DelayedBarcodeDelivery(
                event = item.barcodeOrMessaging.date,
                time = item.barcodeOrMessaging.time
            )
        }

        is BarcodeOrMessaging.BarCodeAvailableBeforeEvent -> {
            // With no arguments, both strings are empty, so the days-before message is shown with
            // the default of 3.
            DelayedBarcodeDelivery()
        }

        BarcodeOrMessaging.BarcodeWalletOnly -> {
            BarcodeAddToWalletMessaging()
        }

        BarcodeOrMessaging.InAppVerification -> {
            InAppVerificationMessaging()
        }

        BarcodeOrMessaging.UseOwnDevice -> {
            OwnDeviceMessaging()
        }

        BarcodeOrMessaging.BarcodeHelpCenter -> {
        }
    }
}

/**
 * Two-line notice: a bold call to add the ticket to a wallet, then a dimmer line giving security
 * as the reason. Its frame matches the other notices, but the Column gets no modifier parameter.
 */
@Composable
internal fun BarcodeUnavailable() {
    Column(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .padding(TicketsSDKTheme.spacings.small),
    ) {
        Text(
            text = stringResource(id = R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
        Text(
            text = stringResource(id = R.string.tickets_ticket_details_barcode_unavailable_security_reasons),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

@Composable
fun BarcodeUnavailablePreview() = BarcodeUnavailable()

/**
 * Builds the banner text from isDependant. true gives the "assigned barcode" text with a guest or
 * dependant label chosen by isAssigned. false gives the "assigned to you" preview text. null adds
 * nothing beyond the base text.
 */
@Composable
fun AssignTicketsBanner(isDependant: Boolean?, isAssigned: Boolean) {
    val result = when (isDependant) {
        true -> {
            val user =
                if (isAssigned) stringResource(R.string.tickets_assign_guest_generic)
                else stringResource(R.string.tickets_assign_dependant_generic)
            stringResource(
                id = R.string.tickets_assign_assigned_barcode_to_you_dependent,
                user
            )
        }

        false -> stringResource(R.string.tickets_assign_preview_assigned_to_you)
        else -> null
    }

    // With result null or empty only the base string appears; otherwise it reads "<base> -
    // <result>". For example, isDependant false gives the base text followed by " - " and the
    // "assigned to you" text.
    val bannerText = buildString {
        append(stringResource(R.string.tickets_assign_your_ticket))
        if (!result.isNullOrEmpty()) {
            append(" - ")
            append(result)
        }
    }

    // The top padding is applied before the background, so the gap above the banner stays
    // unfilled. The banner has a fixed height, with its icon and text centered as a group.
    Row(
        modifier = Modifier
            .padding(top = EventTicketItemBarcodeDefaults.BANNER_TOP_PADDING)
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .fillMaxWidth()
            .height(EventTicketItemBarcodeDefaults.BANNER_HEIGHT),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers announce only the banner text.
        Image(
            painter = painterResource(R.drawable.assign_icon),
            contentDescription = null,
            modifier = Modifier.size(EventTicketItemBarcodeDefaults.ASSIGN_ICON_SIZE)
        )
        Text(
            text = bannerText,
            modifier = Modifier.padding(start = TicketsSDKTheme.spacings.xxsmall),
            color = Color.White,
            style = TMSDKTheme.typography.labelSmall
        )
    }
}

/**
 * Shows the in-app verification notice. When identityEntryInfoUrl is non-empty, part of the text
 * becomes a link that opens that URL through TmxWebUriHelper. context is read during composition
 * because the click listener runs later, outside composition.
 */
@Composable
fun InAppVerificationMessaging(modifier: Modifier = Modifier, identityEntryInfoUrl: String? = null) {
    val context = LocalContext.current
    val annotatedString =
        if (identityEntryInfoUrl?.isNotEmpty() == true) {
            // The link resource must contain a "*". Text before it stays plain and text after it
            // becomes the link. Without a "*" the split yields one part and the destructuring of
            // end throws.
            val (start, end) = stringResource(R.string.tickets_ticket_details_follow_in_app_verification_link).split(
                "*"
            )
            buildAnnotatedString {
                append(start)
                // Only end is wrapped, so only the text after "*" is underlined and clickable. The
                // listener starts the intent built by TmxWebUriHelper.openWebUriWebView for the
                // URL.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "InAppVerificationMessaging",
                        styles = TextLinkStyles(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        ),
                        linkInteractionListener = {
                            context.startActivity(
                                TmxWebUriHelper.openWebUriWebView(
                                    context,
                                    identityEntryInfoUrl
                                )
                            )
                        }
                    )
                ) {
                    append(end)
                }
            }
        } else {
            // A null URL and an empty URL both land here and get the same plain message.
            buildAnnotatedString {
                append(stringResource(R.string.tickets_ticket_details_follow_in_app_verification))
            }
        }

    // border comes before background in the chain, so the border is drawn over the fill. padding
    // comes last, so it insets only the text.
    Text(
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        text = annotatedString,
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Fixed wallet notice in the shared frame. modifier is the start of the chain, so any size or
 * padding a caller passes applies outside the border.
 */
@Composable
fun BarcodeAddToWalletMessaging(
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),

        text = stringResource(R.string.tickets_ticket_details_add_to_wallet_to_access_ticket),
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Tells the user when the barcode will appear, next to a blurred barcode under a lock icon. event
 * and time are plain strings put into the template, and timeAmount is used only when both are
 * empty.
 */
@Composable
fun DelayedBarcodeDelivery(event: String = "", time: String = "", timeAmount: Int = 3) {
    // The days-before message is chosen only if both strings are empty. If just one is given, the
    // HTML template is used with the other left empty.
    val annotatedString = if (event.isEmpty() && time.isEmpty()) {
        buildAnnotatedString {
            append(
                stringResource(
                    R.string.tickets_ticket_details_barcode_will_display_days_before,
                    timeAmount
                )
            )
        }
    } else {
        // The template is parsed as HTML, so event and time are escaped to render literally. "&"
        // must be replaced first; otherwise the "&lt;" made from "<" would turn into "&amp;lt;".
        // For example, "A<B" becomes "A&lt;B" and shows as "A<B".
        Html.fromHtml(
            stringResource(
                R.string.tickets_ticket_details_barcode_will_display_at,
                event.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"),
                time.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            ),
            Html.FROM_HTML_MODE_COMPACT
        ).toAnnotatedString()
    }
    // The row has a fixed height, so a long message must fit within it beside the icons.
    Row(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .fillMaxWidth()
            .height(EventTicketItemBarcodeDefaults.DELAYED_BARCODE_ROW_HEIGHT)
            .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width the icon Box does not take, so the icons keep their
        // size and the text wraps.
        Text(
            modifier = Modifier
                .padding(end = TicketsSDKTheme.spacings.small)
                .weight(1f),
            text = annotatedString,
            color = Color.White,
            style = TMSDKTheme.typography.bodySmall
        )
        // Both images are centered in the same Box, so the lock sits over the middle of the
        // blurred barcode.
        Box {
            // Unbounded edge treatment lets the blur spread past the image bounds instead of being
            // clipped at them.
            Image(
                painter = painterResource(R.drawable.ic_blur_barcode),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(EventTicketItemBarcodeDefaults.BLURRED_BARCODE_ICON_SIZE)
                    .blur(EventTicketItemBarcodeDefaults.BLUR_RADIUS, BlurredEdgeTreatment.Unbounded)
            )
            Image(
                painter = painterResource(R.drawable.lock),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(EventTicketItemBarcodeDefaults.LOCK_ICON_SIZE)
            )
        }
    }
}

/**
 * Icon and own-device text in the shared frame, spaced by the small spacing and packed to the
 * start.
 */
@Composable
fun OwnDeviceMessaging() {
    Row(
        modifier = Modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .padding(TicketsSDKTheme.spacings.small),
        horizontalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.small, Alignment.Start)
    ) {
        Image(
            painter = painterResource(R.drawable.transfer_base),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.tickets_ticket_details_tickets_on_own_device),
            color = Color.White,
            letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
            style = TicketsSDKTheme.typography.captionMedium
        )
    }
}

/**
 * Same pattern as InAppVerificationMessaging, for a help center URL. Null or empty gives plain
 * text; otherwise the part after "*" in the link resource opens the URL.
 */
@Composable
fun HelpCenterMessaging(modifier: Modifier = Modifier, helpCenterUrl: String? = null) {
    val context = LocalContext.current
    // In the else branch the isNullOrEmpty check lets the compiler treat helpCenterUrl as a
    // non-null String inside the listener.
    val annotatedString = if (helpCenterUrl.isNullOrEmpty()) {
        buildAnnotatedString { append(stringResource(R.string.tickets_ticket_details_help_center)) }
    } else {
        // As with the verification text, the resource needs a "*" or destructuring end throws.
        val (start, end) = stringResource(R.string.tickets_ticket_details_help_center_link).split("*")

        buildAnnotatedString {
            append(start)
            withLink(
                LinkAnnotation.Clickable(
                    tag = "HelpCenterMessaging",
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = {
                        context.startActivity(
                            TmxWebUriHelper.openWebUriWebView(context, helpCenterUrl)
                        )
                    }
                )
            ) {
                append(end)
            }
        }
    }
    Text(
        modifier = modifier
            .border(
                EventTicketItemBarcodeDefaults.BORDER_WIDTH,
                color = Color.White.copy(alpha = 0.2f),
                shape = RectangleShape
            )
            .background(TicketsSDKTheme.colors.onErrorContainer.copy(alpha = 0.8f), RectangleShape)
            .fillMaxWidth()
            .padding(TicketsSDKTheme.spacings.small),
        text = annotatedString,
        color = Color.White,
        letterSpacing = EventTicketItemBarcodeDefaults.LETTER_SPACING,
        style = TicketsSDKTheme.typography.captionMedium
    )
}

/**
 * Builds the single string that replaces the barcode's semantics. It is a composable only because
 * it reads string resources.
 */
@Composable
private fun contentDescriptionForBarcodeContainer(item: TicketUIItem): String {
    // Each part is added only when its value exists. A seated ticket with section 101, row A, seat
    // 5 gives "<barcode for> <section> 101,<row> A,<seat> 5." with no spaces after the commas.
    return buildString {
        append("${stringResource(R.string.tickets_ticket_details_barcode_for)} ")
        if (item.section != null) {
            append(stringResource(R.string.tickets_ticket_details_section) + " ${item.section},")
        }
        // For general admission the row and seat are skipped even when present, and the text ends
        // with the GA label and a period.
        if (item.isGeneralAdmission) {
            append(stringResource(R.string.tickets_ticket_seat_type_general_admission) + ".")
        } else {
            if (item.row != null) {
                append(stringResource(R.string.tickets_ticket_details_row) + " ${item.row},")
            }
            if (item.seat != null) {
                append(stringResource(R.string.tickets_ticket_details_seat) + " ${item.seat}.")
            }
        }
    }
}

/**
 * Shows BarcodeError with a refresh callback that does nothing.
 */
@Composable
fun BarcodeErrorPreview() {
    BarcodeError(refreshCallback = { })
}

/**
 * first() throws on an empty list. The ticket needs at least one item, and that item at least one
 * voucher.
 */
@Composable
fun EventTicketItemBarcodePreview(ticket: TicketUI) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme(content = {
        EventTicketItemBarcode(item, item.vouchers.first(), false, false)
    })
}

@Composable
fun DelayedBarcodeDeliveryPreview() {
    DelayedBarcodeDelivery()
}

@Composable
fun DelayedBarcodeDeliveryTimePreview() {
    // Non-empty sample values go through the HTML template branch rather than the days-before
    // message.
    DelayedBarcodeDelivery(event = "Nov 3", time = "2:00 PM")
}

@Composable
fun OwnDeviceMessagingPreview() {
    OwnDeviceMessaging()
}

/**
 * No URL, so this shows the plain verification text.
 */
@Preview(showBackground = true, name = "In-App Verification Preview")
@Composable
fun InAppVerificationMessagingPreview() {
    InAppVerificationMessaging()
}

/**
 * A URL is given, so this shows the split text with the underlined link.
 */
@Preview(showBackground = true, name = "In-App Verification Preview with URL")
@Composable
fun InAppVerificationMessagingURLPreview() {
    InAppVerificationMessaging(identityEntryInfoUrl = "http://www.someurl.com")
}

@Preview(showBackground = true, name = "Help Center Messaging Preview with No Url")
@Composable
fun HelpCenterMessagingPreview() {
    HelpCenterMessaging()
}

/**
 * A URL is given, so the help center text appears with its clickable part.
 */
@Preview(showBackground = true, name = "Help Center Messaging Preview with Url")
@Composable
fun HelpCenterMessagingURLPreview() {
    HelpCenterMessaging(helpCenterUrl = "http://www.someurl.com")
}
