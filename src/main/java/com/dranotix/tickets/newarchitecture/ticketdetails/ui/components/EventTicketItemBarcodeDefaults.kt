/*
 * Gathers the fixed sizes, paddings, text metrics, alphas and one color for the ticket barcode
 * section into one object visible only inside its module.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object EventTicketItemBarcodeDefaults {
    const val BORDER_ALPHA = 0.2f
    const val BACKGROUND_ALPHA = 0.8f
    val BLUR_RADIUS = 1.5.dp
    val BANNER_TOP_PADDING = 17.dp
    val ASSIGN_ICON_SIZE = 12.dp
    val BANNER_HEIGHT = 24.dp
    /**
     * Tied to BANNER_HEIGHT, so changing the banner height resizes the lock icon too.
     */
    val LOCK_ICON_SIZE = BANNER_HEIGHT
    val CORNER_RADIUS = 4.dp
    val VERTICAL_PADDING_STANDARD = 30.dp
    val VERTICAL_PADDING_IDENTITY = 50.dp
    val BLURRED_BARCODE_ICON_SIZE = 48.dp
    val DELAYED_BARCODE_ROW_HEIGHT = 72.dp
    val LETTER_SPACING = 0.28.sp
    val LINE_HEIGHT = 18.sp
    val BORDER_WIDTH = 1.dp
    const val VOUCHER_BACKGROUND_ALPHA = 0.7f
    val VOUCHER_BACKGROUND_COLOR = Color(color = 0xFF242424)
    const val BARCODE_VISIBILITY_SLIDE_FRACTION = 4
}
