package com.dranotix.tickets.resale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of the resale payout-account request. Only its address's country is read in this build:
 * the country list of the raw resource presence_sdk_countries ("regions") decodes into it, and a
 * host member's country code is matched against its mobile country code (mcc) or its numeric
 * id (ISO 3166).
 */
class TmxCreatePaymentRequestBody {
    class Address {
        data class Country(
            @SerializedName("id")
            val mId: Int? = null,
            @SerializedName("mcc")
            val mcc: Int? = null,
            @SerializedName("abbrev")
            val mCountryAbbrev: String? = null,
            @SerializedName("name")
            val mName: String? = null
        ) : Serializable
    }
}
