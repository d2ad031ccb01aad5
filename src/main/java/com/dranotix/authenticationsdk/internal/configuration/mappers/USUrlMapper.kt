/*
 * Maps each deployment environment to the full US base URL that UrlMapper.toUrl returns for the US
 * region unless its base-URL system property is set. A private getter for each environment joins
 * one host constant with one of UrlMapper's version paths. The host ends in "/" and the path has
 * no leading slash, so the result has one slash at the join and ends in "/". Nothing is cached or
 * shared between calls.
 */
package com.dranotix.authenticationsdk.internal.configuration.mappers

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

internal class USUrlMapper {

    /**
     * This is an exhaustive when over the enum with no else branch: a new environment value will
     * not compile until it is mapped here, matching the UK mapper's branch list.
     */
    internal fun toUrl(environment: TMXDeploymentEnvironment): String {
        return when (environment) {
            TMXDeploymentEnvironment.Production -> getProductionUrl()
            TMXDeploymentEnvironment.Staging -> getStagingUrl()
            TMXDeploymentEnvironment.StagingK8s -> getStagingK8sUrl()
            TMXDeploymentEnvironment.Preproduction -> getPreprodUrl()
            TMXDeploymentEnvironment.QA -> getQAUrl()
            TMXDeploymentEnvironment.FastlyProduction -> getFastlyProductionUrl()
            TMXDeploymentEnvironment.FastlyStaging -> getFastlyStagingUrl()
            TMXDeploymentEnvironment.FastlyPreprod -> getFastlyPreproductionUrl()
            TMXDeploymentEnvironment.FastlyQA -> getFastlyQAUrl()
            TMXDeploymentEnvironment.TeamProduction -> getTeamProductionUrl()
            TMXDeploymentEnvironment.TeamStaging -> getTeamStagingUrl()
            TMXDeploymentEnvironment.TeamPreprod -> getTeamPreproductionUrl()
            TMXDeploymentEnvironment.TeamQA -> getTeamQAUrl()
        }
    }

    private fun getProductionUrl(): String {
        return "$US_PROD_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getStagingUrl(): String {
        return "$US_STAGING_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getStagingK8sUrl(): String {
        // Only StagingK8s uses STAGING_PATH; plain Staging above goes to the same host with
        // PROD_PATH.
        return "$US_STAGING_HOST${UrlMapper.STAGING_PATH}"
    }

    private fun getPreprodUrl(): String {
        // Preproduction reuses US_PROD_HOST and differs from Production only in the path, using
        // PREPROD_PATH instead of PROD_PATH.
        return "$US_PROD_HOST${UrlMapper.PREPROD_PATH}"
    }

    private fun getQAUrl(): String {
        return "$US_QA_HOST${UrlMapper.QA_PATH}"
    }

    private fun getFastlyProductionUrl(): String {
        return "$US_FASTLY_PROD_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getFastlyStagingUrl(): String {
        return "$US_FASTLY_STAGING_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getFastlyPreproductionUrl(): String {
        return "$US_FASTLY_PREPROD_HOST${UrlMapper.PREPROD_PATH}"
    }

    private fun getFastlyQAUrl(): String {
        return "$US_FASTLY_QA_HOST${UrlMapper.QA_PATH}"
    }

    private fun getTeamProductionUrl(): String {
        return "$US_TEAM_SPECIFIC_PROD_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getTeamStagingUrl(): String {
        // Team staging, like Staging and FastlyStaging, takes PROD_PATH, not STAGING_PATH.
        return "$US_TEAM_SPECIFIC_STAGING_HOST${UrlMapper.PROD_PATH}"
    }

    private fun getTeamPreproductionUrl(): String {
        return "$US_TEAM_SPECIFIC_PREPROD_HOST${UrlMapper.PREPROD_PATH}"
    }

    private fun getTeamQAUrl(): String {
        return "$US_TEAM_SPECIFIC_QA_HOST${UrlMapper.QA_PATH}"
    }

    private companion object {
        private const val US_PROD_HOST = "https://app.us.example/"
        /**
         * US_STAGING_HOST and US_QA_HOST are the same string, and they also equal the UK staging
         * and QA hosts, so these environments resolve to one server and are told apart only by
         * path.
         */
        private const val US_STAGING_HOST = "https://gateway-test.example/"
        private const val US_QA_HOST = "https://gateway-test.example/"
        private const val US_FASTLY_PROD_HOST = "https://app-prod.us.example/"
        private const val US_FASTLY_STAGING_HOST = "https://app-staging.us.example/"
        private const val US_FASTLY_PREPROD_HOST = "https://app-preprod.us.example/"
        private const val US_FASTLY_QA_HOST = "https://app-nonprod.us.example/"
        private const val US_TEAM_SPECIFIC_PROD_HOST = "https://mobs.us.example/"
        private const val US_TEAM_SPECIFIC_STAGING_HOST = "https://staging-mobs.us.example/"
        private const val US_TEAM_SPECIFIC_PREPROD_HOST = "https://preprod-mobs.us.example/"
        private const val US_TEAM_SPECIFIC_QA_HOST = "https://qa-mobs.us.example/"
    }
}
