package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.time.format.DateTimeFormatter
import jsonkeys.JsonKey
import jsonparser.JsonParserBuilder

class TmxEventTicketsResponseBody {
    /**
     * Every property is nullable and defaults to null, so a key missing from the JSON leaves its
     * field null rather than failing the parse.
     */
    class Delivery(
        @JsonKey("pass_data")
        var mPassData: PassData? = null,
        @JsonKey("delivery_date")
        var mDeliveryDate: String? = null,
        @JsonKey("status")
        var mThirdPartyStatus: String? = null,
        @JsonKey("type")
        var mType: String? = null,
        @JsonKey("third_party_url")
        var mThirdPartyUrl: String? = null,
        @JsonKey("tracking_number")
        var mUPSTrackingNumber: String? = null,
        @JsonKey("segment_type")
        var segmentType: String? = null,
        @JsonKey("otp_message")
        var otpMessage: String? = null,
        @JsonKey("secure_token")
        var secureToken: String? = null,
        @JsonKey("barcode")
        var mBarcode: String? = null,
        @JsonKey("display_barcode")
        var displayBarcode: String? = null,
        @JsonKey("barcode_url")
        var mBarcodeUrl: String? = null,
        @JsonKey("description_line1")
        var descriptionLine1: String? = null,
        @JsonKey("description_line2")
        var descriptionLine2: String? = null,
        @JsonKey("description_line3")
        var descriptionLine3: String? = null,
        @JsonKey("display_message")
        var displayMessage: String? = null,
        @JsonKey("stream_url")
        var mStreamUrl: String? = null,
        @JsonKey("methods")
        var methods: List<String>? = null,
        @JsonKey("ret_version")
        val retVersionString: String? = null,
        @JsonKey("device_key_binding_required")
        val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {

        // This is the raw date string from the response. It is not parsed here.
        val deliveryDate: String?
            get() = mDeliveryDate

        // The first description line doubles as the delivery description.
        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryStatus: String?
            get() = mThirdPartyStatus

        val deliveryType: String?
            get() = mType

        // This is null unless both the pass data and its platform block are present.
        val androidWalletJwt: String?
            get() = mPassData?.mPlatform?.androidWalletJwt

        // This reads the flag from the pass data's platform block, not from
        // deviceKeyBindingRequired. It is false when pass data, the platform or the flag itself is
        // missing.
        val bindingRequired: Boolean
            get() = mPassData?.mPlatform?.bindingRequired ?: false

        // Only the exact strings "1.0.0" and "2.0.0" are recognised. Null, a blank value or any
        // other version such as "2.0" maps to UNKNOWN, so callers must handle UNKNOWN.
        val retVersion: RetVersion
            get() = when (retVersionString) {
                "1.0.0" -> RetVersion.DEFAULT
                "2.0.0" -> RetVersion.SIGNED
                else -> RetVersion.UNKNOWN
            }

        // Deliveries are compared field by field over every constructor property, so two parsed
        // copies of the same JSON are equal. Nested pass data is compared through its own equals.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Delivery) return false
            if (mPassData != other.mPassData) return false
            if (mDeliveryDate != other.mDeliveryDate) return false
            if (mThirdPartyStatus != other.mThirdPartyStatus) return false
            if (mType != other.mType) return false
            if (mThirdPartyUrl != other.mThirdPartyUrl) return false
            if (mUPSTrackingNumber != other.mUPSTrackingNumber) return false
            if (segmentType != other.segmentType) return false
            if (otpMessage != other.otpMessage) return false
            if (secureToken != other.secureToken) return false
            if (mBarcode != other.mBarcode) return false
            if (displayBarcode != other.displayBarcode) return false
            if (mBarcodeUrl != other.mBarcodeUrl) return false
            if (descriptionLine1 != other.descriptionLine1) return false
            if (descriptionLine2 != other.descriptionLine2) return false
            if (descriptionLine3 != other.descriptionLine3) return false
            if (displayMessage != other.displayMessage) return false
            if (mStreamUrl != other.mStreamUrl) return false
            if (methods != other.methods) return false
            if (retVersionString != other.retVersionString) return false
            if (deviceKeyBindingRequired != other.deviceKeyBindingRequired) return false
            return true
        }

        // This hashes exactly the fields that equals compares, with a null field counting as 0.
        // When a field is added to equals, add it here as well, or equal deliveries could hash
        // differently.
        override fun hashCode(): Int {
            var result = mPassData?.hashCode() ?: 0
            result = 31 * result + (mDeliveryDate?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartyStatus?.hashCode() ?: 0)
            result = 31 * result + (mType?.hashCode() ?: 0)
            result = 31 * result + (mThirdPartyUrl?.hashCode() ?: 0)
            result = 31 * result + (mUPSTrackingNumber?.hashCode() ?: 0)
            result = 31 * result + (segmentType?.hashCode() ?: 0)
            result = 31 * result + (otpMessage?.hashCode() ?: 0)
            result = 31 * result + (secureToken?.hashCode() ?: 0)
            result = 31 * result + (mBarcode?.hashCode() ?: 0)
            result = 31 * result + (displayBarcode?.hashCode() ?: 0)
            result = 31 * result + (mBarcodeUrl?.hashCode() ?: 0)
            result = 31 * result + (descriptionLine1?.hashCode() ?: 0)
            result = 31 * result + (descriptionLine2?.hashCode() ?: 0)
            result = 31 * result + (descriptionLine3?.hashCode() ?: 0)
            result = 31 * result + (displayMessage?.hashCode() ?: 0)
            result = 31 * result + (mStreamUrl?.hashCode() ?: 0)
            result = 31 * result + (methods?.hashCode() ?: 0)
            result = 31 * result + (retVersionString?.hashCode() ?: 0)
            result = 31 * result + (deviceKeyBindingRequired?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Delivery(mPassData=$mPassData, mDeliveryDate=$mDeliveryDate, mThirdPartyStatus=$mThirdPartyStatus, mType=$mType, mThirdPartyUrl=$mThirdPartyUrl, mUPSTrackingNumber=$mUPSTrackingNumber, segmentType=$segmentType, otpMessage=$otpMessage, secureToken=$secureToken, mBarcode=$mBarcode, displayBarcode=$displayBarcode, mBarcodeUrl=$mBarcodeUrl, descriptionLine1=$descriptionLine1, descriptionLine2=$descriptionLine2, descriptionLine3=$descriptionLine3, displayMessage=$displayMessage, mStreamUrl=$mStreamUrl, methods=$methods, retVersionString=$retVersionString, deviceKeyBindingRequired=$deviceKeyBindingRequired)"
        }

        enum class RetVersion {
            UNKNOWN, DEFAULT, SIGNED
        }

        companion object {
            val DELIVERY_DATE_FORMATS: Array<DateTimeFormatter> = emptyArray()
        }

        enum class DeliveryStatus {
            DISABLED, PENDING, DELAYED, FULFILLED
        }
    }

    companion object {

        /**
         * Returns null when parsing throws a RuntimeException, after logging only the exception
         * message. Other throwables are not caught here.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            try {
                return JsonParserBuilder().build().fromJson(TmxEventTicketsResponseBody::class.java, response)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + e.message)
            }

            return null
        }
    }

}
