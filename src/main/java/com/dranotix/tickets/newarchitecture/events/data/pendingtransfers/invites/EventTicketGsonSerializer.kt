package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

/**
 * The invite details' tickets are the event tickets model, whose JSON names are Gson's
 * (@SerializedName): inside the kotlinx-decoded invite details each ticket is handed to Gson.
 */
object EventTicketGsonSerializer : KSerializer<TmxEventTicketsResponseBody.EventTicket> {
    private val gson = Gson()

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun deserialize(decoder: Decoder): TmxEventTicketsResponseBody.EventTicket {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return gson.fromJson(element.toString(), TmxEventTicketsResponseBody.EventTicket::class.java)
    }

    override fun serialize(encoder: Encoder, value: TmxEventTicketsResponseBody.EventTicket) {
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(gson.toJson(value)))
    }
}
