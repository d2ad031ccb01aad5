package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

internal object TmxPostingDetailsResponseBody {
    /**
     * Defaults let either parser omit any missing field.
     */
    @Serializable
    data class TmxPostingItem(
        var event: Event? = null,
        var delivery: Delivery? = null,
    ) : java.io.Serializable {

        @Serializable
        data class Event(
            val archticsEventId: String? = null,
            val archticsEventCode: String? = null,
            var description: String? = null,
            var eventDate: EventDate? = null,
            var eventImage: EventImage? = null,
            var eventTypeName: String? = null,
            var name: String? = null,
            @SerializedName("venue")
            private var venue: Venue? = null,
            var large: Boolean = false,
            var hostEvent: Boolean = false,
            var ticketCount: Int = 0,
        ) : java.io.Serializable {
            @Serializable
            data class EventDate(
                @SerializedName("date_override_text")
                var dateOverrideText: String? = null,
                @SerializedName("duration")
                var duration: Int = 0,
                @SerializedName("has_date_override")
                var hasDateOverride: Boolean = false,
                @SerializedName("has_time_override")
                var hasTimeOverride: Boolean = false,
                @SerializedName("time_override_text")
                var timeOverrideText: String? = null,
            ) : java.io.Serializable {
                companion object {
                    /**
                     * Pinned so Java-serialized EventDate instances still deserialize after the
                     * class changes; a different value makes reading older data fail with
                     * InvalidClassException.
                     */
                    private const val serialVersionUID: Long = -4997877566111155441L
                }
            }

        }
    }
}
