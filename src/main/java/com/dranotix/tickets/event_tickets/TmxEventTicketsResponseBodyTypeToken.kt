/*
 * Gson TypeToken subclass that captures the TmxEventTicketsResponseBody type for deserialization.
 */
package com.dranotix.tickets.event_tickets

import com.google.gson.reflect.TypeToken

class TmxEventTicketsResponseBodyTypeToken: TypeToken<TmxEventTicketsResponseBody>()
