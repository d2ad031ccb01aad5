package com.allevan.ticketmaster.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

/**
 * Define your configuration required to use the TicketMaster connector
 *
 * @param appName Your Ticketmaster application name
 * @param androidConsumerKey Your Ticketmaster application consumer key for Android
 * @param region Your Ticketmaster application region
 * @param environment The Ticketmaster environment to use
 * @param quickLogin Whether quick login is enabled
 * @param autoLogin Whether auto login is enabled
 * @param closeIcon The icon to use for the close button
 * @param logoutIcon The icon to use for the logout button
 * @param prebuiltModules The list of prebuilt modules to use
 */
@Serializable
data class TicketmasterConfiguration(
    val appName: String,
    val androidConsumerKey: String,
    val region: TicketmasterRegion,
    val environment: TicketmasterEnvironment,
    val quickLogin: Boolean,
    val autoLogin: Boolean,
    val closeIcon: String,
    val logoutIcon: String,
    val prebuiltModules: List<TicketmasterPrebuiltModule> = listOf()
) : ComponentSerializable<TicketmasterConfiguration> {
    /**
     * Returns the generated serializer for this exact type. Decoding fails unless every key except
     * prebuiltModules is present, and prebuiltModules becomes an empty list when it is left out.
     */
    override fun serializer(): KSerializer<TicketmasterConfiguration> = Companion.serializer()
}
