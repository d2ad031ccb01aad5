package com.dranotix.tickets.resale

import java.io.Serializable
import tl.b_2

object TmxPostingDetailsResponseBody {

    @kotlinx.serialization.Serializable
    class TmxPostingItem : Serializable {

        @kotlinx.serialization.Serializable
        class Event : Serializable {
            @b_2("name")
            private var name: String? = null

            /**
             * Every property has a default, so height and width read 0 when absent.
             */
            @kotlinx.serialization.Serializable
            data class EventImage(
                @b_2("height") var height: Int = 0,
                @b_2("width") var width: Int = 0,
                @b_2("image_id") var imageId: String? = null,
                @b_2("name") var name: String? = null,
                @b_2("url") var url: String? = null
            ) : Serializable {
                companion object {

                    /**
                     * Pinned so Java-serialized EventImage instances stay readable after the class
                     * changes; altering this value makes previously serialized data fail to
                     * deserialize.
                     */
                    private const val serialVersionUID = -4997877566111155443L
                }

            }

            @kotlinx.serialization.Serializable
            data class Venue(
                @b_2("address") var address: Address? = null,
                @b_2("geolocation") var geolocation: Geolocation? = null,
                @b_2("name") var name: String? = null,
                @b_2("timezone") var timezone: String? = null,
                @b_2("venue_id") var venueId: String? = null
            ) : Serializable {
                companion object {

                    /**
                     * Pinned separately from EventImage's value; changing it breaks
                     * deserialization of stored Venue instances.
                     */
                    private const val serialVersionUID = -4997877566111155440L
                }

            }
        }

    }
}
