@file:JvmName("TicketsColorKt")

package com.dranotix.tickets.ticketssdk

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

fun TicketsColor.asComposeColor() = Color(argb)

// Packs the channels of a Compose color into a 32-bit ARGB value
fun TicketsColor.Companion.fromMaterialColor(color: Color): TicketsColor {
    // Each channel is scaled from 0..1 to 0..255 and masked to one byte. The final Long mask keeps
    // alpha 0xFF from making the value negative, so opaque red becomes 0xFFFF0000.
    val argb = ((((color.alpha * 255).roundToInt() and 0xff) shl 24) or
        (((color.red * 255).roundToInt() and 0xff) shl 16) or
        (((color.green * 255).roundToInt() and 0xff) shl 8) or
        ((color.blue * 255).roundToInt() and 0xff)).toLong() and 0xffffffffL
    return TicketsColor(argb)
}
