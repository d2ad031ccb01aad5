package app.navigation3

import androidx.fragment.app.DialogFragment
import app.dispatch.SwitchFunction0
import app.ui.callbacks.CallbackDispatcher
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment

interface RouteController {
    fun showRegistration(registrationFragment: RegistrationFragment, featureInfo: FeatureInfo)
    fun showFeatureInfo(fragment: DialogFragment, featureInfo: FeatureInfo)
    fun showFeatureInfoWithRequest(fragment: DialogFragment, featureInfo: FeatureInfo, requestCode: Int)
    /**
     * Title is required here, while the other alert texts and callbacks default to null. That lets
     * callers pass only a title.
     */
    fun showAlert(
        negativeText: String? = null,
        title: String,
        message: String? = null,
        positiveText: String? = null,
        onPositiveClicked: (() -> Unit)? = null,
        onDismissed: SwitchFunction0? = null,
        isCancelable: Boolean = true
    )
    fun showFragment(fragment: DialogFragment, name: String?)
    fun showContainerDialog(fragment: DialogFragment, container: ContainerFragment, dismissAction: (() -> Unit)?)
    fun openRoute(route: Route, containerFragment: DialogFragment)
    fun openRouteInFragment(route: Route, fragment: DialogFragment)
    fun navigateWithParams(route: kotlin.String, containerFragment: DialogFragment, params: Map<String, String>)
    /**
     * Shortcut for routes that need no parameters; it passes an empty map.
     */
    fun navigateWithDefaultParams(route: kotlin.String, containerFragment: DialogFragment) {
        navigateWithParams(route, containerFragment, emptyMap())
    }
    /**
     * Unlike showAlert, results come back through a CallbackDispatcher rather than lambdas.
     */
    fun showInputAlert(title: String?, message: String?, positiveText: String?, negativeText: String?, hint: String?, callback: CallbackDispatcher)
}
