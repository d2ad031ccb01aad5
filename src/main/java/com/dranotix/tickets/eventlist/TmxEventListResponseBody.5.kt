package com.dranotix.tickets.eventlist

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.util.Log
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@Serializable
class TmxEventListResponseBody {
    companion object {
        private val TAG = this::class.java.simpleName

        /**
         * Returns null for a null response or when decoding throws SerializationException; any
         * other exception reaches the caller. The Json instance comes from Koin, so the Koin
         * context must be started before this is called.
         */
        fun fromJson(response: String?): TmxEventListResponseBody? {
            return response?.let {
                try {
                    val json: Json = TicketsSdkKoinContext.koin.get()
                    return@let json.decodeFromString(serializer(), it)
                } catch (serializationException: SerializationException) {
                    Log.e(TAG, "Error parsing JSON: ${serializationException.message}")
                }
                // Reached only after a SerializationException, since a successful decode leaves
                // the let block early through return@let.
                null
            }
        }
    }

    @Serializable(with = TmxEventListResponseBodySerializer::class)
    var mPagination: Pagination? = null
        /**
         * Only deserialization assigns this; callers can read it but not replace it.
         */
        private set

    @Serializable(with = OrdersResponseBodySerializer::class)
    var mSortBy: String? = null
        private set

    @Serializable(with = OrdersResponseBodySerializer::class)
    var mSortDir: String? = null
        private set

    @Serializable
    data class HostOrder(
        @SerialName("order_id")
        var mOrderId: String? = null,
        @SerialName("display_order_id")
        var mDisplayOrderId: String? = null,
        @SerialName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @SerialName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerialName("order_status")
        var mOrderStatus: String? = null,
        @SerialName("order_number")
        var mOrderNumber: String? = null
    ) : java.io.Serializable {
        companion object {
            /**
             * Keeping this fixed lets previously serialized HostOrder instances still deserialize.
             * Changing it makes Java serialization reject them.
             */
            private const val serialVersionUID = -1212431247537371950L
        }
    }

    @Serializable
    data class Link(
        @SerialName("self")
        var mSelf: Self? = null
    ) : java.io.Serializable {
        companion object {
            private const val serialVersionUID = 4649478984772160062L
        }

        @Serializable
        data class Self(
            @SerialName("href")
            var mHref: String? = null
        ) : java.io.Serializable {
            companion object {
                private const val serialVersionUID = -575035992026386585L
            }
        }
    }

}
