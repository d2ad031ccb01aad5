/*
 * Holds title and value pairs for section, row and seat, plus general-admission banner flags;
 * every field has a default, so no-argument construction gives null items and both banners off.
 */
package com.dranotix.tickets.event_tickets

public data class SeatSupression(
    val section: Item = Item(),
    val row: Item = Item(),
    val seat: Item = Item(),
    val specialCase: SpecialCase = SpecialCase()
) {
    public data class SpecialCase(
        val showGAFullWidthBanner: Boolean = false,
        val showGASideBanner: Boolean = false,
        val sectionAsGATitleForBarcode: Item? = null
    )

    public data class Item(
        val title: String? = null,
        val value: String? = null,
    )
}
