/*
 * Holds optional login settings for the host, mfx and archtics backends, built from a
 * configuration response and passed between Android components as a parcel. fromApigeeResponse
 * creates an entry only for each backend whose enabled flag reads as true.
 * fromIntegratorParameters then lays integrator-supplied values over those entries without adding
 * missing ones. writeToParcel and CREATOR share one layout: for host, mfx and archtics in that
 * order, an int presence marker followed by the nested data when present.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class ModernAccounts(
    val host: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null,
    val archtics: ModernAccountsData? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccounts> {
            // Reads must match writeToParcel exactly: each marker is read before its data, and the
            // positional arguments follow the host, mfx, archtics order. Reordering either side
            // would hand one backend's fields to another or misread the stream.
            override fun createFromParcel(source: Parcel): ModernAccounts {
                return ModernAccounts(
                    if (source.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ModernAccountsData.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<ModernAccounts?> {
                return arrayOfNulls(size)
            }
        }

        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): ModernAccounts {
            // toBoolean yields true only for the text "true" in any letter case, so any other flag
            // value leaves that backend null.
            val archtics = if (apigeeResponse.archticsLoginModernAccountsEnabled.toBoolean())
                ModernAccountsData.fromArchticsApigeeResponse(apigeeResponse)
            else null
            val host = if (apigeeResponse.hostLoginModernAccountsEnabled.toBoolean())
                ModernAccountsData.fromHostApigeeResponse(apigeeResponse)
            else null
            val mfx = if (apigeeResponse.mfxLoginModernAccountsEnabled.toBoolean())
                ModernAccountsData.fromMfxApigeeResponse(apigeeResponse)
            else null
            return ModernAccounts(host = host, mfx = mfx, archtics = archtics)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks an absent backend with nothing after it, and a 1 is followed by the nested
        // object's own fields.
        if (host == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            host.writeToParcel(dest, flags)
        }

        if (mfx == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mfx.writeToParcel(dest, flags)
        }

        if (archtics == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            archtics.writeToParcel(dest, flags)
        }
    }

    /**
     * Returns a new instance and leaves this one unchanged. Only backends already set here are
     * carried over, so a map for a null backend is ignored: with mfx null and a non-empty mfxMap,
     * the result still has mfx null.
     */
    internal fun fromIntegratorParameters(hostMap: Map<String, String>, archticsMap: Map<String, String>, mfxMap: Map<String, String>): ModernAccounts {
        return ModernAccounts(
                host = host?.let { data ->
                    createModernAccountsData(data, hostMap)
                },
                mfx = mfx?.let { data ->
                    createModernAccountsData(data, mfxMap)
                },
                archtics = archtics?.let { data ->
                    createModernAccountsData(data, archticsMap)
                }
        )
    }
}

// Integrator parameters override the current values; destination client id, MFA, OpenID and consumer
// key settings are kept.
private fun createModernAccountsData(
        currentModernAccounts: ModernAccountsData,
        parameters: Map<String, String>): ModernAccountsData {
    // A missing key falls back to the current value, so a map holding only "scope" changes the
    // scope alone. A present key with an empty value still replaces the current value.
    return ModernAccountsData(
            clientId = parameters["client_id"] ?: currentModernAccounts.clientId,
            destinationClientId = currentModernAccounts.destinationClientId,
            mfaClientId = currentModernAccounts.mfaClientId,
            mfaEnabled = currentModernAccounts.mfaEnabled,
            scope = parameters["scope"] ?: currentModernAccounts.scope,
            siteToken = parameters["intSiteToken"] ?: currentModernAccounts.siteToken,
            redirectScheme = parameters["redirect_uri"] ?: currentModernAccounts.redirectScheme,
            visualPresets = parameters["visualPresets"] ?: currentModernAccounts.visualPresets,
            integratorId = parameters["integratorId"] ?: currentModernAccounts.integratorId,
            placementId = parameters["placementId"] ?: currentModernAccounts.placementId,
            openId = currentModernAccounts.openId,
            consumerKey = currentModernAccounts.consumerKey
    )
}
