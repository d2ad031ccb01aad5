package com.allevan.ticketmaster.recipe

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import kotlinx.serialization.Serializable

/**
 * The Ticketmaster environment set in [TicketmasterConfiguration.environment]. Written for this build
 * from its callers; any environment without its own sign-in deployment uses Production.
 */
@Serializable
enum class TicketmasterEnvironment {
    Production,
    Preprod,
    Staging,
    QA;

    /** The sign-in SDK deployment of this environment. */
    fun toTMXDeploymentEnvironment(): TMXDeploymentEnvironment = when (this) {
        Preprod -> TMXDeploymentEnvironment.Preproduction
        Staging -> TMXDeploymentEnvironment.Staging
        QA -> TMXDeploymentEnvironment.QA
        else -> TMXDeploymentEnvironment.Production
    }
}
