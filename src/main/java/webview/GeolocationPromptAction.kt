/*
 * Answers a web page's geolocation prompt by running the permission manager's coarse-location
 * request flow with a localized rationale panel. Each emitted result is passed to the WebView
 * callback for the page's origin. run suspends until the flow completes.
 */
package webview

import android.Manifest
import android.webkit.GeolocationPermissions
import androidx.fragment.app.DialogFragment
import localization.lookupOrDefault
import kotlinx.coroutines.flow.collect
import permission.RationalePanelConfig

class GeolocationPromptAction(
    private val viewModel: BaseWebViewViewModel,
    private val layout: DialogFragment,
    private val callback: GeolocationPermissions.Callback,
    private val origin: String?
) {
    suspend fun run() {
        val activity = layout.requireActivity()

        viewModel.permissionManager.startPermissionsRequestFlow(
            activity,
            RationalePanelConfig(
                title = viewModel.localizationService.lookupOrDefault("webview.permission.location.title"),
                text = viewModel.localizationService.lookupOrDefault("webview.permission.location.message"),
                buttonTitle = layout.getString(android.R.string.ok)
            ),
            null,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).collect {
            // The last argument, false, means the decision is not retained beyond the current
            // page. Any result other than true denies access.
            when (it) {
                true -> callback.invoke(origin, true, false)
                else -> callback.invoke(origin, false, false)
            }
        }
    }
}
