/*
 * Base activity that hosts the app's fragment navigation and Compose content. It resolves its
 * collaborators from the current injection scope. On creation it resets the root layout state only
 * on a fresh launch, registers fragment-attach and back-press handlers, and attaches lifecycle
 * observers. Later lifecycle callbacks pause or resume feature flags, refresh granted permissions,
 * rebind the navigator to the container and forward start/stop to the view model's data source.
 * handleRedirectionIfAvailable records notification opens, waits for a root configuration and then
 * hands a copy of the launch intent to the view model.
 */
package com.allevan.leapmobile.lorroren.ui.activity

import analytics.NotificationOpenedEvent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import binder.NavigationBinder
import app.navigation.FragmentNavigator
import com.allevan.leapmobile.lorroren.rootview.RootViewManager
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import app.ui2.ComposeBinder
import bindings.ImageOverlayBinding
import buildinfo.BuildInfoProvider
import injection.currentScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.onboarding.RootLayoutController
import app.layout3.LayoutDataProvider
import app.deeplink.KibaMainViewModel
import app.deeplink.NavigationFragmentCallback
import app.deeplink.SubscribeRootLayoutCoroutine
import app.permissions.getManifestPermissions
import container.api.ArgsBundle
import permissionapi.PermissionChecker
import notification.repository.RegistrationClient
import remotestate.RemoteStateSink
import app.resolution.unwrapInstance
import java.util.ArrayList
import java.util.NoSuchElementException

/**
 * Subclasses supply the Compose view, container and root view ids, and draw the root state. The
 * lifecycle overrides below are final, so subclasses cannot change their order.
 */
abstract class KibaMainActivity : BaseActivity(0) {
    abstract val contentView: ComposeView
    abstract val containerId: Int
    abstract val rootViewId: Int

    /**
     * Like the other lazy delegates, this is resolved from the injection scope on first access
     * rather than at construction.
     */
    internal val rootLayoutController: RootLayoutController by lazy {
        unwrapInstance(currentScope().resolveInstance(RootLayoutController::class, Unit, ArgsBundle())) as RootLayoutController
    }

    val viewModel by viewModels<KibaMainViewModel>()

    val contentHolder by lazy {
        ImageOverlayBinding.inflate(layoutInflater)
    }

    private val lifecycleObserver: RemoteStateSink by lazy {
        unwrapInstance(currentScope().resolveInstance(RemoteStateSink::class, Unit, ArgsBundle())) as RemoteStateSink
    }

    private val fragmentNavigator: NavigationBinder by lazy {
        unwrapInstance(currentScope().resolveInstance(NavigationBinder::class, Unit, ArgsBundle())) as NavigationBinder
    }

    private val lifecycleListener: PermissionChecker by lazy {
        unwrapInstance(currentScope().resolveInstance(PermissionChecker::class, Unit, ArgsBundle())) as PermissionChecker
    }

    /**
     * Unlike the lazy collaborators, this scope is resolved eagerly when the activity is
     * constructed, using the "singleThreadScope" qualifier.
     */
    private val coroutineScope: CoroutineScope =
        unwrapInstance(currentScope().resolveInstance(CoroutineScope::class, "singleThreadScope", ArgsBundle())) as CoroutineScope

    private val deviceInfo: BuildInfoProvider by lazy {
        unwrapInstance(currentScope().resolveInstance(BuildInfoProvider::class, Unit, ArgsBundle())) as BuildInfoProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled only when the SDK version reported by the provider is above Q
        // (API 29), so from API 30 upwards.
        if (deviceInfo.sdkVersion() > Build.VERSION_CODES.Q) {
            enableEdgeToEdge()
        }

        // A null bundle means a fresh start rather than a recreation after a configuration change
        // or process death.
        val isFirstLaunch = savedInstanceState == null

        if (isFirstLaunch) {
            (unwrapInstance(currentScope().resolveInstance(LayoutDataProvider::class, Unit, ArgsBundle())) as LayoutDataProvider).clear()
            // Resolves the root view controller before its configuration is reset
            viewModel.rootViewController
            RootViewState.configurationState.value = null
        }

        // The callback is told whether the activity is being restored, which is the inverse of the
        // first-launch flag.
        val navigationFragmentCallback = NavigationFragmentCallback(!isFirstLaunch, this)
        // This is registered before super.onCreate, so fragments restored during that call also
        // reach the callback.
        supportFragmentManager.addFragmentOnAttachListener { manager, fragment ->
            navigationFragmentCallback.invoke(manager, fragment)
        }

        // The back callback prefers an enabled cached callback. Otherwise it pops the deepest
        // navigator with entries; with none, it sends the task to the background instead of
        // finishing the activity.
        onBackPressedDispatcher.addCallback {
            val cachedCallback = RootViewState.cache
            if (cachedCallback == null || !cachedCallback.isEnabled) {
                // Finds the first navigator that still has entries on its back stack
                val navigator = collectNavigationControllers(supportFragmentManager)
                    .firstOrNull { it.childManager.backStackEntryCount > 0 }
                if (navigator != null) {
                    navigator.childManager.popBackStack()
                } else {
                    moveTaskToBack(true)
                }
            } else {
                cachedCallback.handleOnBackPressed()
            }
        }

        // Runs only after the attach listener and back callback are in place.
        super.onCreate(savedInstanceState)
        RootViewManager.current = RootViewManager(window.decorView)

        // The coroutine belongs to the activity's lifecycle scope and is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            SubscribeRootLayoutCoroutine(this@KibaMainActivity)()
        }
        lifecycle.addObserver(lifecycleObserver)
        lifecycle.addObserver(lifecycleListener)

        // The result is discarded, so only resolving the instance has an effect here.
        unwrapInstance(currentScope().resolveInstance(RegistrationClient::class, Unit, ArgsBundle()))
    }

    /**
     * Asks the window to dispatch its insets again, so the shown fragment renders the root state
     * (and with it the navigation bar colour) anew.
     */
    fun updateNavigationBarColor() {
        ViewCompat.requestApplyInsets(window.decorView)
    }

    abstract fun renderRootState(
        rootState: Insets,
        background: Int?,
        navBarColorStyle: Int,
        showCloseButton: Boolean,
    )

    final override fun onPause() {
        super.onPause()
        // The pause is launched and not awaited, so onPause returns before it completes.
        coroutineScope.launch {
            viewModel.featureFlags.pause()
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The holder is added full size on top of the existing content, with its image hidden
        // until needed.
        addContentView(
            contentHolder.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )

        contentHolder.image.visibility = View.GONE

        (unwrapInstance(currentScope().resolveInstance(ComposeBinder::class, Unit, ArgsBundle())) as ComposeBinder)
            .bind(contentView, lifecycleScope)
    }

    final override fun onResume() {
        super.onResume()
        coroutineScope.launch {
            viewModel.featureFlags.resume(false)
        }
        // Permissions are re-read on every resume, because they can change while the activity is
        // in the background.
        lifecycleListener.updateGrantedPermissions(getManifestPermissions(deviceInfo, this))
        fragmentNavigator.bind(supportFragmentManager, containerId)
    }

    final override fun onStart() {
        super.onStart()
        viewModel.dataSource.onResume(this)
    }

    final override fun onStop() {
        // The data source is paused before super.onStop, mirroring onStart where it resumes after
        // super.onStart.
        viewModel.dataSource.onPause(this)
        super.onStop()
    }

    open suspend fun handleRedirectionIfAvailable(intent: Intent): Boolean {
        // An activity reopened from recents returns true at once, with no tracking and no
        // redirect.
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            intent.extras?.let { extras ->
                if (extras.containsKey("notification_id")) {
                    // A key present with a null value is tracked as an empty id.
                    val notificationId = intent.extras?.getString("notification_id") ?: ""

                    viewModel.dataSource.track(
                        NotificationOpenedEvent(
                            notificationId = notificationId,
                        ),
                    )
                }
            }
        } else {
            // current Activity was opened from recent app history, so there is nothing to redirect
            return true
        }

        // Suspends until the root configuration flow emits a non-null value.
        RootViewState.configuration.filter { it != null }.first()
        // The copy is taken first because the next line clears the activity's own intent.
        val redirectIntent = Intent(intent)
        this.intent = null
        return viewModel.redirect(redirectIntent)
    }

    companion object {
        /**
         * Follows only the last navigator in each manager. For example, if navigator A's child
         * manager holds navigator B, and B holds none, the result is [B, A]. When last finds no
         * navigator, it throws NoSuchElementException, which ends the recursion with an empty
         * list.
         */
        fun collectNavigationControllers(fragmentManager: FragmentManager): ArrayList<FragmentNavigator<*>> =
            try {
                val parentNavController = fragmentManager.fragments.last {
                    it is FragmentNavigator<*>
                } as FragmentNavigator<*>
                val navControllers = collectNavigationControllers(parentNavController.childManager)
                navControllers.add(parentNavController)
                navControllers
            } catch (e: NoSuchElementException) {
                ArrayList()
            }
    }
}
