/*
 * Two theme choices, each carrying a fixed int color value.
 */
package com.dranotix.tickets.util

enum class TMTicketsTheme(val color: Int) {
    LIGHT(
        -1
    ),
    DARK(
        -16777216
    )
}
