/*
 * Turns a response body into a typed result or null; the nested SportXR resolver uses Gson to map
 * JSON holding a sportXrMember object onto its data classes.
 */
package com.dranotix.tickets.login

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

internal interface DetailsResolver<T> {
    fun resolve(responseBody: String): T?

    class SportXRDetailsResolver : DetailsResolver<SportXRDetailsResolver.SportXRDetails?> {
        override fun resolve(responseBody: String): SportXRDetails? {
            return try {
                GsonBuilder().create().fromJson(responseBody, SportXRDetails::class.java)
            } catch (exception: Exception) {
                null
            }
        }

        internal data class SportXRDetails(
        @SerializedName("sportXrMember")
        val sportXrMember: SportXRMember
        )

        // Gson fills fields reflectively, so a missing key can leave these non-null Strings null.
        internal data class SportXRMember(
            @SerializedName("id")
            val id: String,
            @SerializedName("firstName")
            val firstName: String,
            @SerializedName("lastName")
            val lastName: String,
            @SerializedName("email")
            val email: String,
            @SerializedName("postalCode")
            val postalCode: String,
            @SerializedName("country")
            val country: String
        )
    }
}
