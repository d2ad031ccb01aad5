/*
 * Hosts a Compose login screen for federated sign-in and returns an access token to the activity
 * that launched it. onCreate reads the API key from the launching intent and looks up the
 * ParentComponent registered under that key. It injects the view model factory and then renders
 * LoginScreen inside the component's theme. Verify clicks go to the view model. Once the view
 * model's state reports finished, the activity returns the token with RESULT_OK and finishes. The
 * sign-up, text-and-phone and terms links open in external apps through ACTION_VIEW.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.ParentComponent
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import javax.inject.Inject
import timber.log.Timber

class FederatedLoginScreen : FragmentActivity() {

    class LoginCredentials(val email: String, val password: String)

    @Inject
    lateinit var viewModelFactory: FederatedLoginViewModel.Factory
    /**
     * The factory is read only when viewModel is first accessed inside setContent, after
     * inject(this); accessing it earlier would hit the unset lateinit factory.
     */
    private val viewModel: FederatedLoginViewModel by viewModels { viewModelFactory }

    val clientName: String
        get() = intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    private lateinit var landingPageNameAndVersion: String

    val federatedParams: Federated?
        get() = intent?.getParcelableExtra<Federated>("FEDERATED_PARAMS_EXTRA_KEY")


    val landingPageNameAndVersionExtra: String
        get() = intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""


    /**
     * Removes every ".sdk" from the archtics consumer key, ignoring case, so "TeamX.SDK" gives
     * "TeamX". A null or blank key yields "", which leaves an empty path segment in the sign-up
     * URLs.
     */
    fun getWebTeamName(federatedConfiguration: Federated): String {
        return federatedConfiguration.archtics?.consumerKey?.let {
            if (it.isNotBlank()) {
                it.replace(".sdk", "", ignoreCase = true)
            } else {
                null
            }
        } ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apikey = intent.getStringExtra("EXTRA_API_KEY")
        // Without an API key, the method returns before setContent, so nothing is drawn and no
        // result is set.
        if (apikey == null) {
            Timber.e("Apikey is not found")
            return
        }
        // A missing entry and an entry of another type both fail the safe cast and take the same
        // early return.
        val parentComponent =
            SingletonComponentProvider.componentsMap[apikey] as? ParentComponent ?: run {
            Timber.e("ParentComponent is wrong configured")
            return
        }
        // Missing federated params end setup silently, with no log.
        val federated = federatedParams ?: run { return }
        val clientName = this.clientName
        val webTeamName = getWebTeamName(federated)
        landingPageNameAndVersion = landingPageNameAndVersionExtra
        // Injection must come before setContent, because the composition reads viewModel, which
        // needs viewModelFactory.
        parentComponent.activityComponentBuilder().build().inject(this)
        setContent {
            AuthenticationTheme(parentComponent.getTheme()) {
                // This is checked on every composition. When it is true, the token goes into a
                // result intent under "ACCESS_TOKEN_DATA" before finish().
                if (viewModel.state.isFinished) {
                    val intent = Intent()
                    intent.putExtra("ACCESS_TOKEN_DATA", viewModel.state.accessToken)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                LoginScreen(
                    clientName = clientName,
                    isLoginLoading = viewModel.state.isLoading,
                    isSignUpEnabled = viewModel.state.isSignUpVisible,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onVerifyCodeClicked = {
                        viewModel.login(email = it.email, password = it.password)
                    },
                    onSignUpForTMClicked = {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://am.example/$webTeamName/interstitial-oauth-signup")
                        )
                        runCatching {
                            // runCatching discards the failure thrown when no installed app can
                            // handle the link, so the click does nothing.
                            startActivity(intent)
                        }
                    },
                    onTextAndPhoneClicked = {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://am.example/$webTeamName/interstitial-oauth-signup")
                        )
                        runCatching {
                            // This opens the same sign-up URL as the sign-up link.
                            startActivity(intent)
                        }
                    },
                    onActiveElectronicSignatureClicked = {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.terms-portal.example/h/terms.html")
                        )
                        runCatching {
                            // Failures here are discarded the same way as for the sign-up link.
                            startActivity(intent)
                        }
                    },
                )
            }
        }
    }
}
