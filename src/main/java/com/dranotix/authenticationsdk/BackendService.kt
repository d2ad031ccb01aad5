/*
 * Identifies one backend by auth source, region, environment and optional instance ID, defaulting
 * to US production.
 */
package com.dranotix.authenticationsdk

data class BackendService(
    val authSource: AuthSource,
    val region: TMXDeploymentRegion = TMXDeploymentRegion.US,
    val environment: TMXDeploymentEnvironment = TMXDeploymentEnvironment.Production,
    val instanceID: String? = null
)
