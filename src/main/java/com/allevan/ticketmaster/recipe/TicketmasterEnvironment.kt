package com.allevan.ticketmaster.recipe

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.discoveryapi.enums.TMEnvironment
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

    /** The purchase SDK environment: it has no test environment of these, so all use Production. */
    fun toTMEnvironment(): TMEnvironment = TMEnvironment.Production
}
