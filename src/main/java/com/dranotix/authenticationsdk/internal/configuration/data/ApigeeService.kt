/*
 * Fetches a remote configuration document over HTTP and maps its JSON into Kotlin types through
 * Moshi-generated adapters. The interface is meant to be implemented by Retrofit, and its single
 * suspend call returns the parsed ApigeeResponse directly. That response holds flat per-team and
 * per-host settings, plus a list of VenueSuppressionRule objects, each of which nests a VenueIds
 * holder. Nearly every field is a nullable String, so a key that is absent from the JSON arrives
 * as null, and callers must parse flag-like text themselves.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Nested types declared inside an interface are public static members, so other code names them as
 * ApigeeService.ApigeeResponse and similar.
 */
internal interface ApigeeService {
    @GET
    suspend fun getApigeeKeys(
        @HeaderMap headers: Map<String, String>?,
        @Url url: String?,
        @Query("apikey") apiKey: String?
    ): ApigeeResponse

    /**
     * One rule as it appears in the venueTicketSuppressionRules array. ruleIdentifier is the only
     * non-null property, so the generated adapter throws JsonDataException if that key is missing
     * or null, and the whole response then fails to parse. The JSON key venueIds is exposed under
     * the property name venueDiscoveryIds.
     */
    @JsonClass(generateAdapter = true)
    data class VenueSuppressionRule(
        @Json(name = "ruleIdentifier") val ruleIdentifier: String,
        @Json(name = "appName") val appName: String?,
        @Json(name = "appURL") val appUrl: String?,
        @Json(name = "venueIds") val venueDiscoveryIds: VenueIds?
    )

    /**
     * Wraps the id list one level deep, so reading a rule's ids takes
     * venueDiscoveryIds?.discovery. Either level can be null when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class VenueIds(
        @Json(name = "discovery") val discovery: List<String>?
    )

    /**
     * The nullable properties with no default become null whenever their key is missing.
     * analyticsBatchSize keeps its default of 0 when the key is missing, but a JSON null there
     * throws, because Int is non-nullable. launchURL and webviewURL default to null, so they can
     * also be left out when the object is built in code. Several properties are renamed from their
     * keys, for example useICCPFetchTickets becomes shouldUseICCPTicketsFetch, and
     * androidShowNewTicketsScreen_2_19_0 drops its suffix. Flags such as analyticsEnabled are
     * typed as String, so a JSON boolean in that position fails parsing, while text like "true"
     * must be converted by the reader.
     */
    @JsonClass(generateAdapter = true)
    data class ApigeeResponse(
        @Json(name = "teamConsumerSecret") val teamConsumerSecret: String?,
        @Json(name = "teamConsumerKey") val teamConsumerKey: String?,
        @Json(name = "teamRedirectURL") val teamRedirectURL: String?,
        @Json(name = "teamApiKey") val teamApiKey: String?,
        @Json(name = "teamVenueId") val teamVenueId: String?,
        @Json(name = "teamAttractionId") val teamAttractionId: String?,
        @Json(name = "hostConsumerSecret") val hostConsumerSecret: String?,
        @Json(name = "hostConsumerKey") val hostConsumerKey: String?,
        @Json(name = "hostRedirectURL") val hostRedirectURL: String?,
        @Json(name = "uwdKey") val uwdKey: String?,
        @Json(name = "analyticsEnabled") val analyticsEnabled: String?,
        @Json(name = "analyticsBatchSize") val analyticsBatchSize: Int = 0,
        @Json(name = "enableBarcodeV2") val enableBarcodeV2: String?,
        @Json(name = "timePool") val timePool: String?,
        @Json(name = "gameDayEnabled") val gameDayEnabled: String?,
        @Json(name = "gameDayRedirectURL") val gameDayRedirectURL: String?,
        @Json(name = "accountSwitchEnabled") val accountSwitchEnabled: String?,
        @Json(name = "brandLogo") val brandLogo: String?,
        @Json(name = "locale") val locale: String?,
        @Json(name = "hostLoginModernAccountsEnabled") val hostLoginModernAccountsEnabled: String?,
        @Json(name = "archticsLoginModernAccountsEnabled") val archticsLoginModernAccountsEnabled: String?,
        @Json(name = "modernAccountsRedirectScheme") val modernAccountsRedirectScheme: String?,
        @Json(name = "mfaHostEnabled") val mfaHostEnabled: String?,
        @Json(name = "mfaArchticsEnabled") val mfaArchticsEnabled: String?,
        @Json(name = "mfaMicroflexEnabled") val mfaMicroflexEnabled: String?,
        @Json(name = "mfaAndroidClientId") val mfaAndroidClientId: String?,
        @Json(name = "mfaBarcodeEnabled") val mfaBarcodeEnabled: String?,
        @Json(name = "modernAccountsScope") val modernAccountsScope: String?,
        @Json(name = "modernAccountsClientId") val modernAccountsClientId: String?,
        @Json(name = "archticsModernAccountsClientId") val archticsModernAccountsClientId: String?,
        @Json(name = "modernAccountsVisualPresets") val modernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsVisualPresets") val archticsModernAccountsVisualPresets: String?,
        @Json(name = "archticsModernAccountsScope") val archticsModernAccountsScope: String?,
        @Json(name = "archticsModernAccountsIntSiteToken") val archticsModernAccountsIntSiteToken: String?,
        @Json(name = "archticsModernAccountsIntegratorId") val archticsModernAccountsIntegratorId: String?,
        @Json(name = "archticsModernAccountsPlacementId") val archticsModernAccountsPlacementId: String?,
        @Json(name = "modernAccountsIntSiteToken") val modernAccountsIntSiteToken: String?,
        @Json(name = "modernAccountsIntegratorId") val modernAccountsIntegratorId: String?,
        @Json(name = "modernAccountsPlacementId") val modernAccountsPlacementId: String?,
        @Json(name = "fanWalletEnabled") val fanWalletEnabled: String?,
        @Json(name = "fanEducationBackgroundColor") val fanEducationBackgroundColor: String?,
        @Json(name = "fanEducationTintColor") val fanEducationTintColor: String?,
        @Json(name = "transferTipEnabled") val transferTipEnabled: String?,
        @Json(name = "resaleTipEnabled") val resaleTipEnabled: String?,
        @Json(name = "disableQuickLogin") val disableQuickLogin: String?,
        @Json(name = "venueNextDisabled") val venueNextDisabled: String?,
        @Json(name = "sportXRConsumerKey") val sportXRConsumerKey: String?,
        @Json(name = "sportXRTenantId") val sportXRTenantId: String?,
        @Json(name = "sportXRRedirectScheme") val sportXRRedirectScheme: String?,
        @Json(name = "sportXRScope") val sportXRScope: String?,
        @Json(name = "externalModulesEnabled") val externalModulesEnabled: String?,
        @Json(name = "androidShowNewTicketsScreen_2_19_0") val androidShowNewTicketsScreen: String?,
        @Json(name = "sportXRCookieName") val sportXRCookieName: String?,
        @Json(name = "googleStartBindingURL") val googleStartBindingURL: String?,
        @Json(name = "googleStartBindingMarket") val googleStartBindingMarket: String?,
        @Json(name = "mfxLoginModernAccountsEnabled") val mfxLoginModernAccountsEnabled: String?,
        @Json(name = "createExternalGuestUser") val createExternalGuestUser: String?,
        @Json(name = "allowTeamToHostSystemExchange") val allowTeamToHostSystemExchange: String?,
        @Json(name = "useICCPFetchTickets") val shouldUseICCPTicketsFetch: String?,
        @Json(name = "venueUnsuppressRuleIdentifier") val venueunsupressRuleIdentifier: String?,
        @Json(name = "venueTicketSuppressionRules") val venueSuppressionRules: List<VenueSuppressionRule>?,
        @Json(name = "androidSafetixDeviceBindingFeatureEnabled") val isSafetixDeviceBindingFeatureEnabled: String?,
        @Json(name = "assignFlowLearnMoreURLs") val assignFlowLearnMoreURLs: Map<String, String>?,
        @Json(name = "isTransferEnabled") val isTransferEnabled: String?,
        @Json(name = "isSellButtonHidden") val isSellButtonHidden: String?,
        @Json(name = "upsellAddOnsEnabled") val upsellAddOnsEnabled: String?,
        @Json(name = "forceHostWebTransfer") val forceHostWebTransfer: String?,
        @Json(name = "forceArchticsWebTransfer") val forceArchticsWebTransfer: String?,
        @Json(name = "forceMicroflexWebTransfer") val forceMicroflexWebTransfer: String?,
        @Json(name = "sellManageListingsOverrideURL") val sellManageListingsOverrideURL: String?,
        @Json(name = "isEventRedesignEnabled") val isEventRedesignEnabled: String?,
        @Json(name = "forceEventsDesignVersion") val forceEventsDesignVersion: String?,
        @Json(name = "forceTicketDetailsDesignVersion") val forceTicketDetailsDesignVersion: String?,
        @Json(name = "forceTicketsDesignVersion") val forceTicketsDesignVersion: String?,
        @Json(name = "enableCMSModules") val enableCMSModules: String?,
        @Json(name = "disableExternalModules") val disableExternalModules: String?,
        @Json(name = "sportXRCookieDomains") val sportXRCookieDomains: List<String>?,
        @Json(name = "exposeBarcodeAfterEntry") val exposeBarcodeAfterEntry: String?,
        @Json(name = "allowEmptyAssertion") val allowEmptyAssertion: String?,
        @Json(name = "launchURL") val launchURL: String? = null,
        @Json(name = "webviewURL") val webviewURL: String? = null
    )
}
