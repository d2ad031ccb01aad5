package com.allevan.ticketmaster.recipe

import kotlinx.serialization.KSerializer

/**
 * Helper object to retrieve the generated [TicketmasterRegion] [KSerializer].
 */
object TicketmasterRegionSerializerProvider : () -> KSerializer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The cast is unchecked, so only TicketmasterRegion values may be passed when serializing.
        return TicketmasterRegion.serializer() as KSerializer<Any>
    }
}
