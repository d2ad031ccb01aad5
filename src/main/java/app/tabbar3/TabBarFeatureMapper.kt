/*
 * Maps tab bar items to dialog fragments, one entry per item. Each item's display yields a
 * FeatureInfo, which is resolved through fragmentResolver. An item with no feature, or whose
 * resolution fails, yields null.
 */
package app.tabbar3

import androidx.fragment.app.DialogFragment
import app.lambdas.IKViewBuilder
import app.metrics.MetricsRegistry
import app.ui2.setShouldColorNavigationBar
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.tabBar.TabBarData
import com.allevan.leapmobile.lorroren.tabBar.TabBarLayoutData
import config.AppConfig
import evtelix.store.MutableStateFlowStore
import di.componentContext
import logging.logError
import androidx.lifecycle.ViewModel
import navigation.initializer.FeatureResolver

internal class TabBarFeatureMapper(
    val featureRouter: IKViewBuilder,
    val featureFactory: MutableStateFlowStore,
    val fragmentResolver: FeatureResolver,
    val fragmentProvider: MetricsRegistry,
) : ViewModel() {

    /**
     * For items Embedded(A), Routing(Execute) and Routing(Push(B)), the result is [fragment for A,
     * null, fragment for B]. If B fails to resolve, the last entry is also null.
     */
    fun createFragments(data: TabBarLayoutData): List<DialogFragment?> =
        data.items.map { item ->
            when (val display = item.display) {
                is TabBarData.Display.Embedded -> display.feature
                is TabBarData.Display.Routing -> when (val route = display.route) {
                    is Route.Push -> route.feature
                    is Route.Present -> route.feature
                    is Route.Execute, is Route.External -> null
                }
            }?.let(::resolveFragment)
        }

    /**
     * Any Throwable raised during creation is logged together with the feature and then swallowed,
     * so one broken tab does not stop the other tabs from being built.
     */
    fun resolveFragment(feature: FeatureInfo): DialogFragment? = try {
        fragmentResolver.createDialogFragment(feature).apply {
            setShouldColorNavigationBar(false)
        }
    } catch (e: Throwable) {
        (componentContext() as AppConfig).logger.logError(
            "Couldn't resolve feature $feature",
            throwable = e,
        )
        null
    }
}
