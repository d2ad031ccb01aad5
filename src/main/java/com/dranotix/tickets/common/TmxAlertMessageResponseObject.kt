/*
 * Models an alert message received as JSON and parses it with Gson. The message has a title, a
 * body, a meta block holding a trigger point, and a list of actions that each have a title and a
 * type. Each class is Serializable with a fixed serialVersionUID.
 */
package com.dranotix.tickets.common

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * Keys missing from the JSON keep these defaults. Every parameter has a default, so Kotlin emits a
 * no-arg constructor that Gson can use.
 */
data class TmxAlertMessageResponseObject(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("meta")
    var meta: Meta? = null,
    @SerializedName("actions")
    var actions: List<Action> = ArrayList()
) : Serializable {
    companion object {
        private const val serialVersionUID = 38512842938575L
        /**
         * Malformed JSON is logged and becomes an empty instance instead of an exception. A null
         * or empty string makes Gson return null, so callers must handle both results.
         */
        fun fromJson(response: String?): TmxAlertMessageResponseObject? {
            return try {
                GsonBuilder().create().fromJson(
                    response,
                    TmxAlertMessageResponseObject::class.java
                )
            } catch (exception: JsonSyntaxException) {
                Log.e(TAG, "fromJson: ${exception.message}")
                TmxAlertMessageResponseObject()
            }
        }


        private const val TAG = "TmxAlertMessageResponseObject"
    }

    data class Meta(
        @SerializedName("trigger_point")
        var triggerPoint: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 613932842984381L
        }
    }

    data class Action(
        @SerializedName("title")
        var actionTitle: String? = null,
        @SerializedName("type")
        var actionType: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 613932842904931L

        }
    }
}
