package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

class UrlMapper {
    internal fun toUrl(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String {
        return when (region) {
            TMXDeploymentRegion.UK -> UKUrlMapper().toUrl(environment)
            TMXDeploymentRegion.US -> USUrlMapper().toUrl(environment)
        }
    }

    /**
     * Paths have no leading slash and end with "/", so they append directly to hosts ending in
     * "/".
     */
    companion object {
        const val PROD_PATH = "tmx-prod/v1/"
        const val STAGING_PATH = "tmx-staging/v1/"
        const val PREPROD_PATH = "tmx-preprod/v1/"
        const val QA_PATH = "tmx-qa/v1/"
    }
}
