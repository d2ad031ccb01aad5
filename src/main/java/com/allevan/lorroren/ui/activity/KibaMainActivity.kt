/*
 * Abstract base activity that ties one screen host to injected app services. onCreate resets
 * cached state on a fresh launch and registers lifecycle observers. onPostCreate then lays the
 * root layout over the content and attaches the Compose view. The start, resume, pause and stop
 * callbacks forward to presence, tracking, onboarding and session services. Back presses go to the
 * shared root-view callback first, then to the innermost navigation controller that has a back
 * stack, and handleIntent turns intent extras into routes for the navigation view model's
 * navigator.
 */
package com.allevan.lorroren.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cache.ClearableStore
import com.allevan.lorroren.navigation.route.Route
import com.allevan.lorroren.rootview.RootView
import com.allevan.nbaallstar.R
import composehost.Attacher
import databinding.RootBinding
import device.DeviceInfo
import di.diContainer
import di.get
import di.inject
import events.NotificationTapEvent
import events.dispatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import logging.logError
import main.NavigationViewModel
import messages.Message
import navigation.NavigationController
import observers.LifecycleObserver
import onboarding.OnboardingRecipe
import presence.PresenceTracker
import routing.RouteResolver
import screen.ActivityReference
import session.SessionService
import startup.StartupComponent
import storage.SessionStore
import tracking.TrackingObserver

abstract class KibaMainActivity : BaseActivity(0) {

    abstract val composeView: ComposeView

    abstract fun getLayoutResId(): Int

    abstract fun getNavHostId(): Int

    private val rootBinding: RootBinding by lazy {
        RootBinding.inflate(layoutInflater)
    }

    protected val sessionFlow: SessionService by inject()
    protected val sessionStore: SessionStore by inject()
    private val navViewModel: NavigationViewModel by viewModels()
    private val lifecycleObserver: LifecycleObserver by inject()
    private val adsHost: OnboardingRecipe by inject()
    private val trackingObserver: TrackingObserver by inject()
    /**
     * Fetched once at construction, unlike the lazily injected fields; session pause and resume
     * are both launched on this scope instead of lifecycleScope.
     */
    private val scope: CoroutineScope = get("singleThreadScope")
    private val presenceTracker: PresenceTracker by inject()
    private val routeResolver: RouteResolver by inject()
    private val rootViewModel: RootView by inject()

    companion object

    final override fun onBackPressed() {
        // The global root-view callback takes priority only while it is enabled; otherwise the
        // deepest controller with child back-stack entries pops one, and the system default runs
        // only when none has any.
        val backCallback = RootView.backCallback
        if (backCallback != null && backCallback.isEnabled) {
            backCallback.handleOnBackPressed()
        } else {
            collectNavigationControllers(supportFragmentManager).find {
                it.childFragmentManager.backStackEntryCount > 0
            }?.apply {
                childFragmentManager.popBackStack()
            } ?: run {
                super.onBackPressed()
            }
        }
    }

    /**
     * Recurses into the last navigation-controller fragment's child manager before adding that
     * controller, so the list runs innermost first. For outer A holding B, B's call returns [] and
     * becomes [B], then A's returns [B, A]. The NoSuchElementException from last, raised when no
     * fragment is a controller, ends the recursion with an empty list.
     */
    private fun collectNavigationControllers(
        fragmentManager: FragmentManager,
    ): ArrayList<NavigationController<*>> {
        return try {
            fragmentManager.fragments.last { it is NavigationController<*> }
                .let { (it as NavigationController<*>) }
                .let {
                    collectNavigationControllers(it.childFragmentManager).apply {
                        add(it)
                    }
                }
        } catch (e: NoSuchElementException) {
            arrayListOf()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (get<DeviceInfo>().sdkVersion > Build.VERSION_CODES.Q) {
            enableEdgeToEdge()
        }

        // A non-null saved state means the system is restoring this activity, so cached data and
        // the shown content are cleared only on a fresh launch.
        val activityIsRecreatedBySystem = savedInstanceState != null

        if (!activityIsRecreatedBySystem) {
            get<ClearableStore>().clear()
            rootViewModel.let { RootView.activeContent.value = null }
        }

        val listener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // The listener captures the creation-time flag, so every later back-stack change
                // reports whether the activity was restored.
                this@KibaMainActivity.onStackChanged(activityIsRecreatedBySystem)
            }
        }

        supportFragmentManager.addOnBackStackChangedListener(listener)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            onCreated()
        }

        lifecycle.addObserver(lifecycleObserver)
        lifecycle.addObserver(trackingObserver)
        get<StartupComponent>()
    }

    final override fun onPause() {
        super.onPause()
        scope.launch {
            sessionFlow.pause()
        }
    }

    abstract fun showMessage(
        message: Message,
        actionLabel: Int?,
        duration: Int,
        fromTop: Boolean,
    )

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        rootBinding.apply {
            // The root binding is added full size on top of the layout set by the base activity,
            // with its progress view hidden before the Compose view is attached.
            addContentView(root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            progress.visibility = View.GONE
            get<Attacher>().attach(composeView, lifecycleScope)
        }
    }

    final override fun onResume() {
        super.onResume()
        scope.launch {
            sessionFlow.resume()
        }
        trackingObserver.onActivityResumed(ActivityReference.of(this))
        // Onboarding is asked to present into the nav host on every resume, not only the first.
        adsHost.apply { present(supportFragmentManager, getNavHostId()) }
    }

    final override fun onStart() {
        super.onStart()
        presenceTracker.start(this)
    }

    final override fun onStop() {
        // Presence tracking stops before super.onStop, mirroring its start after super.onStart.
        presenceTracker.stop(this)
        super.onStop()
    }

    fun handleIntent(intent: Intent) {
        // Intents replayed from recents are ignored, so old notification extras do not trigger
        // navigation again.
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            return
        }

        if (intent.extras?.containsKey("notification_id") == true) {
            // A key present with a null value still dispatches a tap event, with an empty id.
            val notificationId = intent.extras?.getString("notification_id") ?: ""
            diContainer().dispatch(NotificationTapEvent(notificationId))
        }

        // Handle notifications
        (intent.extras?.getString("onTap"))?.let {
            // If the resolver maps the onTap string to a route, navigation happens and the method
            // returns whatever navigate reports.
            routeResolver.resolve(it, null)
        }?.let {
            navViewModel.navigator.navigate(it)
            return
        }

        // Handle routes serialized in the extras
        intent.extras?.let { extras ->
            try {
                // Fallback that reads the same onTap value as a serialized Route. Any decode
                // failure is logged and yields null, and only a navigate call that returns true
                // stops the deep-link handling below.
                get<Json>().decodeFromString(Route.serializer(), extras.getString("onTap") ?: "")
            } catch (t: Throwable) {
                diContainer().logger.logError("Couldn't resolve route", t)
                null
            }?.let { route ->
                if (navViewModel.navigator.navigate(route)) {
                    return
                }
            }
        }

        // Handle deep links
        intent.data?.buildUpon()
            ?.scheme(getString(R.string.deeplink_scheme))
            ?.toString()
            ?.let { routeResolver.resolve(it, null) }
            ?.apply(navViewModel.navigator::navigate)
    }
}
