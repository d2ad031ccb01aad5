/*
 * Drives a headless consent SDK behind the ConsentManager contract. init reads the configuration
 * from the holder's state flow and registers one broadcast receiver for each configured group. It
 * then starts the SDK with the storage location, the domain identifier, the app's language and a
 * fixed theme name. The SDK's success callback sets a flag that showConsentUi checks, so init must
 * have been called and have succeeded before the UI can be shown; otherwise an error is logged.
 * getConsentJs hands back the SDK's consent script for web views.
 */
package onetrust

import android.content.Context
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.allevan.onetrust.manager.OneTrustBroadcastReceiver
import com.allevan.onetrust.recipe.OneTrustConfiguration
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import config.AppConfig
import content.recipe.ConfigurationHolder
import app.services.AspectToggler
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import logging.logError

class OneTrustConsentManager(
    private val sdk: OTPublishersHeadlessSDK,
    private val configurationStore: AspectToggler
) : ConsentManager {
    /**
     * Keyed by group value, which is also the intent action, so repeated init calls don't register
     * a second receiver for the same group.
     */
    private val receivers = mutableMapOf<String, OneTrustBroadcastReceiver>()
    private var initialized: Boolean = false
    val configState = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    override fun getConsentJs(): String {
        return sdk.getOTConsentJSForWebView()
    }

    override fun init(context: Context, configurationHolder: ConfigurationHolder<*>) {
        // Throws if the holder's configuration isn't a MutableStateFlow; a null value returns
        // before any receiver is registered or the SDK is started.
        val configurationState = configurationHolder.configuration as MutableStateFlow<*>
        val configuration =
            (configurationState.value ?: return) as OneTrustConfiguration
        val sdkTheme = "OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN"
        val params = OTUXParams.OTUXParamsBuilder
            .newInstance()
            .setOTSDKTheme(sdkTheme)
            .build()
        val sdkParams = OTSdkParams.SdkParamsBuilder
            .newInstance()
            .setOTUXParams(params)
            .build()

        (configurationState.value as OneTrustConfiguration?)?.groups?.forEach { group ->
            if (!receivers.contains(group.value)) {
                // Registered as not exported, so other apps cannot deliver broadcasts with the
                // group value as action to it.
                receivers[group.value] = OneTrustBroadcastReceiver(
                    configurationHolder,
                    configurationStore,
                    this,
                    group.value,
                    group.key
                ).also { receiver ->
                    ContextCompat.registerReceiver(
                        context,
                        receiver,
                        IntentFilter(group.value),
                        ContextCompat.RECEIVER_NOT_EXPORTED
                    )
                }
            }
        }

        val storeLocation = configuration.storageLocation
        val androidDomain = configuration.androidDomainIdentifier
        val language = (AppUtils.getApp() as AppConfig).locale.language
        val callback = object : OTCallback {
            override fun onSuccess(response: OTResponse) {
                initialized = true
            }

            // Failure only logs and leaves initialized unchanged, so showConsentUi keeps refusing
            // after a failed first start.
            override fun onFailure(response: OTResponse) {
                (AppUtils.getApp() as AppConfig).logger.logError("OneTrust failed to initialize: $response")
            }
        }

        sdk.startSDK(storeLocation, androidDomain, language, sdkParams, callback)
    }

    override fun showConsentUi(activity: AppCompatActivity?): Unit? {
        if (initialized) {
            with(sdk) {
                // Shows the banner when the SDK says it is due, otherwise the preference center.
                if (shouldShowBanner()) {
                    showBannerUI(activity)
                } else {
                    showPreferenceCenterUI(activity)
                }
            }
        } else {
            (AppUtils.getApp() as AppConfig).logger.logError("OneTrust not initialized yet")
        }
        return Unit
    }
}
