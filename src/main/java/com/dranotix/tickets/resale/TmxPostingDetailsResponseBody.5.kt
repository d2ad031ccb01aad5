package com.dranotix.tickets.resale

import java.io.Serializable
import tl.JsonKey
import zc0.Serializable2

/**
 * This model represents the posting details response body, post-deserialization.
 */
internal object TmxPostingDetailsResponseBody {

    @Serializable2
    internal class TmxPostingItem : Serializable {

        @Serializable2
        internal class Event : Serializable {

            @Serializable2
            internal class Venue : Serializable {

                @JsonKey("address")
                private var address: Address? = null

                @JsonKey("geolocation")
                private var geolocation: Geolocation? = null

                /**
                 * Every property defaults to null, so a key missing from the response leaves that
                 * field null; callers must handle null.
                 */
                @Serializable2
                internal data class Address(
                    @field:JsonKey("country")
                    var country: String? = null,
                    @field:JsonKey("line_1")
                    var line1: String? = null,
                    @field:JsonKey("city")
                    var city: String? = null,
                    @field:JsonKey("postal_code")
                    var postalCode: String? = null,
                    @field:JsonKey("region")
                    var region: String? = null
                ) : Serializable {
                    companion object {
                        /**
                         * Pinned so previously serialized Address objects still deserialize after
                         * the class changes; changing this value makes them fail with
                         * InvalidClassException.
                         */
                        private const val serialVersionUID: Long = -4997877566111155438L
                    }
                }

                /**
                 * Coordinates are held as strings and need parsing before any numeric use.
                 */
                @Serializable2
                internal data class Geolocation(
                    @field:JsonKey("longitude")
                    var longitude: String? = null,
                    @field:JsonKey("latitude")
                    var latitude: String? = null,
                    @field:JsonKey("altitude")
                    var altitude: String? = null
                ) : Serializable {
                    companion object {
                        /**
                         * Pinned for the same serialization compatibility as Address.
                         */
                        private const val serialVersionUID: Long = -4997877566111155439L
                    }
                }
            }
        }
    }
}
