/*
 * Builds a TMLoginConfiguration for the Archtics or Host backend from a TMApigeeConfig. Each
 * builder reads only its own federated block, and a missing key, secret or redirect URL becomes an
 * empty string rather than null. The enum value passed in backendName is what tells the two
 * results apart later.
 */
package com.dranotix.tickets.login

import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.tickets.login.config.TMLoginConfiguration

/**
 * List of apigee mapping functions.
 */
class ApigeeResponseMapper {
    fun buildArchticsTMLoginConfiguration(
        configuration: TMApigeeConfig,
        teamName: String
    ): TMLoginConfiguration {
        val consumerKey = configuration.federated?.archtics?.consumerKey ?: ""
        val consumerSecret = configuration.federated?.archtics?.consumerSecret ?: ""
        val redirectUrl = configuration.federated?.archtics?.redirectURL ?: ""
        val archticsApiKey = configuration.federated?.archtics?.apiKey ?: ""
        // Joins the filter ids with ", ", so ["12", "34"] becomes "12, 34". A null filter stays
        // null, while an empty list gives an empty string.
        val venueIds = configuration.base.venueIdFilter?.joinToString(", ") {
            it
        }
        val attractionIds = configuration.base.attractionIdFilter?.joinToString(", ") {
            it
        }
        return TMLoginConfiguration(
            consumerKey = consumerKey,
            consumerSecret = consumerSecret,
            callbackUrl = redirectUrl,
            sportTeamName = teamName,
            venueId = venueIds,
            attractionId = attractionIds,
            archticsApiKey = archticsApiKey,
            backendName = TMLoginApi.BackendName.ARCHTICS
        )
    }

    /**
     * The Host result leaves team, venue, attraction and Archtics key blank, but carries the
     * launch URL (nullable) and the webview URL (empty when absent).
     */
    fun buildHostTMLoginConfiguration(configuration: TMApigeeConfig): TMLoginConfiguration {
        val consumerKey = configuration.federated?.host?.consumerKey ?: ""
        val consumerSecret = configuration.federated?.host?.consumerSecret ?: ""
        val redirectUrl = configuration.federated?.host?.redirectURL ?: ""
        return TMLoginConfiguration(
            consumerKey = consumerKey,
            consumerSecret = consumerSecret,
            callbackUrl = redirectUrl,
            sportTeamName = "",
            venueId = null,
            attractionId = null,
            archticsApiKey = "",
            backendName = TMLoginApi.BackendName.HOST,
            launchURL = configuration.launchAction?.typeOfLaunchActionUrlViewer,
            webViewURL = configuration.launchAction?.webviewURL.orEmpty()
        )
    }
}
