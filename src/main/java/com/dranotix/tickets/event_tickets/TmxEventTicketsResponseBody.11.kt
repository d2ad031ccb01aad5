package com.dranotix.tickets.event_tickets

import bk.b_2
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.util.Log
import java.io.Serializable
import ak.d_2

class TmxEventTicketsResponseBody {

    companion object {
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                // Only a RuntimeException thrown while parsing is logged and turned into null. Any
                // other Throwable reaches the caller.
                d_2().a().d(TmxEventTicketsResponseBody::class.java, response) as TmxEventTicketsResponseBody?
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
        }
    }

    @b_2("tickets")
    private var tickets: MutableList<EventTicket>? = null

    class EventTicket : Serializable, EventTicketAssign {
        @b_2("ticket_id")
        private var mTicketId: String? = null

        data class HostV3Branding(
            @b_2("wayFinding")
            var wayFinding: WayFinding? = null
        ) : Serializable {
            companion object {
                /**
                 * Changing any serialVersionUID stops instances serialized under the old value
                 * from being read back; Java serialization then throws InvalidClassException.
                 */
                private const val serialVersionUID = -6265672225543930216L
            }

            data class WayFinding(
                @b_2("colors")
                var colors: Colors? = null
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -6265672225543930215L
                }

                data class Colors(
                    @b_2("background")
                    var background: Color? = null,
                    @b_2("foreground")
                    var foreground: Color? = null,
                    @b_2("label")
                    var label: Color? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -6265672225543930214L
                    }

                    data class Color(
                        @b_2("active")
                        var active: String? = null,
                        @b_2("voided")
                        var voided: String? = null
                    ) : Serializable {
                        companion object {
                            private const val serialVersionUID = -6265672225543930213L
                        }
                    }
                }
            }
        }

        data class AddedValue(
            @b_2("label")
            var label: String? = null,
            @b_2("type")
            var type: String? = null,
            @b_2("barcode")
            var barcode: String? = null,
            @b_2("description")
            var description: String? = null,
            @b_2("amount")
            var amount: String? = null,
            @b_2("currency_symbol")
            var symbol: String? = null
        ) : Serializable {

            companion object {
                private const val serialVersionUID = -6265672225543930209L
            }
        }

        data class InstallmentPlan(
            @b_2("management_url")
            val managementURL: String?,
        ) : Serializable {
            companion object {
                /**
                 * Same rule as the other serialVersionUID values: keep it fixed so previously
                 * serialized plans still deserialize.
                 */
                private const val serialVersionUID: Long = 4528736547896754219
            }
        }

        /**
         * GIVEN a [eventId] and a [tickets], WHEN this method is called, THEN it returns the corresponding ticket ids.
         */
        companion object {
            /**
             * Event ids are compared ignoring case, and a null eventId matches tickets whose
             * eventId is also null. Tickets without an id are dropped, duplicates are kept, and a
             * null list gives an empty result.
             */
            @JvmStatic
            fun getTicketIdsWithSameEventId(eventId: String?, tickets: List<EventTicket>?): List<String> =
                tickets?.filter { it.eventId.equals(eventId, true) }?.mapNotNull { it.mTicketId } ?: emptyList()
        }
    }
}
