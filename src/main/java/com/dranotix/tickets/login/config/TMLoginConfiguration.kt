package com.dranotix.tickets.login.config

import com.dranotix.tickets.login.TMLoginApi.BackendName

import java.io.Serializable

/**
 * Represents login configuration
 */
data class TMLoginConfiguration(
    val consumerKey: String,
    val consumerSecret: String,
    val callbackUrl: String,
    val sportTeamName: String,
    val venueId: String?,
    val attractionId: String?,
    val archticsApiKey: String,
    val backendName: BackendName,
    /** How the client's launch page opens: "external" (browser) or "internal" (web view). */
    val launchURL: String? = null,
    /** The client's launch page, shown at most once per five minutes (TmxWebURLHelper). */
    val webViewURL: String = ""
) : Serializable {
    companion object {
        /**
         * Keep this value fixed. Changing it makes earlier serialized configurations fail to
         * deserialize.
         */
        private const val serialVersionUID = 954058946577234591L;
    }
}
