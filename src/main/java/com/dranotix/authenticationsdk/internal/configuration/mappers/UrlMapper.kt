package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion

class UrlMapper {
    internal fun toUrl(
        environment: TMXDeploymentEnvironment,
        region: TMXDeploymentRegion
    ): String {
        // The setting points every sign-in and device-binding call at another server (the
        // stand-in on this machine), whatever the environment and region.
        System.getProperty(AUTH_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.let { return it }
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
        /** System property holding a base URL (ending in "/") that replaces the mapped one. */
        const val AUTH_BASE_URL_PROPERTY = "dranotix.auth.baseUrl"

        const val PROD_PATH = "tmx-prod/v1/"
        const val STAGING_PATH = "tmx-staging/v1/"
        const val PREPROD_PATH = "tmx-preprod/v1/"
        const val QA_PATH = "tmx-qa/v1/"
    }
}
