package com.allevan.leapmobile.lorroren.navigation.route

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.FragmentNavigator
import app.navigation2.showFeature
import app.navigation3.RouteController
import app.navigation3.ShowAlertAction
import app.navigation3.ShowInputAlertAction
import app.resolution.Resolver
import app.resolution.resolve
import binder.NavigationBinder
import com.allevan.leapmobile.lorroren.navigation.ContainerFragment
import com.allevan.leapmobile.lorroren.navigation.PresentedFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity
import deeplink.DeepLinkResolver
import dialogcommand.CommandDialogHandler
import injection.currentScope
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow
import localization.Localizer
import logging.warn
import navigation.initializer.FeatureResolver

/**
 * The app's [RouteController] (written from its callers: the alert actions read [dialogHolder] and
 * [localizer]; NavigationAssembly registers it). Routes open inside the navigator nearest to the
 * fragment that asked, else the innermost navigator of the activity bound through
 * [NavigationBinder] (the main activity binds its fragment manager on every resume), else the root
 * layout held by [dialogHolder].
 */
class ConcreteRouteController(
    private val resolver: Resolver,
    /** The root layout fragment (RootViewState.configuration). */
    val dialogHolder: StateFlow<DialogFragment?>,
) : RouteController, NavigationBinder {

    val localizer: Localizer by lazy { resolver.resolve<Localizer>() }

    private val featureResolver: FeatureResolver get() = resolver.resolve()

    override fun bind(fragmentManager: FragmentManager, containerId: Int) {
        boundManager = WeakReference(fragmentManager)
        boundContainerId = containerId
    }

    override fun openRoute(route: Route, containerFragment: DialogFragment?) {
        // A root layout just published is put in the activity's container on the main thread: a
        // route with no origin (a link, a tapped notification) waits until the root attaches.
        val root = dialogHolder.value
        val activityManager = boundManager?.get()
        if (containerFragment == null && root != null && !root.isAdded && activityManager != null) {
            return whenAttached(activityManager, root) { openRoute(route, null) }
        }
        when (route) {
            is Route.External -> openExternal(route.url)
            is Route.Execute -> {
                val origin = containerFragment ?: dialogHolder.value
                if (origin == null) {
                    currentScope().logger.warn("No fragment to execute ${route.command.key} from")
                } else {
                    resolver.resolve<CommandDialogHandler>().show(route.command, origin)
                }
            }
            is Route.Push -> {
                val fragment = build(route.feature) ?: return
                val navigator = navigatorFor(containerFragment) ?: return present(fragment)
                if (route.addToBackStack) {
                    navigator.push(fragment)
                } else {
                    navigator.replaceInBackStack(containerFragment, fragment)
                }
            }
            is Route.Present -> build(route.feature)?.let { present(it) }
        }
    }

    override fun openRouteInFragment(route: Route, fragment: DialogFragment) = openRoute(route, fragment)

    override fun navigateWithParams(route: String, containerFragment: DialogFragment, params: Map<String, String>) {
        val resolved = resolver.resolve<DeepLinkResolver>().resolveRoute(route, params)
        if (resolved == null) {
            currentScope().logger.warn("Couldn't resolve route $route")
            return
        }
        openRoute(resolved, containerFragment)
    }

    /** Opens the feature [featureInfo] from [fragment]: in its navigator, else presented. */
    override fun showFeatureInfo(fragment: DialogFragment, featureInfo: FeatureInfo) {
        val feature = build(featureInfo) ?: return
        navigatorFor(fragment)?.push(feature) ?: present(feature)
    }

    override fun showRegistration(registrationFragment: DialogFragment, featureInfo: FeatureInfo) =
        present(registrationFragment)

    override fun showFeatureInfoWithRequest(fragment: DialogFragment, featureInfo: FeatureInfo, requestCode: Int) =
        showFeatureInfo(fragment, featureInfo)

    /** Opens the route link [name] from [fragment] (as every caller means it: the widgets' and toolbar's taps). */
    override fun showFragment(fragment: DialogFragment, name: String?) {
        name?.let { navigateWithDefaultParams(it, fragment) }
    }

    /** Presents [container] as the other screens are (full screen over the root). */
    override fun showContainerDialog(fragment: DialogFragment, container: ContainerFragment, dismissAction: (() -> Unit)?) =
        // The action fills the new container (the commands add their first screen to its child
        // manager: their "onFragmentCreated"), so it runs once the container is attached.
        present(container) { whenAttached(it, container) { dismissAction?.invoke() } }

    override fun showAlert(
        negativeText: String?,
        title: String,
        message: String?,
        positiveText: String?,
        onPositiveClicked: (() -> Unit)?,
        onDismissed: (() -> Any?)?,
        isCancelable: Boolean,
    ) = onMainThread(ShowAlertAction(
        this, negativeText, title, message, positiveText, isCancelable,
        onPositiveClicked ?: {}, onDismissed?.let { { it() } }, {},
    )::invoke)

    override fun showInputAlert(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        hint: String?,
        callback: (Any?) -> Any?,
    ) = onMainThread(ShowInputAlertAction(
        this, negativeText, hint, false, title, message, positiveText, true,
        { callback(it) }, { callback(null) },
    )::invoke)

    /** Dialogs are built on the main thread; commands ask for them from their own (IO) scope. */
    private fun onMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post { action() }
    }

    /** The feature's screen; one that can't be built (e.g. account deletion signed out) is logged and opens nothing. */
    private fun build(feature: FeatureInfo): DialogFragment? =
        runCatching { featureResolver.createDialogFragment(feature) }
            .onFailure { currentScope().logger.warn("Couldn't build the feature ${feature.key}", it) }
            .getOrNull()

    /** The navigator holding [fragment] (itself or its nearest parent), else the innermost one. */
    private fun navigatorFor(fragment: Fragment?): FragmentNavigator<*>? {
        var current: Fragment? = fragment
        while (current != null) {
            if (current is FragmentNavigator<*>) return current
            current = current.parentFragment
        }
        return boundManager?.get()?.let { KibaMainActivity.collectNavigationControllers(it).firstOrNull() }
            ?: dialogHolder.value as? FragmentNavigator<*>
    }

    /**
     * Shows [fragment] modally: in a new [PresentedFragment] over the root layout; [onAttached] is
     * handed the presented container's manager before the page goes in.
     */
    private fun present(fragment: DialogFragment, onAttached: (FragmentManager) -> Unit = {}) {
        val presented = PresentedFragment()
        val root = dialogHolder.value as? FragmentNavigator<*>
        val manager = root?.childManager ?: boundManager?.get() ?: return
        val containerId = root?.containerId ?: boundContainerId
        // The page goes into the presented container once the manager has attached it.
        whenAttached(manager, presented) {
            onAttached(presented.childFragmentManager)
            presented.presentWithTag(fragment, null)
        }
        manager.showFeature(containerId, presented, UUID.randomUUID().toString())
    }

    private fun whenAttached(manager: FragmentManager, fragment: Fragment, block: () -> Unit) {
        manager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, attached: Fragment) {
                if (attached !== fragment) return
                fragmentManager.removeFragmentOnAttachListener(this)
                block()
            }
        })
    }

    private fun openExternal(url: String) {
        val context = resolver.resolve<Context>()
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            currentScope().logger.warn("No activity opens $url", e)
        }
    }

    companion object {
        /** Process-wide: the fragment manager and container of the activity in front. */
        @Volatile
        private var boundManager: WeakReference<FragmentManager>? = null

        @Volatile
        private var boundContainerId: Int = 0
    }
}
