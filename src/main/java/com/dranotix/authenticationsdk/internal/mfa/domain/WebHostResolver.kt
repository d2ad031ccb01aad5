/*
 * Maps each deployment environment to a web host. Production, staging and their Fastly and Team
 * variants share one host; the QA and preproduction groups each get their own.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class WebHostResolver {
    fun getWebHost(environment: TMXDeploymentEnvironment): String {
        // The when covers every enum value with no else, so a new TMXDeploymentEnvironment will
        // not compile until it is given a host.
        return when (environment) {
            TMXDeploymentEnvironment.Production, TMXDeploymentEnvironment.Staging, TMXDeploymentEnvironment.StagingK8s, TMXDeploymentEnvironment.FastlyProduction, TMXDeploymentEnvironment.FastlyStaging, TMXDeploymentEnvironment.TeamProduction, TMXDeploymentEnvironment.TeamStaging -> "auth.vendor.example"
            TMXDeploymentEnvironment.QA, TMXDeploymentEnvironment.FastlyQA, TMXDeploymentEnvironment.TeamQA -> "auth-qa.nonprod.vendor.example"
            TMXDeploymentEnvironment.Preproduction, TMXDeploymentEnvironment.FastlyPreprod, TMXDeploymentEnvironment.TeamPreprod -> "auth.preprod.vendor.example"
        }
    }
}
