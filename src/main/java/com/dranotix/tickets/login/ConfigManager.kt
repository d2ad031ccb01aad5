/*
 * Collects the configuration delivered through setConfiguration and exposes it as feature flags,
 * colors, locale, login keys and region checks. setConfiguration is where this state gets filled:
 * it passes login settings to loginConfigManager, brand data to brandLogoHelper, batch size to
 * proxyAnalyticsApi and game-day values to gameDayManager, then copies the remaining flags into
 * properties. Until it runs, properties keep their declared defaults and loginServiceCombination
 * is uninitialized. The region helpers all derive their answer from the locale string, and some
 * also from the SDK host environment.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.graphics.Color
import android.net.Uri
import com.dranotix.authenticationsdk.LoginConfiguration
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.VenueSuppressionRule
import com.dranotix.authenticationsdk.loginServiceCombination
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.config.TMLoginConfiguration
import com.dranotix.tickets.login.config.TmxLoginConfigManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.LocaleHelper
import java.util.Locale

class ConfigManager(
	private val context: Context,
	private val brandLogoHelper: BrandLogoHelper,
	private val proxyAnalyticsApi: TmxProxyAnalyticsApi,
	private val loginConfigManager: TmxLoginConfigManager,
	private val gameDayManager: GameDayManager,
) : ApigeeSetter {

	var teamDisplayName: String? = null
		private set

	var sportsXRServiceSettings: SportsXRServiceSettings? = null
		private set

	/**
	 * Starts from the resource default and is replaced only when fanEducation.hexBackgroundColor
	 * parses; an empty or unparsable hex keeps the current value.
	 */
	var addToPhoneBannerBackgroundColor: Int =
		context.resources.getColor(R.color.tickets_add_to_phone_banner_background_default)
		private set

	var addToPhoneBannerStrokeColor: Int =
		context.resources.getColor(R.color.tickets_add_to_phone_banner_stroke_default)
		private set

	/**
	 * Holds this instance's lock, shared with the consumerApiKey and archticsApiKey getters, so
	 * these reads of loginConfigManager do not interleave.
	 */
	@Synchronized
	fun getLoginConfiguration(backendName: TMLoginApi.BackendName) =
		loginConfigManager.loadLoginConfiguration(backendName)

	fun getClientId(backendName: TMLoginApi.BackendName) =
		loginConfigManager.getClientId(backendName)

	@get:Synchronized
	val consumerApiKey
		get() = loginConfigManager.consumerApiKey

	@get:Synchronized
	val archticsApiKey
		get() = loginConfigManager.archticsApiKey

	var isHostLoginEnabled = false
		private set

	var isMfxLoginEnabled = false
		private set

	var isAccountSwitchEnabled = false
		private set

	/**
	 * Unlike most flags its setter is public, but every setConfiguration call overwrites it with
	 * analytics.enabled.
	 */
	var mIsAnalyticsEnabled = true

	var isResaleTipEnabled = false
		private set

	var isForceHostWebTransfer = false
		private set

	var isForceArchticsWebTransfer = false
		private set

	var isForceMicroflexWebTransfer = false
		private set

	/**
	 * Per-backend MFA flags, false when mfaConfiguration is absent; read only through isMfaEnabled
	 * and isMfaEnabledForSource.
	 */
	private var mMfaHostEnabled = false
	private var mMfaArchticsEnabled = false
	private var mMfaMicroflexEnabled = false
	private var mMfaBarcodeEnabled = false
	var mBarcodeV2Enabled = false

	/**
	 * Assigned only near the end of setConfiguration; reading it before that, or after a call that
	 * threw earlier, raises UninitializedPropertyAccessException.
	 */
	lateinit var loginServiceCombination: LoginConfiguration

	/**
	 * True for any non-empty archtics API key, whatever the consumer key holds.
	 */
	val isArchticsOnly get() = !archticsApiKey.isNullOrEmpty()

	/**
	 * Uri.Builder encodes each value, so the built string starts with the only literal '?', e.g.
	 * "?f_app=true&..."; with isFirstParameter false that becomes "&f_app=true&..." for appending
	 * to a URL that already has a query.
	 */
	fun getMobileParameters(
		isFirstParameter: Boolean = true,
		includeAppView: Boolean = true
	): String {
		val builder = Uri.Builder()
			.appendQueryParameter("f_app", "true")
			.appendQueryParameter("consent_categories", "all")
			.appendQueryParameter("consent_vendors", "all")
			.appendQueryParameter("client_platform", "android")
			.appendQueryParameter("language", locale.lowercase())
			.appendQueryParameter("appview_version", "3.17.4")

		if (includeAppView) {
			builder.appendQueryParameter("f_appview", "true")
		}

		val params = builder.build().toString()

		return if (isFirstParameter) {
			params
		} else {
			params.replace("?", "&")
		}
	}

	/**
	 * Returns the input, casing kept, only when it equals "en-AU" ignoring case; anything else,
	 * including null, gives null.
	 */
	private fun getApigeeLocale(locale: String?): String? {
		locale?.run {
			if ("en-AU".equals(this, true)) return this
		}
		return null
	}

	/**
	 * With a null or empty consumer key the settings become an all-null object, so isSportXR is
	 * false and the host login configuration is left alone.
	 */
	private fun setSportsXRConfiguration(sportsXRConfiguration: SportXR) {
		if (sportsXRConfiguration.consumerKey.isNullOrEmpty()) {
			sportsXRServiceSettings = SportsXRServiceSettings(null, null, null, null, null, null, null)
			return
		}
		// Strips the "tenant:" prefix only for the identity URL, e.g. "tenant:abc" gives
		// SPORTSXR_IDENTITY_URL + "/abc", while the unstripped tenantId is stored as-is.
		val tenantId = sportsXRConfiguration.tenantId?.replace("tenant:", "")
		sportsXRServiceSettings = SportsXRServiceSettings(
			sportsXRConfiguration.consumerKey,
			sportsXRConfiguration.tenantId,
			sportsXRConfiguration.redirectScheme,
			sportsXRConfiguration.scope,
			"${TmxGlobalConstants.SPORTSXR_IDENTITY_URL}/$tenantId",
			sportsXRConfiguration.cookieName,
			sportsXRConfiguration.cookieDomains
		)

		// requestedConsumerKey is set at the start of setConfiguration, so this replaces the host
		// configuration built there moments earlier, redirecting to "<redirectScheme>://login".
		requestedConsumerKey?.let { customerConsumerKey ->
			loginConfigManager.setHostLoginConfiguration(
				TMLoginConfiguration(
					customerConsumerKey,
					"",
					"${sportsXRConfiguration.redirectScheme}://login",
					"",
					null,
					null,
					"",
					TMLoginApi.BackendName.HOST
				)
			)
		}
	}

	/**
	 * Consumer key from the latest setConfiguration call; read only by setSportsXRConfiguration.
	 */
	private var requestedConsumerKey : String? = null

	/**
	 * False both when sportXR was absent (settings null) and when its consumer key was empty
	 * (all-null settings).
	 */
	val isSportXR get() = sportsXRServiceSettings?.consumerKey != null

	/**
	 * Replaced only by a non-empty localeString; an absent or empty value keeps the previous
	 * locale rather than resetting to "en-US".
	 */
	var locale = "en-US"
		private set

	var teamConsumerKey: String? = null
		private set

	var isCreateGuestExternalUser: Boolean = false
		private set

	var shouldUseICCPTicketsFetch: Boolean = false
		private set

	var isSafetixDeviceBindingEnabled: Boolean = false
		private set

	var isTransferEnabled: Boolean = false
		private set

	var isSellButtonHidden: Boolean = false
		private set

	var isEventsRedesignEnabled: Boolean = false

	var isTicketDetailsRedesignEnabled: Boolean = false
		private set

	var venueUnsuppressRuleIdentifier: String? = null
		private set

	var venueSuppressionRule: List<VenueSuppressionRule> = listOf()
		private set

	var assignFlowLearnMoreURLs: Map<String, String> = mapOf()

	var upsellAddOnsEnabled: Boolean = false
		private set

	var sellManageListingsOverrideURL: String? = null
		private set

	var forceEventsDesignVersion: String? = null
		private set

	var forceTicketsDesignVersion: Boolean = false
		private set

	var exposeBarcodeAfterEntry: Boolean = false
		private set

	var allowEmptyAssertion: Boolean =  true
		private set

	val configurationWrapper = ConfigurationWrapper(this@ConfigManager)

	/**
	 * Order matters: requestedConsumerKey must be stored before setSportsXRConfiguration runs, and
	 * the host login configuration set below may then be overwritten by it.
	 */
	override fun setConfiguration(apigeeConfigurationData: ApigeeSetter.ApigeeConfigurationData) {
		// Reading and storing the config team name
		teamDisplayName = apigeeConfigurationData.clientName
		brandLogoHelper.setTeamName(teamDisplayName)
		requestedConsumerKey = apigeeConfigurationData.consumerKey
		val apigeeConfiguration: TMApigeeConfig = apigeeConfigurationData.configuration

		// Determining the locale to be used
		val forcedLocale = getApigeeLocale(apigeeConfiguration.base.localeString)
		// Receives null unless the locale is en-AU, per getApigeeLocale.
		LocaleHelper.saveForcedLocale(context, forcedLocale)

		// Storing the brand logo url
		brandLogoHelper.setBrandLogoUrl(
			apigeeConfiguration.federated?.archtics?.consumerKey ?: "",
			apigeeConfiguration.base.logoURL,
		)

		// Setting login configurations
		val mapper = ApigeeResponseMapper()
		loginConfigManager.setHostLoginConfiguration(
			mapper.buildHostTMLoginConfiguration(apigeeConfiguration),
		)
		loginConfigManager.setArchticsLoginConfiguration(
			mapper.buildArchticsTMLoginConfiguration(
				apigeeConfiguration,
				apigeeConfigurationData.clientName,
			),
		)

		//check for sports login values
		apigeeConfiguration.sportXR?.let {
			setSportsXRConfiguration(it)
		}

		mBarcodeV2Enabled = apigeeConfiguration.base.barcodeV2Enabled
		mMfaHostEnabled = apigeeConfiguration.mfaConfiguration?.mfaHostEnabled ?: false
		mMfaArchticsEnabled = apigeeConfiguration.mfaConfiguration?.mfaArchticsEnabled ?: false
		mMfaMicroflexEnabled = apigeeConfiguration.mfaConfiguration?.mfaMicroflexEnabled ?: false
		mMfaBarcodeEnabled = apigeeConfiguration.mfaConfiguration?.mfaBarcodeEnabled ?: false
		mIsAnalyticsEnabled = apigeeConfiguration.analytics.enabled
		proxyAnalyticsApi.setBatchSize(apigeeConfiguration.analytics.batchSize)



		// Account switching needs at least two backends, e.g. two entries in backendsToLogin gives
		// true and one gives false.
		isAccountSwitchEnabled = apigeeConfiguration.loginServiceCombination.backendsToLogin.size > 1
		isHostLoginEnabled = apigeeConfiguration.hostLoginEnabled
		isMfxLoginEnabled = apigeeConfiguration.mfxLoginEnabled

		// Updates a global static NTP host only for a non-empty value; otherwise the previous host
		// stays.
		apigeeConfiguration.base.timePool.let {
			if(!it.isNullOrEmpty()) {
				TmxConstants.sNtpHost = it
			}
		}

		this.isResaleTipEnabled = apigeeConfiguration.fanEducation.resaleTipEnabled

		isForceHostWebTransfer = apigeeConfiguration.forceHostWebTransfer
		isForceArchticsWebTransfer = apigeeConfiguration.forceArchticsWebTransfer
		isForceMicroflexWebTransfer = apigeeConfiguration.forceMicroflexWebTransfer
		apigeeConfiguration.base.localeString?.let {
			if(!it.isNullOrEmpty()) {
				locale = it
			}
		}

		teamConsumerKey = apigeeConfiguration.federated?.archtics?.consumerKey ?: null

		// Adds a missing '#', e.g. "FF0000" becomes "#FF0000"; parseColor throws
		// IllegalArgumentException on bad input, which is caught so the earlier color stays.
		apigeeConfiguration.fanEducation.hexBackgroundColor?.let {
			if (it.isNotEmpty()) {
				try {
					//makes sure that it contains '#'
					val processed = if (!it.startsWith("#")) "#$it" else it
					addToPhoneBannerBackgroundColor = Color.parseColor(processed)
				} catch (ex: IllegalArgumentException) {

				}
			}
		}

		// Same handling as the background color, applied to the banner stroke from hexTintColor.
		apigeeConfiguration.fanEducation.hexTintColor?.let {
			if (it.isNotEmpty()) {
				try {
					//makes sure that it contains '#'
					val processed = if (!it.startsWith("#")) "#$it" else it
					addToPhoneBannerStrokeColor = Color.parseColor(processed)
				} catch (ex: IllegalArgumentException) {

				}
			}
		}

		isCreateGuestExternalUser = apigeeConfiguration.createExternalGuestUser ?: false
		shouldUseICCPTicketsFetch = apigeeConfiguration.shouldUseICCPTicketsFetch ?: false
		isSafetixDeviceBindingEnabled = apigeeConfiguration.isSafetixDeviceBindingEnabled ?: false
		isTransferEnabled = apigeeConfiguration.isTransferEnabled ?: false
		isSellButtonHidden = apigeeConfiguration.isSellButtonHidden ?: false
		venueUnsuppressRuleIdentifier = apigeeConfiguration.venueUnsuppressRuleIdentifier
		venueSuppressionRule = apigeeConfiguration.venueSuppressionRule ?: emptyList()
		upsellAddOnsEnabled = apigeeConfiguration.upsellAddOnsEnabled ?: false
		assignFlowLearnMoreURLs = apigeeConfiguration.base.assignFlowLearnMoreURLs ?: emptyMap()
		gameDayManager.setApigeeGameDay(
			apigeeConfiguration.gameday.enabled,
			apigeeConfiguration.gameday.redirectURL
		)
		sellManageListingsOverrideURL = apigeeConfiguration.sellManageListingsOverrideURL
		forceEventsDesignVersion = apigeeConfiguration.forceEventsDesignVersion
		// Only "v2", compared case-insensitively, turns a redesign on; "V2" gives true, "v3" or
		// null give false. The two lines below follow the same rule.
		isEventsRedesignEnabled = forceEventsDesignVersion?.lowercase() == "v2"
		isTicketDetailsRedesignEnabled = apigeeConfiguration.forceTicketDetailsDesignVersion?.lowercase() == "v2"
		forceTicketsDesignVersion = apigeeConfiguration.forceTicketsDesignVersion?.lowercase() == "v2"
		enableCMSModules = apigeeConfiguration.enableCMSModules
		disableExternalModules = apigeeConfiguration.disableExternalModules
		loginServiceCombination = apigeeConfiguration.loginServiceCombination
		exposeBarcodeAfterEntry = apigeeConfiguration.exposeBarcodeAfterEntry
		allowEmptyAssertion = apigeeConfiguration.allowEmptyAssertion

	}

	/**
	 * Splits on '-', drops trailing empty parts and compares the second part with "US"; a locale
	 * without region, e.g. "en", returns true, so isUS and isCanada can both be true.
	 */
	fun isUS(): Boolean {
		val parts = locale.split("-")
		val relevantParts = parts.dropLastWhile { it.isEmpty() }

		return if (relevantParts.size > 1) {
			Locale.US.country.equals(relevantParts[1], true)
		} else {
			true
		}
	}

	/**
	 * Same parsing as isUS, e.g. "fr-CA" gives true here and false in isUS, and "en" gives true in
	 * both.
	 */
	fun isCanada(): Boolean {
		val parts = locale.split("-")
		val relevantParts = parts.dropLastWhile { it.isEmpty() }

		return if (relevantParts.size > 1) {
			Locale.CANADA.country.equals(relevantParts[1], true)
		} else {
			true
		}
	}

	/**
	 * Depends only on the SDK host environment, not on locale.
	 */
	fun isUKEnvironment() =
		TicketsSDKSingleton.hostEnvironment == TicketsSDKSingleton.HostEnvironment.UK

	/**
	 * Needs both the UK environment and an "en-GB" locale; isIE and isAE follow the same pattern.
	 */
	fun isUK() =
		isUKEnvironment() && "en-GB".equals(locale, true)

	fun isIE() =
		isUKEnvironment() && "en-IE".equals(locale, true)

	fun isAE() =
		isUKEnvironment() && "en-AE".equals(locale, true)

	fun isMx() =
		"es-MX".equals(locale, true)

	fun isAustralia() =
		"en-AU".equals(locale, true)

	fun isNewZealand() =
		"en-NZ".equals(locale, true)

	/**
	 * The UK environment alone is enough; the other regions are matched by locale only.
	 */
	fun isNotNA(): Boolean {
		return isMx() || isAustralia() || isNewZealand() || isUKEnvironment()
	}

	/**
	 * Case-insensitive substring match on the team name; a null name gives false.
	 */
	fun isClippers(): Boolean {
		return teamDisplayName?.lowercase(Locale.getDefault())?.contains("clippers") ?: false
	}

	fun isSweden() = "sv-SE".equals(locale, true)

	var enableCMSModules: Boolean = false
		private set

	var disableExternalModules: Boolean = false
		private set

	/**
	 * Any source other than the three listed returns false.
	 */
	fun isForceWebTransferEnabledForSource(source: EventSource): Boolean {
		return when (source) {
			EventSource.HOST -> isForceHostWebTransfer
			EventSource.ARCHTICS -> isForceArchticsWebTransfer
			EventSource.MICROFLEX -> isForceMicroflexWebTransfer
			else -> false
		}
	}

	/**
	 * True when MFA is on for at least one of the four backends.
	 */
	fun isMfaEnabled(): Boolean {
		return mMfaHostEnabled || mMfaArchticsEnabled || mMfaMicroflexEnabled || mMfaBarcodeEnabled
	}

	fun isMfaEnabledForSource(source: EventSource): Boolean {
		return when (source) {
			EventSource.HOST -> mMfaHostEnabled
			EventSource.ARCHTICS -> mMfaArchticsEnabled
			EventSource.MICROFLEX -> mMfaMicroflexEnabled
			else -> false
		}
	}

	/**
	 * Synchronized on the companion object, a different lock from the instance's synchronized
	 * members; returns whatever Koin provides for ConfigManager.
	 */
	companion object {
		@JvmStatic
		@Synchronized
		fun getInstance(): ConfigManager {
			return TicketsSdkKoinContext.koin.get()
		}
	}
}
