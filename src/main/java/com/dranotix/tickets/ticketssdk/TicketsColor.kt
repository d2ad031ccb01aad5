package com.dranotix.tickets.ticketssdk

/**
 * Represents an immutable ARGB color
 */
data class TicketsColor(val argb: Long) {
    /**
     * This empty companion lets extensions such as fromMaterialColor be called on TicketsColor.
     */
    companion object
}
