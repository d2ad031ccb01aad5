/*
 * Turns an error body string into an ErrorResponse through Gson. When the JSON cannot be parsed,
 * it logs the message and returns null instead.
 */
package com.dranotix.tickets.common

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log

/**
 * Generic API error response, parsed from JSON with [errorFromJson].
 */
data class ErrorResponse @JvmOverloads constructor(
    @SerializedName("status_code")
    val statusCode: Double? = null,
    @SerializedName("description")
    val description: String? = null,
    val errors: List<Error> = emptyList()
) {
    /**
     * Each entry of the errors list reads numbers into Double fields, so an error_code of 404
     * becomes 404.0.
     */
    data class Error(
        @SerializedName("fields")
        val fields: List<String>?,
        @SerializedName("error_code")
        var errorCode: Double?,
        @SerializedName("description")
        var description: String?
    )

    companion object {
        fun errorFromJson(response: String?): ErrorResponse? {
            return try {
                // JsonSyntaxException is a subclass of JsonParseException, so malformed text lands
                // in the catch below. A null input makes Gson return null without throwing.
                Gson().fromJson(response, ErrorResponse::class.java)
            } catch (exception: JsonParseException) {
                Log.e("ErrorResponse", "fromJson: " + exception.message)
                null
            }
        }
    }
}
