package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * onTour has no default, so a payload without it fails to decode and fromJson returns null.
 */
@Serializable
data class TmxEventListResponseBody(
    var homeTile: HomeTile?,
    var onTour: Boolean,
    var events: List<Event> = listOf(),
    var externalLinks: List<ExternalLink> = listOf(),
) {

    companion object {
        private val TAG = TmxEventListResponseBody::class.java.simpleName
        /**
         * Returns null for a null response or one that fails to decode. Other exception types
         * still propagate to the caller.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            response?.let {
                try {
                    // The Json instance comes from Koin, so its configuration decides how unknown
                    // keys and lenient input are handled.
                    val json = TicketsSdkKoinContext.getKoin().get<Json>()
                    return json.decodeFromString(TmxEventListResponseBody.serializer(), it)
                } catch (e: SerializationException) {
                    Log.e(TAG, "Error parsing JSON: ${e.message}")
                    return null
                }
            } ?: run {
                return null
            }
        }
    }


    @Serializable
    data class ExternalLink(
        var name: String?,
        var url: String,
        private var type: String,
        var imageUrl: String?
    ) : java.io.Serializable {
        // Fixed when the link is created, from its type
        val externalType: ExternalType = if (type == "android") {
            // The match is exact and case-sensitive. Any other type, such as "Android", yields
            // WEB.
            ExternalType.ANDROID
        } else {
            ExternalType.WEB
        }

        enum class ExternalType {
            WEB, ANDROID
        }

        companion object {
            /**
             * Keep this unchanged so that previously serialized links still deserialize.
             */
            @Suppress("unused")
            private const val serialVersionUID = 8874276969158511825L
        }
    }

    @Serializable
    data class HealthCheck(
        @SerialName("provider")
        var mProvider: String? = null,

        @SerialName("small_icon")
        var mSmallIcon: String? = null,

        @SerialName("large_icon")
        var mLargeIcon: String? = null,

        @SerialName("summary")
        var mSummary: String? = null,

        @SerialName("description")
        var mDescription: String? = null,

        @SerialName("learn_more_url")
        var mLearnMoreUrl: String? = null
    ) : java.io.Serializable {

        companion object {
            @Suppress("unused")
            private const val serialVersionUID = -6747792536955735844L
        }
    }

}
