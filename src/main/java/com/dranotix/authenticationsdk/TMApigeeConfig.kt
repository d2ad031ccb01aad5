/*
 * Holds the remote client configuration as one Parcelable object and works out from it which login
 * sources to offer. fromApigeeResponse turns the raw response into typed sections and flags,
 * parsing string values into Booleans. writeToParcel and CREATOR carry the object through a
 * Parcel, and the two must keep the same field order and encodings. loginServiceCombination looks
 * at which modernAccounts, sportXR and federated services are present and picks an ordered list of
 * AuthSource values from them.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

/**
 * The cases are checked from the top and the first match returns, so a pair beats a single service
 * and modern-account or SportXR services beat federated ones. Example: modernAccounts with
 * archtics and mfx but no host, plus sportXR set: the ARCHTICS+HOST test fails and ARCHTICS+MFX
 * matches, giving [ARCHTICS, MFX], so SportXR is dropped.
 */
internal val TMApigeeConfig.loginServiceCombination: LoginConfiguration
    get() {
        // A service counts as present when both its section and its entry are non-null; what the
        // entry holds is not checked.
        val hasArchticsService = modernAccounts?.archtics != null
        val hasHostService = modernAccounts?.host != null
        val hasMfxService = modernAccounts?.mfx != null
        val hasSportXrService = sportXR != null

        // Federated entries are looked at only when no modern-account or SportXR service exists at
        // all.
        val hasFederatedArchtics = federated?.archtics != null
        val hasFederatedHost = federated?.host != null

        // Within each pair the order is fixed here: ARCHTICS or SPORTXR comes first, then HOST or
        // MFX.
        if (hasArchticsService && hasHostService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
        }

        if (hasArchticsService && hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.MFX))
        }

        // Getting here with a host service means archtics is absent, because archtics plus host
        // has already returned above.
        if (hasSportXrService && hasHostService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR, AuthSource.HOST))
        }

        // If SportXR has both host and mfx, the HOST pairing above wins and MFX is left out.
        if (hasSportXrService && hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR, AuthSource.MFX))
        }

        // No branch pairs HOST with MFX, so host plus mfx without archtics or SportXR gives [HOST]
        // alone.
        if (hasHostService) {
            return LoginConfiguration(listOf(AuthSource.HOST))
        }

        if (hasArchticsService) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS))
        }

        if (hasMfxService) {
            return LoginConfiguration(listOf(AuthSource.MFX))
        }

        if (hasSportXrService) {
            return LoginConfiguration(listOf(AuthSource.SPORTXR))
        }

        // This gives the same list as the modern-account pair, so the result does not show which
        // section supplied the services.
        if (hasFederatedArchtics && hasFederatedHost) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
        }

        if (hasFederatedArchtics) {
            return LoginConfiguration(listOf(AuthSource.ARCHTICS))
        }

        if (hasFederatedHost) {
            return LoginConfiguration(listOf(AuthSource.HOST))
        }

        // An empty list, not null, when no service is configured at all.
        return LoginConfiguration(emptyList())
    }

/**
 * The client configuration fetched from Apigee for one api key, split into its sections. Written
 * for this build from its callers (BuilderDelegate, TMAuthentication, the login flow providers).
 */
class TMApigeeConfig(
    val base: Base,
    val modernAccounts: ModernAccounts? = null,
    val sportXR: SportXR? = null,
    val federated: Federated? = null,
    val mfaConfiguration: MFAConfiguration? = null,
    val analytics: Analytics = Analytics(),
    val fanEducation: FanEducation = FanEducation(),
    val gameDay: GameDay? = null,
    val launchAction: LaunchAction? = null,
    val createExternalGuestUser: Boolean? = null,
    val hostLoginEnabled: Boolean = false,
    val mfxLoginEnabled: Boolean = false,
    val forceHostWebTransfer: Boolean = false,
    val forceArchticsWebTransfer: Boolean = false,
    val forceMicroflexWebTransfer: Boolean = false,
    val shouldUseICCPTicketsFetch: Boolean? = null,
    val isSafetixDeviceBindingEnabled: Boolean? = null,
    val isTransferEnabled: Boolean? = null,
    val isSellButtonHidden: Boolean? = null,
    val venueUnsuppressRuleIdentifier: String? = null,
    val venueSuppressionRule: List<VenueSuppressionRule>? = null,
    val upsellAddOnsEnabled: Boolean? = null,
    val sellManageListingsOverrideURL: String? = null,
    val forceEventsDesignVersion: String? = null,
    val forceTicketDetailsDesignVersion: String? = null,
    val forceTicketsDesignVersion: String? = null,
    val enableCMSModules: Boolean = false,
    val disableExternalModules: Boolean = false,
    val exposeBarcodeAfterEntry: Boolean = false,
    val allowEmptyAssertion: Boolean = true,
    val googleStartBindingURL: String? = null,
    val googleStartBindingMarket: String? = null
) : Parcelable {

    /** The game-day section, all off when the response had none. */
    val gameday: GameDay
        get() = gameDay ?: GameDay()

    // Fields go out in constructor order, and createFromParcel reads them back by position, so
    // adding, removing or reordering a field means changing both methods together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // base is non-null in the type, and the reader asserts that with !!.
        parcel.writeParcelable(base, flags)
        parcel.writeParcelable(modernAccounts, flags)
        parcel.writeParcelable(sportXR, flags)
        parcel.writeParcelable(federated, flags)
        parcel.writeParcelable(mfaConfiguration, flags)
        // These two are never null when written; the reader still falls back to new default
        // instances if it reads null.
        parcel.writeParcelable(analytics, flags)
        parcel.writeParcelable(fanEducation, flags)
        parcel.writeParcelable(gameDay, flags)
        parcel.writeParcelable(launchAction, flags)
        // writeValue tags each Boolean with its type, so the nullable flags can carry null; the
        // non-null flags use the same encoding and are cast back with as Boolean.
        parcel.writeValue(createExternalGuestUser)
        parcel.writeValue(hostLoginEnabled)
        parcel.writeValue(mfxLoginEnabled)
        parcel.writeValue(forceHostWebTransfer)
        parcel.writeValue(forceArchticsWebTransfer)
        parcel.writeValue(forceMicroflexWebTransfer)
        parcel.writeValue(shouldUseICCPTicketsFetch)
        parcel.writeValue(isSafetixDeviceBindingEnabled)
        parcel.writeValue(isTransferEnabled)
        parcel.writeValue(isSellButtonHidden)
        // writeString takes null, and readString gives it back as null.
        parcel.writeString(venueUnsuppressRuleIdentifier)
        // The presence marker comes before the list so the reader can tell null from empty: null
        // writes only false, while an empty list writes true and then a typed list of size zero.
        parcel.writeValue(venueSuppressionRule != null)
        venueSuppressionRule?.let { parcel.writeTypedList(it) }
        parcel.writeValue(upsellAddOnsEnabled)
        parcel.writeString(sellManageListingsOverrideURL)
        parcel.writeString(forceEventsDesignVersion)
        parcel.writeString(forceTicketDetailsDesignVersion)
        parcel.writeString(forceTicketsDesignVersion)
        parcel.writeValue(enableCMSModules)
        parcel.writeValue(disableExternalModules)
        parcel.writeValue(exposeBarcodeAfterEntry)
        parcel.writeValue(allowEmptyAssertion)
        parcel.writeString(googleStartBindingURL)
        parcel.writeString(googleStartBindingMarket)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TMApigeeConfig> {
            // The readParcelable and readValue overloads that take only a class loader are
            // deprecated on newer Android releases, hence the suppression.
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel): TMApigeeConfig {
                // The class's own loader is passed so that the nested section types in this
                // package can be found while unparcelling.
                val loader = TMApigeeConfig::class.java.classLoader
                // Reads in exactly writeToParcel's order. If base was parcelled as null, the !!
                // throws; a null in any non-nullable Boolean slot makes its as Boolean cast fail.
                return TMApigeeConfig(
                    base = source.readParcelable(loader)!!,
                    modernAccounts = source.readParcelable(loader),
                    sportXR = source.readParcelable(loader),
                    federated = source.readParcelable(loader),
                    mfaConfiguration = source.readParcelable(loader),
                    analytics = source.readParcelable(loader) ?: Analytics(),
                    fanEducation = source.readParcelable(loader) ?: FanEducation(),
                    gameDay = source.readParcelable(loader),
                    launchAction = source.readParcelable(loader),
                    createExternalGuestUser = source.readValue(loader) as Boolean?,
                    hostLoginEnabled = source.readValue(loader) as Boolean,
                    mfxLoginEnabled = source.readValue(loader) as Boolean,
                    forceHostWebTransfer = source.readValue(loader) as Boolean,
                    forceArchticsWebTransfer = source.readValue(loader) as Boolean,
                    forceMicroflexWebTransfer = source.readValue(loader) as Boolean,
                    shouldUseICCPTicketsFetch = source.readValue(loader) as Boolean?,
                    isSafetixDeviceBindingEnabled = source.readValue(loader) as Boolean?,
                    isTransferEnabled = source.readValue(loader) as Boolean?,
                    isSellButtonHidden = source.readValue(loader) as Boolean?,
                    venueUnsuppressRuleIdentifier = source.readString(),
                    venueSuppressionRule = if (source.readValue(loader) as Boolean)
                        source.createTypedArrayList(VenueSuppressionRule.CREATOR) else null,
                    upsellAddOnsEnabled = source.readValue(loader) as Boolean?,
                    sellManageListingsOverrideURL = source.readString(),
                    forceEventsDesignVersion = source.readString(),
                    forceTicketDetailsDesignVersion = source.readString(),
                    forceTicketsDesignVersion = source.readString(),
                    enableCMSModules = source.readValue(loader) as Boolean,
                    disableExternalModules = source.readValue(loader) as Boolean,
                    exposeBarcodeAfterEntry = source.readValue(loader) as Boolean,
                    allowEmptyAssertion = source.readValue(loader) as Boolean,
                    googleStartBindingURL = source.readString(),
                    googleStartBindingMarket = source.readString()
                )
            }

            // Parcelable.Creator requires this for array unmarshalling; every slot starts as null.
            override fun newArray(size: Int): Array<TMApigeeConfig?> = arrayOfNulls(size)
        }

        /**
         * SportXR is configured only when the response names a sportXR consumer key; the other
         * sections are always built (their own flags say what is on).
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse) = TMApigeeConfig(
            base = Base.fromApigeeResponse(apigeeResponse),
            modernAccounts = ModernAccounts.fromApigeeResponse(apigeeResponse),
            sportXR = apigeeResponse.sportXRConsumerKey?.let { SportXR.fromApigeeResponse(apigeeResponse) },
            federated = Federated.fromApigeeResponse(apigeeResponse),
            mfaConfiguration = MFAConfiguration.fromApigeeResponse(apigeeResponse),
            analytics = Analytics.fromApigeeResponse(apigeeResponse),
            fanEducation = FanEducation.fromApigeeResponse(apigeeResponse),
            gameDay = GameDay.fromApigeeResponse(apigeeResponse),
            launchAction = LaunchAction.fromApigeeResponse(apigeeResponse),
            createExternalGuestUser = apigeeResponse.createExternalGuestUser.toBoolean(),
            hostLoginEnabled = apigeeResponse.hostLoginModernAccountsEnabled.toBoolean(),
            mfxLoginEnabled = apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean(),
            forceHostWebTransfer = apigeeResponse.forceHostWebTransfer.toBoolean(),
            forceArchticsWebTransfer = apigeeResponse.forceArchticsWebTransfer.toBoolean(),
            forceMicroflexWebTransfer = apigeeResponse.forceMicroflexWebTransfer.toBoolean(),
            shouldUseICCPTicketsFetch = apigeeResponse.shouldUseICCPTicketsFetch?.toBoolean(),
            isSafetixDeviceBindingEnabled = apigeeResponse.isSafetixDeviceBindingFeatureEnabled?.toBoolean(),
            isTransferEnabled = apigeeResponse.isTransferEnabled?.toBoolean(),
            isSellButtonHidden = apigeeResponse.isSellButtonHidden?.toBoolean(),
            venueUnsuppressRuleIdentifier = apigeeResponse.venueunsupressRuleIdentifier,
            venueSuppressionRule = apigeeResponse.venueSuppressionRules?.map { VenueSuppressionRule.fromApigeeRule(it) },
            upsellAddOnsEnabled = apigeeResponse.upsellAddOnsEnabled?.toBoolean(),
            sellManageListingsOverrideURL = apigeeResponse.sellManageListingsOverrideURL,
            forceEventsDesignVersion = apigeeResponse.forceEventsDesignVersion,
            forceTicketDetailsDesignVersion = apigeeResponse.forceTicketDetailsDesignVersion,
            forceTicketsDesignVersion = apigeeResponse.forceTicketsDesignVersion,
            enableCMSModules = apigeeResponse.enableCMSModules.toBoolean(),
            disableExternalModules = apigeeResponse.disableExternalModules.toBoolean(),
            exposeBarcodeAfterEntry = apigeeResponse.exposeBarcodeAfterEntry.toBoolean(),
            // Empty assertions stay allowed unless the response says "false".
            allowEmptyAssertion = apigeeResponse.allowEmptyAssertion?.toBoolean() ?: true,
            googleStartBindingURL = apigeeResponse.googleStartBindingURL,
            googleStartBindingMarket = apigeeResponse.googleStartBindingMarket
        )
    }
}
