/*
 * Chooses between launching the login intent directly and running an external-token login in the
 * activity's lifecycle coroutine scope, depending on whether the params carry a non-empty external
 * token. launchLoginScreen first fetches the login intent and then uses the two private predicates
 * to pick a path. Errors found before a path starts are thrown synchronously to the caller as
 * LoginLauncherException. Normal-path results come back through the callback registered with
 * loginLauncher, while the external path hands success and failure to TMAuthentication.login.
 */
package com.dranotix.purchase.internal.ui.ticket.delegate

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.internal.exception.LoginLauncherError
import com.dranotix.purchase.internal.exception.LoginLauncherException
import kotlinx.coroutines.launch

class LoginLauncherDelegate {

    /**
     * With a non-null intent this predicate and shouldLaunchNormalLogin are mutually exclusive, so
     * exactly one branch below is taken.
     */
    private fun shouldLaunchExternalLogin(
        intent: Intent?,
        externalToken: String?
    ) = intent != null && !externalToken.isNullOrEmpty()

    private fun shouldLaunchNormalLogin(
        intent: Intent?,
        externalToken: String?
    ) = intent != null && externalToken.isNullOrEmpty()

    /**
     * If the external token is null or empty, the normal login screen is launched.
     * Otherwise TMAuthentication.login is called with the external token
     * and the external token provider.
     */
    internal fun launchLoginScreen(
        tmAuthenticationParams: TMAuthenticationParams,
        tmAuthentication: TMAuthentication,
        loginLauncher: ActivityResultLauncher<Intent>,
        externalTokenProvider: ExternalTokenProvider?,
        activity: FragmentActivity,
        success: (String) -> Unit,
        failure: (Int?, String?) -> Unit
    ) {
        val intent = tmAuthentication.getLoginIntent(activity)

        //throw an exception if the intent is null
        intent ?: throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)

        // isNullOrEmpty treats "" like null, so a params object with externalToken = "" takes this
        // normal path, the same as one with no token.
        if (shouldLaunchNormalLogin(intent, tmAuthenticationParams.externalToken)) {

            loginLauncher.launch(intent)

        } else if (shouldLaunchExternalLogin(intent, tmAuthenticationParams.externalToken)) {

            // A provider is required only on this external path; a null one throws before the
            // coroutine starts.
            val tokenProvider = externalTokenProvider ?: throw LoginLauncherException(
                LoginLauncherError.EXTERNAL_TOKEN_PROVIDER_NULL
            )

            // Login runs in a coroutine tied to the activity's lifecycle, so this method returns
            // before login finishes, and the coroutine is cancelled if the activity is destroyed.
            activity.lifecycleScope.launch {

                // The token is read again inside the coroutine, so an exception thrown here
                // surfaces in the coroutine rather than to the caller of launchLoginScreen.
                val externalToken = tmAuthenticationParams.externalToken ?: throw
                LoginLauncherException(LoginLauncherError.EXTERNAL_TOKEN_EMPTY)

                // The caller's success and failure lambdas are forwarded unchanged, so
                // TMAuthentication.login, not this class, decides when they are invoked.
                tmAuthentication.login(
                    context = activity,
                    backendServices = null,
                    externalToken = externalToken,
                    success = success,
                    failure = failure,
                    provider = tokenProvider,
                    activity = activity,
                    launcher = loginLauncher
                )
            }
        } else {
            throw LoginLauncherException(LoginLauncherError.INTENT_EMPTY)
        }
    }
}
