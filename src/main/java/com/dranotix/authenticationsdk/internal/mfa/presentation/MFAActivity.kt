/*
 * Runs the MFA web flow for a caller that starts this activity for a result. onCreate injects
 * dependencies from the component stored under the API-key extra. It then either shows an error
 * layout when offline, or sets cookies for the environment host and shows the main layout.
 * viewCreated registers LiveData observers, then asks the view model for a token; the token
 * observer loads a WebView page driven by MFAWebViewClient. A device-verified token finishes with
 * RESULT_OK, while an error or a close request finishes with RESULT_CANCELED.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.databinding.MfaLayoutBinding
import com.dranotix.authenticationsdk.databinding.MfaLayoutErrorBinding
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.mfa.domain.WebHostResolver
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.toMap
import javax.inject.Inject

class MFAActivity : FragmentActivity() {

    /**
     * Assigned only in createView after the connectivity check. setWebView reads it, and that code
     * runs only through observers registered behind the same check.
     */
    private lateinit var host: String
    private val binding by lazy { MfaLayoutBinding.inflate(layoutInflater) }
    private val errorBinding by lazy { MfaLayoutErrorBinding.inflate(layoutInflater) }

    @Inject
    internal lateinit var viewModelFactory: MFAViewModel.Factory
    /**
     * The factory is injected in onCreate, so the view model must not be used before
     * injectMFAActivity returns.
     */
    private val viewModel: MFAViewModel by viewModels { viewModelFactory }
    private val webHostResolver = WebHostResolver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key extra is missing, or componentsMap has no matching component, onCreate
        // returns before any layout is set or any observer is registered.
        val clientKey = intent?.getStringExtra(EXTRA_API_KEY) ?: return
        SingletonComponentProvider.componentsMap[clientKey]
            ?.let { (it as? ModernAccountsComponent)?.modernAccountsMFAComponent()?.build() }
            ?.injectMFAActivity(this) ?: return

        createView()
        viewCreated()
    }

    private fun createView() {
        // When offline, only the error layout is shown: no cookies are set and host stays
        // unassigned.
        if (!NetworkUtils.isInternetConnected(applicationContext)) {
            setContentView(errorBinding.root)
            return
        }
        // A missing or non-matching environment extra falls back to Production.
        val environment =
            (intent?.getSerializableExtra(EXTRA_ENVIRONMENT) as? TMXDeploymentEnvironment)
                ?: TMXDeploymentEnvironment.Production
        host = webHostResolver.getWebHost(environment)

        viewModel.setCookies(host)
        setContentView(binding.root)
    }

    private fun observeCloseMFA() {
        // Null and false are ignored; only true closes, and it cancels without a result intent.
        viewModel.closeMfaLiveData.observe(this) {
            it ?: return@observe

            if (it) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun observeDeviceVerifiedToken() {
        viewModel.deviceVerificationTokenLiveData.observe(this) {
            // If device token is null or blank don't finish the screen
            if (it.isNullOrBlank().not()) {
                val resultIntent = Intent().putExtra("DEVICE_VERIFIED_TOKEN", it)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun observeLoadingState() {
        viewModel.loadingStatusLiveData.observe(this) {
            it ?: return@observe
            binding.mfaProgressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun observeMFAErrorState() {
        viewModel.mfaErrorStateLiveData.observe(this) {
            // Any non-null error type ends the flow as cancelled, with the type under the
            // MFA_ERROR extra.
            it?.let {
                val resultIntent = Intent().putExtra("MFA_ERROR", it)
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }

    private fun observeMfaToken(
        mfaConfiguration: MFAConfiguration?,
        additionalProperties: Map<String, Any>,
        fromSmartQueue: Boolean
    ) {
        // LiveData gives a new observer its latest value, so a recreated activity reloads the page
        // with a token already fetched. A null or blank token loads nothing.
        viewModel.mfaTokenLiveData.observe(this) {
            if (!it.isNullOrBlank())
                setWebView(mfaConfiguration, additionalProperties, it, fromSmartQueue)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebView(
        mfaConfiguration: MFAConfiguration?,
        additionalProperties: Map<String, Any>,
        mfaToken: String,
        isFromSmartQueue: Boolean
    ) {
        with(binding.mfaWebview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = false

            val mfaWebViewClient =
                MFAWebViewClient(
                    viewModel = viewModel,
                    isSmartQueue = isFromSmartQueue,
                    mfaConfiguration = mfaConfiguration ?: return,
                    clientProperties = additionalProperties,
                    mfaToken = mfaToken
                )
            webViewClient = mfaWebViewClient
            // The same client object also serves as the page's JavaScript bridge, which scripts
            // reach as the global PresenceSDK.
            addJavascriptInterface(mfaWebViewClient, "PresenceSDK")
            // The inline page holds only the mfaWidget container. The adapter script is fetched
            // from the environment host, and the base URL gives the page an https origin under
            // that host.
            loadDataWithBaseURL(
                "https://base.${host}",
                "<html><head></head>" +
                        "<body><div id=\"mfaWidget\"></div>" +
                        "</body><script type=\"text/javascript\" src=\"https://${host}/mfa/tmmfaadapter.js\" async=\"true\"></script></html>",
                "text/html; charset=utf-8",
                "utf-8",
                ""
            )
        }
    }

    private fun viewCreated() {
        // This is the same check as in createView: when offline, the error layout is showing and
        // binding.root is never attached, so nothing below runs.
        if (!NetworkUtils.isInternetConnected(applicationContext)) return

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            // Bit mask of the inset types applied as margins
            val insets = windowInsets.getInsets(519)

            view.setLayoutParams((view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.top
                leftMargin = insets.left
                bottomMargin = insets.bottom
                rightMargin = insets.right
            })
            WindowInsetsCompat.CONSUMED
        }

        // The spinner is visible from the start; observeLoadingState hides it once the view model
        // reports false.
        binding.mfaProgressBar.visibility = View.VISIBLE
        val mfaConfiguration =
            intent?.getParcelableExtra<MFAConfiguration>(EXTRA_MFA_CONFIGURATION) ?: return
        // If the configuration or member ID is missing, the function returns with the spinner
        // still visible and no observers registered.
        val memberId = intent?.getStringExtra(EXTRA_MEMBER_ID) ?: return
        val additionalProperties = intent?.getBundleExtra(EXTRA_ADDITIONAL_PROPERTIES)
            ?: Bundle()
        val additionalPropertiesMap = additionalProperties.toMap()
        val fromSmartQueue =
            intent?.getBooleanExtra(EXTRA_SMART_QUEUE, false) == true
        // The observers are attached before getMFAToken starts the request. A null configuration
        // language is sent as an empty string.
        observeMfaToken(mfaConfiguration, additionalPropertiesMap, fromSmartQueue)
        observeDeviceVerifiedToken()
        observeMFAErrorState()
        observeCloseMFA()
        observeLoadingState()
        viewModel.getMFAToken(mfaConfiguration.language.orEmpty(), memberId, additionalPropertiesMap)
    }

    companion object {
        private const val EXTRA_API_KEY = "EXTRA_API_KEY"
        private const val EXTRA_ADDITIONAL_PROPERTIES = "EXTRA_ADDITIONAL_PROPERTIES"
        private const val EXTRA_MEMBER_ID = "EXTRA_MEMBER_ID"
        private const val EXTRA_MFA_CONFIGURATION = "EXTRA_MFA_CONFIGURATION"
        private const val EXTRA_SMART_QUEUE = "EXTRA_SMART_QUEUE"
        private const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"
        fun getIntent(
            from: Activity,
            apiKey: String,
            additionalProperties: Map<String, Any>,
            memberId: String,
            fromSmartQueue: Boolean,
            mfaConfiguration: MFAConfiguration,
            environment: TMXDeploymentEnvironment
        ) = Intent(from, MFAActivity::class.java).apply {
            // The extra keys are private, so getIntent is the way to build an intent this activity
            // can read. The environment goes in as a Serializable, which matches
            // getSerializableExtra in createView.
            val additionalPropertiesBundle: Bundle =
                Bundle().apply { bundleFromMap(additionalProperties) }
            putExtra(EXTRA_API_KEY, apiKey)
            putExtra(EXTRA_ADDITIONAL_PROPERTIES, additionalPropertiesBundle)
            putExtra(EXTRA_MEMBER_ID, memberId)
            putExtra(EXTRA_MFA_CONFIGURATION, mfaConfiguration)
            putExtra(EXTRA_SMART_QUEUE, fromSmartQueue)
            putExtra(EXTRA_ENVIRONMENT, environment)
        }
    }
}
