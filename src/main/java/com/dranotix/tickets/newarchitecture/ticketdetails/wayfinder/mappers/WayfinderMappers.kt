package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.mappers

import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.util.isDark

/**
 * The direction arrow drawn on the wayfinding overlay: the light arrow on a dark entry colour, the
 * dark arrow on a light one, so it stays visible on the gate's colour.
 */
fun Color.toDirectionalIcon(): Int =
    if (isDark) R.drawable.directional_light_20 else R.drawable.directional_dark_20
