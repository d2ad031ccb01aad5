/*
 * Assembles authorization URLs in two steps that builders call in order. buildParameters produces
 * the ordered query map from the account data, the language and the injected device id.
 * appendConfigurationParameters then prefixes the host chosen for the injected environment and the
 * path, and joins the map into a query string.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import java.util.UUID

internal class UrlQueryBuilder (
    @Qualifiers.UniqueId private val uniqueId: String,
    @Qualifiers.Environment private val environment: TMXDeploymentEnvironment
) {

    // Maps each deployment environment to the auth host it logs in against.
    private fun baseUrl(deploymentEnvironment: TMXDeploymentEnvironment): String {
        // The when covers every environment and sorts them onto three hosts: the QA variants, the
        // preproduction variants, and production together with all staging variants.
        return when (deploymentEnvironment) {
            TMXDeploymentEnvironment.QA,
            TMXDeploymentEnvironment.FastlyQA,
            TMXDeploymentEnvironment.TeamQA -> {
                "https://auth-qa.nonprod.sample.example"
            }

            TMXDeploymentEnvironment.Preproduction,
            TMXDeploymentEnvironment.FastlyPreprod,
            TMXDeploymentEnvironment.TeamPreprod -> {
                "https://auth.preprod.sample.example"
            }

            TMXDeploymentEnvironment.Production,
            TMXDeploymentEnvironment.Staging,
            TMXDeploymentEnvironment.StagingK8s,
            TMXDeploymentEnvironment.FastlyProduction,
            TMXDeploymentEnvironment.FastlyStaging,
            TMXDeploymentEnvironment.TeamProduction,
            TMXDeploymentEnvironment.TeamStaging -> {
                "https://auth.sample.example"
            }
        }
    }

    /**
     * Entries are joined in the map's iteration order, the first after '?' and the rest after '&',
     * with keys and values appended as they are. For path /p and {a=1, b=2} the result is
     * host/p?a=1&b=2, and an empty map gives host/p with no '?'.
     */
    internal fun appendConfigurationParameters(path: String, params: Map<String, String?>): String {
        val url = baseUrl(environment) + path
        return StringBuilder(url).apply {
            var first: Boolean = true
            params.entries.forEach { (key, value) ->
                when {
                    first -> append('?')
                    else -> append('&')
                }
                first = false
                append(key).append('=').append(value)
            }
        }.toString()
    }



    /**
     * mutableMapOf keeps insertion order, so the query lists these keys in this order, with openId
     * last when present. state is a new random UUID on every call, so two URLs built from the same
     * data differ.
     */
    internal fun buildParameters(specificSchemeSuffix: String, modernAccountsData: ModernAccountsData, language: String) =
        mutableMapOf(
            "redirect_uri" to "${modernAccountsData.redirectScheme}://${specificSchemeSuffix}",
            "response_type" to "code",
            "state" to UUID.randomUUID().toString(),
            "scope" to modernAccountsData.scope,
            "lang" to language,
            "client_id" to modernAccountsData.clientId,
            "integratorId" to modernAccountsData.integratorId,
            "placementId" to modernAccountsData.placementId,
            "visualPresets" to modernAccountsData.visualPresets,
            "intSiteToken" to modernAccountsData.siteToken,
            "hideLeftPanel" to "true",
            "deviceId" to uniqueId
        ).also { map ->
            modernAccountsData.openId?.let { map["openId"] = it }
        }
}
