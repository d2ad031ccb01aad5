/*
 * Holds fixed blur, gradient, height and offset values for an event ticket image. Only the blur
 * radius is a Dp; the other values are plain floats.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.ui.unit.dp

internal object EventTicketImageDefaults {
    // Blur effect
    val BLUR_RADIUS = 4.dp
    
    // Gradient configuration
    const val ROTATION = 180f
    /**
     * The stops rise while the alphas fall, from 0.7 to 0.5 to 0.07.
     */
    const val GRADIENT_STOP_1 = 0.2256f
    const val GRADIENT_ALPHA_1 = 0.7f
    const val GRADIENT_STOP_2 = 0.4401f
    const val GRADIENT_ALPHA_2 = 0.5f
    const val GRADIENT_STOP_3 = 0.7357f
    const val GRADIENT_ALPHA_3 = 0.07f
    
    // Image dimensions
    const val GRADIENT_TOP_IMAGE_HEIGHT = 240f
    const val BLURRED_TOP_IMAGE_HEIGHT = 170f
    const val MIDDLE_IMAGE_HEIGHT = 227f
    const val BLURRED_FOOTER_IMAGE_HEIGHT = 100f
    
    // Image positioning
    const val MIDDLE_IMAGE_PADDING_TOP = 166f
    /**
     * The middle image ends at 166 + 227 = 393, so a footer starting at 389 overlaps it by 4.
     */
    const val FOOTER_IMAGE_PADDING_TOP = 389f
}
