/*
 * Describes the inbox response as a list of notifications. Each has an id, a title, a date string,
 * an optional message and an optional tap action carrying a route link and analytics ids.
 * serializer() hands ComponentSerializable the generated serializer.
 */
package com.allevan.leapmobile.lorroren.inbox

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class Notifications(
    val items: List<Notification>
) : ComponentSerializable<Notifications> {

    override fun serializer(): KSerializer<Notifications> = Notifications.serializer()

    /**
     * date stays a raw string and is parsed later with an offset pattern when grouping by day.
     */
    @Serializable
    data class Notification(
        val id: String,
        val title: String,
        val message: String? = null,
        val date: String,
        val onTap: OnTap? = null
    ) {

        @Serializable
        data class OnTap(
            val routeLink: String,
            val analytics: Analytics,
        ) {
            @Serializable
            data class Analytics(
                val itemName: String? = null,
                val itemId: String
            )
        }
    }
}
