@file:JvmName("SportXRUrlBuilderKt")

package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment

/**
 * Keys and values are joined unescaped, so callers must encode the result. {a=1, b=2} gives
 * "a=1&b=2"; an empty map gives "".
 */
fun Map<String, String>.buildUrlPath(): String = buildString {
    this@buildUrlPath.entries.forEachIndexed { index, (key, value) ->
        if (index > 0) append('&')
        append(key).append('=').append(value)
    }
}

/**
 * This is a when expression with no else, so a new environment type won't compile until it gets a
 * branch here.
 */
fun TMXDeploymentEnvironment.baseUrl() = when(this) {
    is TMXDeploymentEnvironment.Production,
    is TMXDeploymentEnvironment.Staging,
    is TMXDeploymentEnvironment.StagingK8s,
    is TMXDeploymentEnvironment.FastlyProduction,
    is TMXDeploymentEnvironment.FastlyStaging,
    is TMXDeploymentEnvironment.TeamProduction,
    is TMXDeploymentEnvironment.TeamStaging -> "https://web-identity.sportsauth.example"

    is TMXDeploymentEnvironment.Preproduction,
    is TMXDeploymentEnvironment.QA,
    is TMXDeploymentEnvironment.FastlyPreprod,
    is TMXDeploymentEnvironment.FastlyQA,
    is TMXDeploymentEnvironment.TeamPreprod,
    is TMXDeploymentEnvironment.TeamQA -> "https://web-identity.uat.sportsauth.example"
}
