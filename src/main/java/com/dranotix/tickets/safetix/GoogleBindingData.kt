/*
 * Gson request body carrying the TM ID token and the Google ID token.
 */
package com.dranotix.tickets.safetix

import com.google.gson.annotations.SerializedName

data class GoogleBindingData(
    @SerializedName("tmIdToken") val tmIdToken: String,
    @SerializedName("googleIdToken") val googleIdToken: String
)
