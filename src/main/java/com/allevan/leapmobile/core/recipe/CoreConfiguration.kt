package com.allevan.leapmobile.core.recipe

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The configuration of the Core recipe (Core/config.json in the content archive): where the
 * content server, the push-registration server and the remote-state server of the project are,
 * and the project's time zone. Every part may be left out.
 */
@Serializable
data class CoreConfiguration(
    val ota: Ota? = null,
    val notifications: Notifications? = null,
    val remoteState: RemoteState? = null,
    val content: ContentConfig? = null,
    val timeZoneId: String? = null,
) : ComponentSerializable<CoreConfiguration> {

    /** The content server: [url] lists the project's contents. */
    @Serializable
    data class Ota(val url: String)

    /** The push-registration server. */
    @Serializable
    data class Notifications(val apiUrl: String)

    /**
     * The remote-state server: [url] takes the uploads; a device queue longer than [limit]
     * entries is sent at once.
     */
    @Serializable
    data class RemoteState(val url: String, val limit: Int = 10)

    /** Which content recipes the project applies; an empty list applies all of them. */
    @Serializable
    data class ContentConfig(val recipes: List<String> = emptyList())

    override fun serializer(): KSerializer<CoreConfiguration> = Companion.serializer()
}
