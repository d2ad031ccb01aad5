package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import java.io.Serializable as JavaSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName

        @JvmStatic
        fun fromJson(response: String?): TmxEventListResponseBody? {
            // A null response returns null without touching Koin. Only SerializationException is
            // caught; any other failure propagates.
            return try {
                response?.let {
                    // The Json instance is provided by the SDK's Koin container
                    TicketsSdkKoinContext.getKoin().get<Json>().decodeFromString(serializer(), it)
                }
            } catch (e: SerializationException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }

    @Serializable
    class TmEvent : JavaSerializable

    @Serializable
    data class Venue(
        @SerialName("name") var venueName: String? = null,
        @SerialName("timezone") var mTimeZone: String? = null,
        @SerialName("venue_id") var venueId: String? = null,
        var address: Address? = null,
        @SerialName("geolocation") var geoLocation: GeoLocation? = null
    ): JavaSerializable {
        // City, region and country of the address joined by spaces
        val venueAddress: String = address?.let {
            // Computed once when the object is built, so reassigning address afterwards leaves
            // this value unchanged. Null parts are skipped: city "Austin", no region and country
            // "US" give "Austin US"; no address gives "".
            listOfNotNull(it.mCity, it.mRegion, it.country)
                .joinToString(" ")
        } ?: ""

        companion object {
            /**
             * A fixed ID keeps Java-serialized venues readable across builds.
             */
            private const val serialVersionUID: Long = -6935666851194643643L
        }
    }
}
