/*
 * Picks the keys path for a deployment: only the UK region in Preproduction gets the preprod keys
 * path, and every other environment and region pair gets the default one.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

internal class ApigeePathBuilder {

    fun build(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String {
        return when {
            region == TMXDeploymentRegion.UK && environment == TMXDeploymentEnvironment.Preproduction -> {
                "/presence-sdk-preprod/keys"
            }
            else -> {
                "/presence-sdk/keys"
            }
        }
    }
}
