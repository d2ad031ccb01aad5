/*
 * Routes scanned barcode results. A URL whose deeplink query parameter resolves opens that route.
 * A moduleID parameter is re-wrapped as a new QR result. Anything else goes unchanged to the
 * callback. onResult must be called before handleDeeplink, because the callback is held in a
 * lateinit field.
 */
package app.checkin

import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import deeplink.DeepLinkResolver as LinkResolver
import app.navigation3.RouteController

internal class DeeplinkHandler(
    private val linkResolver: LinkResolver, private val routeController: RouteController
) : CheckInCallback {
    private lateinit var action: (Result)->Unit
    override fun onResult(action: (Result)->Unit) {
        this.action = action
    }

    override fun handleDeeplink(value: Result) {
        val url = Uri.parse(value.text)
        var deeplink = url.getQueryParameter("deeplink")
        if (deeplink != null) {
            val route = linkResolver.resolveRoute(deeplink, null)
            if (route != null) {
                routeController.openRoute(route, null)
                return
            }
            // Reached when the resolver returns null; the original scan is forwarded, not the
            // deeplink value.
            action(value)
            return
        }
        // Checked only when there is no deeplink parameter; the variable is reused for the module
        // id.
        deeplink = url.getQueryParameter("moduleID")
        if (deeplink != null) {
            if (deeplink.isNotEmpty()) {
                // A module id is passed on as a QR code scan of its own
                action(
                    Result(
                        deeplink,
                        deeplink.toByteArray(),
                        emptyArray(),
                        BarcodeFormat.QR_CODE
                    )
                )
            } else {
                action(value)
            }
            return
        }

        action(value)
    }
}
