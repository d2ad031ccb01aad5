package com.dranotix.tickets.login

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

/**
 * The central point for all login-related functionality.
 * Use this class for performing login operations with Microflex, Archtics and Host.
 */
class TMLoginApi(
    private val tokenManager: TokenManager
) {
    /**
     * Set when logIn starts an activity, and it stays set until clearFromAccountSwitchFlag is
     * called.
     */
    private var fromAccountSwitch = false

    fun isFromAccountSwitch(): Boolean = fromAccountSwitch

    /**
     * Allows to check if a user is logged in with the given login type we want to check.
     * It checks if the access token is not an empty string.
     *
     * @param backendName  BackEndName providing config values for each BCP
     * @return true if there is a valid access token, false otherwise.
     */
    fun isLoggedIn(backendName: BackendName): Boolean {
        // Any non-empty token counts as logged in. Token expiry is not checked here.
        val token = tokenManager.getAccessToken(backendName)
        return token.isNotEmpty()
    }

    /**
     * Generic method to trigger log in process for a given login type.
     */
    fun logIn(
        activity: FragmentActivity,
        loginType: TMAuthentication.LoginType? = null,
        fromAccountSwitch: Boolean = false
    ) {
        val intent = TicketsSDKSingleton.getLoginIntent(
            activity, loginType
        )
        // With no login intent, nothing starts and the account-switch flag keeps its earlier
        // value.
        intent?.let {
            // setFlags replaces any flags already on the intent. SINGLE_TOP reuses the login
            // activity if it is already on top instead of stacking another one.
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            this.fromAccountSwitch = fromAccountSwitch
            activity.startActivity(intent)
        }
    }

    /**
     * Globally log out from all the identity providers
     */
    fun logOutAll() {
        // Logs out of every backend, whichever one the user signed in with.
        logOutOperations(BackendName.HOST)
        logOutOperations(BackendName.ARCHTICS)
        logOutOperations(BackendName.MICROFLEX)
        logOutOperations(BackendName.SPORTXR)
    }

    /**
     * Performs a log out operation by clearing the login state and stored events for a particular BCP.
     *
     * @param backendName The BCP that needs log out operation.
     */
    private fun logOutOperations(backendName: BackendName) {
        reportLogoutAnalyticsEvent(backendName)
        clearLoginState(backendName)
    }

    /**
     * Clears the stored login state and cached events for the BCP.
     *
     * @param backendName The BCP that needs to clear the data
     */
    private fun clearLoginState(backendName: BackendName) {
        // Only MICROFLEX and HOST have an HMAC id and a do-not-sell flag to reset. Every backend
        // has its cached events removed, and access tokens are not touched here.
        when (backendName) {
            BackendName.MICROFLEX -> {
                tokenManager.setMfxHmacId("")
                tokenManager.setMfxDoNotSell(false)
            }
            BackendName.HOST -> {
                tokenManager.setHostHmacId("")
                tokenManager.setHostDoNotSell(false)
            }
            BackendName.ARCHTICS -> {}
            BackendName.SPORTXR -> {}
        }
        CommonUtils.removeCacheEvents(backendName)
    }

    private fun reportLogoutAnalyticsEvent(backendName: BackendName) {
        val memberProfile = UserInfoManager.getInstance().getMemberInfoFromStorage(backendName)
        // A missing profile still reports the logout, with an empty email.
        val email = memberProfile?.email ?: ""
        TmxProxyAnalyticsApi.getInstance().trackLogout(email, backendName)
    }

    fun clearFromAccountSwitchFlag() {
        fromAccountSwitch = false
    }

    /**
     * Each instance of this class represents a login type from Tickets SDK.
     */
    enum class BackendName {
        HOST,
        MICROFLEX,
        SPORTXR,
        ARCHTICS;


        /**
         * fromAuthSource is the inverse mapping, so add any new backend to both.
         */
        fun toAuthSource(): AuthSource {
            return when (this) {
                HOST -> AuthSource.HOST
                ARCHTICS -> AuthSource.ARCHTICS
                MICROFLEX -> AuthSource.MFX
                SPORTXR -> AuthSource.SPORTXR
            }
        }

        companion object {
            fun fromAuthSource(authSource: AuthSource): BackendName {
                return when (authSource) {
                    AuthSource.HOST -> HOST
                    AuthSource.ARCHTICS -> ARCHTICS
                    AuthSource.MFX -> MICROFLEX
                    AuthSource.SPORTXR -> SPORTXR
                }
            }
        }

        /**
         * SPORTXR has no LoginType and maps to null. Passing that to logIn is the same as leaving
         * loginType out.
         */
        fun toLoginType(): TMAuthentication.LoginType? {
            return when (this) {
                HOST -> TMAuthentication.LoginType.HOST
                ARCHTICS -> TMAuthentication.LoginType.ARCHTICS
                MICROFLEX -> TMAuthentication.LoginType.MICROFLEX
                SPORTXR -> null
            }
        }
    }

    companion object {
        /**
         * Returns the instance registered in Koin. Whether callers share one object depends on how
         * Koin registers it.
         */
        @Synchronized
        fun getInstance(): TMLoginApi {
            return TicketsSdkKoinContext.koin.get<TMLoginApi>()
        }
    }
}
