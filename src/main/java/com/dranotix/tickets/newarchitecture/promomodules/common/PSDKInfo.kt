/*
 * Holds the configuration a promo SDK client exposes: API key, app name, language, locale and
 * environment.
 */
package com.dranotix.tickets.newarchitecture.promomodules.common

internal interface PSDKInfo {
    val apiKey: String
    val appName: String
    val language: String
    val environment: Environment
    val locale: String

    enum class Environment {
        PROD,
        STAGING,
        PREPROD,
        OTHER
    }
}
