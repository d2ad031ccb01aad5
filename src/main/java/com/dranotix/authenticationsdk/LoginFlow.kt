package com.dranotix.authenticationsdk

import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService
import kotlinx.parcelize.Parcelize

/**
 * Represents the different login flow modes available in the Ticketmaster Authentication SDK.
 *
 * This sealed class defines how the login experience should behave depending on system configuration and environment.
 * The appropriate [LoginFlow] is typically determined by the SDK after fetching configuration from the environment.
 */
sealed class LoginFlow : Parcelable {

    /**
     * Indicates the login flow uses the modern Ticketmaster Accounts flow.
     */
    @Parcelize
    data object ModernAccounts : LoginFlow()


    /**
     * Indicates the login should be treated as a sportXR flow.
     */
    @Parcelize
    data object SportXR : LoginFlow()

    /**
     * Builds the flow from the fetched configuration; the choice depends on the consumer key
     * alone.
     */
    companion object {
        // A non-blank SportXR consumer key selects the SportXR flow.
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): LoginFlow {
            // A null, empty or whitespace-only key yields ModernAccounts, the default.
            return if (!apigeeResponse.sportXRConsumerKey.isNullOrBlank()) SportXR
            else ModernAccounts
        }
    }
}
