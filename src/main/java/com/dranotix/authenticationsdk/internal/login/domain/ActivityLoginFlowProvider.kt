/*
 * Builds the Intent that opens a login screen for the flow named in the configuration's base
 * settings. getLoginFlow marks the shared login state as presented, then hands off to one of two
 * private builders. Each builder gathers configuration and TMAuthentication values into a
 * string-keyed map of extras for its own login Activity class.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {
    /**
     * Resolved from the SDK's Koin container when the instance is created, so the Koin graph must
     * already hold a LoginStateManager by then.
     */
    private val loginStateManager =
        AuthSdkKoinContext.koin.get<LoginStateManager>()

    private fun getModernAccountsData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?
    ): Intent {
        // When the host, Archtics and MFX integrator parameter collections are all empty, the
        // configured ModernAccounts value is used unchanged. If any one of them has entries, all
        // three are handed to fromIntegratorParameters, and a null modernAccounts stays null
        // through the safe call.
        val modernAccountsParameters: ModernAccounts? =
            if (tmAuthentication.hostMALoginParameters.isEmpty() &&
                tmAuthentication.archticsMALoginParameters.isEmpty() &&
                tmAuthentication.mfxMALoginParameters.isEmpty()
            ) {
                configuration.modernAccounts
            } else {
                configuration.modernAccounts?.fromIntegratorParameters(
                    tmAuthentication.hostMALoginParameters,
                    tmAuthentication.archticsMALoginParameters,
                    tmAuthentication.mfxMALoginParameters
                )
            }

        val mapOfExtraData = mutableMapOf(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to modernAccountsParameters as Parcelable,
            "BASE_PARAMS_EXTRA_KEY" to configuration.base as Parcelable,
            "MODERN_ACCOUNTS_QUICK_LOGIN" to tmAuthentication.modernAccountsQuickLogin,
            "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to tmAuthentication.modernAccountsAutoQuickLogin,
            "OPEN_ID_LOGIN" to tmAuthentication.openIdLogin,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        loginType?.let {
            // Stored as the enum ordinal, so the first declared LoginType goes in as 0; reordering
            // LoginType's constants changes the numbers sent.
            mapOfExtraData["LOGIN_TYPE"] = it.ordinal
        }
        return Intent(fromActivity, ModernAccountsLoginScreen::class.java)
            .apply { bundleFromMap(mapOfExtraData) }
    }

    private fun getSportXRData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity
    ): Intent {
        val sportXRParameters = configuration.sportXR

        // This map carries the API key and no login type, so loginType is unused on the SportXR
        // path.
        val mapOfExtraData = mapOf(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "SPORTXR_PARAMS_EXTRA_KEY" to sportXRParameters as Parcelable,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        return Intent(fromActivity, SportXRLoginScreen::class.java)
            .apply { bundleFromMap(mapOfExtraData) }
    }

    fun getLoginFlow(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?
    ): Intent {
        // Set on every call before branching, even though this method only builds the Intent and
        // does not start it.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_PRESENTED)
        // This when is used as an expression with no else branch, so a new LoginFlow value will
        // not compile until it gets a branch here.
        return when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts ->
                getModernAccountsData(
                    configuration,
                    tmAuthentication,
                    fromActivity,
                    loginType
                )
            LoginFlow.SportXR ->
                return getSportXRData(configuration, tmAuthentication, fromActivity)
        }
    }
}
