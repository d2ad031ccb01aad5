package com.dranotix.authenticationsdk

/**
 * The deployment the SDK's servers are chosen from (the URL mappers and the sportXR URL builder
 * switch on it). Written for this build from its callers.
 */
enum class TMXDeploymentEnvironment {
    Production,
    Preproduction,
    QA,
    Staging,
    StagingK8s,
    FastlyProduction,
    FastlyPreprod,
    FastlyQA,
    FastlyStaging,
    TeamProduction,
    TeamPreprod,
    TeamQA,
    TeamStaging
}
