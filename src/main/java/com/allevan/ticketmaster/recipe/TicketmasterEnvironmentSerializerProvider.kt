package com.allevan.ticketmaster.recipe

import kotlinx.serialization.KSerializer

/**
 * Helper object to retrieve the generated `TicketmasterEnvironment` [KSerializer].
 */
object TicketmasterEnvironmentSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // The unchecked cast lets callers hold this serializer alongside others as
        // KSerializer<Any>.
        return TicketmasterEnvironment.serializer() as KSerializer<Any>
    }
}
