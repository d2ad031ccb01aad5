/*
 * Helpers for the SportXR URL code: one joins a map into a key=value query string, and one picks
 * the identity base URL, preferring a system property over the per-environment default.
 */
@file:JvmName("SportXRUrlBuilderKt")

package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

/**
 * Keys and values are appended without encoding, in the map's iteration order; an empty map yields
 * "".
 */
fun Map<String, String>.buildUrlPath(): String = buildString {
    this@buildUrlPath.entries.forEachIndexed { index, (key, value) ->
        if (index > 0) append('&')
        append(key).append('=').append(value)
    }
}

fun TMXDeploymentEnvironment.baseUrl() = System.getProperty(UrlMapper.AUTH_BASE_URL_PROPERTY)
    ?.takeIf { it.isNotBlank() }?.trimEnd('/') ?: when(this) {
    TMXDeploymentEnvironment.Production,
    TMXDeploymentEnvironment.Staging,
    TMXDeploymentEnvironment.StagingK8s,
    TMXDeploymentEnvironment.FastlyProduction,
    TMXDeploymentEnvironment.FastlyStaging,
    TMXDeploymentEnvironment.TeamProduction,
    TMXDeploymentEnvironment.TeamStaging -> "https://web-identity.sportsauth.example"

    TMXDeploymentEnvironment.Preproduction,
    TMXDeploymentEnvironment.QA,
    TMXDeploymentEnvironment.FastlyPreprod,
    TMXDeploymentEnvironment.FastlyQA,
    TMXDeploymentEnvironment.TeamPreprod,
    TMXDeploymentEnvironment.TeamQA -> "https://web-identity.uat.sportsauth.example"
}
