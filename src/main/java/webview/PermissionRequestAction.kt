/*
 * Answers a WebView permission request by running the permission manager's camera request flow
 * with a localized rationale panel. The request is then granted or denied from the collected
 * result. run suspends while the flow is collected.
 */
package webview

import android.Manifest
import android.webkit.PermissionRequest
import androidx.fragment.app.DialogFragment
import localization.lookupOrDefault
import kotlinx.coroutines.flow.collect
import permission.RationalePanelConfig

class PermissionRequestAction(
    private val viewModel: BaseWebViewViewModel,
    private val layout: DialogFragment,
    private val request: PermissionRequest
) {
    suspend fun run() {
        // requireActivity throws IllegalStateException when the dialog fragment is not attached,
        // so run must be called only while it is attached.
        val activity = layout.requireActivity()

        viewModel.permissionManager.startPermissionsRequestFlow(
            activity,
            RationalePanelConfig(
                title = viewModel.localizationService.lookupOrDefault("webview.permission.camera.title"),
                text = viewModel.localizationService.lookupOrDefault("webview.permission.camera.message"),
                buttonTitle = layout.getString(android.R.string.ok)
            ),
            null,
            Manifest.permission.CAMERA
        ).collect {
            when (it) {
                // Only video capture is granted, even if the page also asked for other resources.
                // On false the request is denied.
                true -> request.grant(arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE))
                else -> request.deny()
            }
        }
    }
}
