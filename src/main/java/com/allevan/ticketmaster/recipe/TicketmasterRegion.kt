package com.allevan.ticketmaster.recipe

import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.discoveryapi.enums.TMMarketDomain
import kotlinx.serialization.Serializable

/**
 * The market of the Ticketmaster application set in [TicketmasterConfiguration.region]. Written for
 * this build from its callers: the sign-in SDK knows only US and UK, and every region other than UK
 * is served by the US market.
 */
@Serializable
enum class TicketmasterRegion {
    US,
    UK;

    /** The sign-in SDK region of this market. */
    fun toTMXDeploymentRegion(): TMXDeploymentRegion = when (this) {
        UK -> TMXDeploymentRegion.UK
        else -> TMXDeploymentRegion.US
    }

    /** The discovery market of this region (the attraction pages' market). */
    fun toTMMarketDomain(): TMMarketDomain = when (this) {
        UK -> TMMarketDomain.UK
        else -> TMMarketDomain.US
    }
}
