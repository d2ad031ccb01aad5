/*
 * Declares the navigation operations a screen can request. These cover showing dialog fragments
 * for registration, feature info or arbitrary content, raising plain and text-input alerts, and
 * opening routes either by Route object or by route string with parameters. Only
 * navigateWithDefaultParams has a body; every other member is left to implementations.
 */
package app.navigation3

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route

interface RouteController {
    fun showRegistration(registrationFragment: DialogFragment, featureInfo: FeatureInfo)
    fun showFeatureInfo(fragment: DialogFragment, featureInfo: FeatureInfo)
    fun showFeatureInfoWithRequest(fragment: DialogFragment, featureInfo: FeatureInfo, requestCode: Int)
    /**
     * Only title has no default, so callers can pass named arguments for just the parts they need.
     */
    fun showAlert(
        negativeText: String? = null,
        title: String,
        message: String? = null,
        positiveText: String? = null,
        onPositiveClicked: (() -> Unit)? = null,
        onDismissed: (() -> Any?)? = null,
        isCancelable: Boolean = true
    )
    fun showFragment(fragment: DialogFragment, name: String?)
    fun showContainerDialog(fragment: DialogFragment, container: ContainerFragment, dismissAction: (() -> Unit)?)
    /**
     * containerFragment is nullable here, unlike in openRouteInFragment and navigateWithParams,
     * which require a fragment.
     */
    fun openRoute(route: Route, containerFragment: DialogFragment?)
    fun openRouteInFragment(route: Route, fragment: DialogFragment)
    fun navigateWithParams(route: kotlin.String, containerFragment: DialogFragment, params: Map<String, String>)
    /**
     * Forwards to navigateWithParams with an empty map, so implementers only have to handle the
     * version that takes params.
     */
    fun navigateWithDefaultParams(route: kotlin.String, containerFragment: DialogFragment) {
        navigateWithParams(route, containerFragment, emptyMap())
    }
    /**
     * Unlike showAlert, results come back through one callback rather than separate lambdas.
     */
    fun showInputAlert(title: String?, message: String?, positiveText: String?, negativeText: String?, hint: String?, callback: (Any?) -> Any?)
}
