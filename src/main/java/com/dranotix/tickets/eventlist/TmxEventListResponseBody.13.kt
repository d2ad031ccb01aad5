package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import java.io.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable as Serializable2
import kotlinx.serialization.json.Json

/**
 * Every property defaults to null, so keys absent from the JSON decode as null instead of failing.
 */
@Serializable2
class TmxEventListResponseBody(
    var page: Page? = null,
    var events: MutableList<EventData>? = null
) {

    companion object {

        /**
         * Returns null when response is null or cannot be decoded. Only SerializationException is
         * caught, so any other exception reaches the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            response?.let {
                return try {
                    // The Json instance is the one configured in the SDK's Koin context
                    TicketsSdkKoinContext.getKoin().get<Json>().decodeFromString(serializer(), it)
                } catch (e: SerializationException) {
                    Log.e(TAG, "Error parsing JSON: ${e.message}")
                    null
                }
            }
            // Reached only when response is null.
            return null
        }
    }

    @Serializable2
    data class PriceData(
        var id: String? = null,
        @SerialName("begin_date")
        var beginDate: String? = null,
        @SerialName("end_date")
        var endDate: String? = null,
        var type: String? = null,
        var ranges: MutableList<Range>? = null
    ) : Serializable {

        @Serializable2
        data class Range(
            var from: Float? = null,
            var to: Float? = null,
            var currency: String? = null,
            var type: String? = null
        ) : Serializable
    }

    @Serializable2
    data class Page(
        @SerialName("total_elements")
        var totalElements: Int? = null,
        @SerialName("total_pages")
        var totalPages: Int? = null,
        var size: Int? = null,
        var number: Int? = null
    ) : Serializable

    @Serializable2
    data class Venue(
        @SerialName("venue_id")
        var venueId : String?=null,
        var address: Address? = null,
        var location: GeoLocation? = null,
        var timezone: String? = null,
        var name: String? = null
    ) : Serializable {

        @Serializable2
        data class Address(
            @SerialName("city")
            var mCity: String? = null,
            var country: String? = null,
            @SerialName("region")
            var mRegion: String? = null,
            var line1: String? = null,
            @SerialName("postal_code")
            var postalCode: String? = null
        ) : Serializable {

            companion object {
                /**
                 * Pinned so Java-serialized Address data stays readable after the class changes.
                 * Altering it makes older streams fail to deserialize.
                 */
                private const val serialVersionUID = -3721001572645449613L
            }
        }

        @Serializable2
        data class GeoLocation(
            @SerialName("altitude")
            var mAltitude: String? = null,
            var latitude: Float? = null,
            var longitude: Float? = null,
        ) : Serializable {

            companion object {
                /**
                 * Pins GeoLocation's Java serialization identity the same way as Address.
                 */
                private const val serialVersionUID = -4588117563481339159L
            }
        }
    }
}
