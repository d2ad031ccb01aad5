/*
 * Starts the app's main activity class under Robolectric on a hand-built service registry in which
 * each service is a minimal fake, and checks what the activity does with them. The container
 * helper registers the fakes, and several of them append a marker to the shared events list when
 * called, so the tests can see which services the activity reached. The root layout controller
 * fake emits one given DialogFragment, and the first test waits for it to appear in the activity's
 * fragment container. The second test drives the lifecycle through pause, stop and start and reads
 * the metrics markers in order. Each test installs its registry with AppUtils.setApp before
 * building the activity.
 */
package com.allevan.leapmobile.lorroren.ui.activity

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.test.core.app.ApplicationProvider
import app.content.manager.ContentManager
import app.layout3.LayoutDataProvider
import app.metrics.MetricsTracker
import app.onboarding.RootLayoutController
import app.serialization.ComponentSerializable
import app.session.SessionManager2
import app.ui2.ComposeBinder
import binder.NavigationBinder
import buildinfo.BuildInfoProvider
import com.allevan.leapmobile.core.content.manager.Content
import com.allevan.leapmobile.core.remotestate.RemoteStateEntry
import com.allevan.leapmobile.lorroren.rootview.RootViewState
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import content.recipe.ContentRecipe
import core.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import logbuilder.LoggingRegistry
import notification.repository.RegistrationClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permissionapi.PermissionChecker
import remotestate.RemoteStateSink
import tracking.Metrics

/**
 * MainActivity (through KibaMainActivity) started on a container holding plain fakes: the root
 * fragment that RootLayoutController emits lands in the activity's fragment container, and the
 * activity binds navigation, compose overlay, permissions and metrics on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KibaMainActivityStartTest {

    /**
     * A fragment whose whole view is one TextView. The test checks that text to confirm the
     * emitted fragment really created its view.
     */
    class RootScreen : DialogFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(inflater.context).apply { text = "root screen" }
    }

    /**
     * Shared log the fakes write to. JUnit creates a new test instance for each test method, so
     * markers do not carry over between tests.
     */
    private val events = mutableListOf<String>()

    /**
     * root is the fragment that the root layout controller fake emits. app is handed out as the
     * Context.
     */
    private fun container(app: Application, root: DialogFragment): ServiceRegistry {
        val registry = ServiceRegistry()
        registry.register(Context::class, Lifetime.SINGLETON, Unit) { _, _ -> app }
        // Registered as "singleThreadScope". The SupervisorJob keeps one failing child from
        // cancelling the scope, and Unconfined starts launched work right away on the caller's
        // thread.
        registry.register(CoroutineScope::class, Lifetime.SINGLETON, "singleThreadScope") { _, _ ->
            CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        }
        registry.register(BuildInfoProvider::class, Lifetime.SINGLETON, Unit) { _, _ -> BuildInfoProvider(app) }
        registry.register(RootViewState::class, Lifetime.SINGLETON, Unit) { _, _ -> RootViewState() }
        // Layout data is never stored or found here. Only clear leaves a marker, which the first
        // test expects.
        registry.register(LayoutDataProvider::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : LayoutDataProvider {
                override fun <T : ComponentSerializable<T>> addLayoutData(hashCode: Int, layoutData: T) = Unit
                override fun <T : ComponentSerializable<T>> getLayoutData(hashCode: Int, factory: (String) -> T): T? = null
                override fun clear() { events += "layout data cleared" }
            }
        }
        // createLayout ignores both its arguments and emits just the given root fragment.
        // setupRootLayout does nothing.
        registry.register(RootLayoutController::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : RootLayoutController {
                override suspend fun setupRootLayout() = Unit
                override fun createLayout(fragmentManager: FragmentManager, shouldShowOnboarding: Boolean): Flow<DialogFragment> =
                    flowOf(root)
            }
        }
        // Accepts entries and stores none of them.
        registry.register(RemoteStateSink::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : RemoteStateSink {
                override val dispatcherContext: Json = Json
                override fun store(entry: RemoteStateEntry, project: String?) = Unit
            }
        }
        // Every permission counts as granted and a request flow emits true at once. Only
        // updateGrantedPermissions leaves a marker.
        registry.register(PermissionChecker::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : PermissionChecker {
                override fun getAskedPermissions(): Set<String> = emptySet()
                override fun arePermissionsGranted(vararg permissions: String): Boolean = true
                override fun startPermissionsRequestFlow(
                    activity: androidx.fragment.app.FragmentActivity,
                    rationalePanelConfig: permission.RationalePanelConfig?,
                    settingsPanelConfig: permission.SettingsPanelConfig?,
                    vararg permissions: String,
                ) = kotlinx.coroutines.flow.flowOf(true)
                override fun updateGrantedPermissions(appManifestPermissions: List<String>) {
                    events += "permissions updated"
                }
            }
        }
        // bind ignores the fragment manager and container id and only records its marker.
        registry.register(NavigationBinder::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : NavigationBinder {
                override fun bind(fragmentManager: FragmentManager, containerId: Int) { events += "navigation bound" }
            }
        }
        // Reports no token, and fetching or storing one does nothing.
        registry.register(RegistrationClient::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : RegistrationClient {
                override suspend fun fetchToken(token: String) = Unit
                override fun storeToken(token: String) = Unit
                override val hasToken: Boolean get() = false
            }
        }
        // Unlike the other fakes this one is registered with PROVIDER lifetime instead of
        // SINGLETON. Every bind still writes the same marker.
        registry.register(ComposeBinder::class, Lifetime.PROVIDER, Unit) { _, _ ->
            object : ComposeBinder {
                override fun bind(view: ComposeView, owner: LifecycleCoroutineScope) { events += "overlay bound" }
            }
        }
        // resume records its marker. pause does nothing.
        registry.register(SessionManager2::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : SessionManager2 {
                override suspend fun resume(skipOTA: Boolean) { events += "session resumed" }
                override suspend fun pause() = Unit
            }
        }
        // onResume and onPause write the only markers that begin with "metrics", which is the
        // prefix the second test filters on. track ignores its input.
        registry.register(MetricsTracker::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : MetricsTracker {
                override fun track(metrics: Metrics) = Unit
                override fun onPause(mainActivity: KibaMainActivity) { events += "metrics stopped" }
                override fun onResume(mainActivity: KibaMainActivity) { events += "metrics started" }
            }
        }
        // Every getter that must return a concrete Content throws "no content". The flows are
        // empty or emit false and the sets are empty, so the start path fails the test if it reads
        // any of those getters.
        registry.register(ContentManager::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : ContentManager {
                override suspend fun deleteContent(content: Content, wait: Boolean) = Unit
                override val activeContent: Content get() = error("no content")
                override val defaultContent: Content get() = error("no content")
                override fun getContentByName(name: String): Content = error("no content")
                override fun getContentsForProject(projectId: String): Set<Content> = emptySet()
                override fun setConfig(config: ContentRecipe) = Unit
                override fun observeContent(): Flow<Content> = emptyFlow()
                override fun observeApplied(): Flow<Boolean> = flowOf(false)
                override suspend fun updateContent(content: Content, wait: Boolean) = Unit
                override val latestContent: Content? get() = null
                override val projectIds: Set<String> get() = emptySet()
            }
        }
        return registry
    }

    @Test
    fun showsTheRootFragmentInTheFragmentContainer() {
        // The Robolectric application, which the registry also hands out as the Context.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val root = RootScreen()
        AppUtils.setApp(AppConfig(LoggingRegistry(), container(app, root), app))

        // The activity class is loaded by name and cast to KibaMainActivity. If the class is
        // missing, ClassNotFoundException is thrown before anything starts.
        Robolectric.buildActivity(Class.forName("com.allevan.app.MainActivity") as Class<KibaMainActivity>).use { controller ->
            val activity = controller.setup().get()
            // The root layout is created off the main thread (Dispatchers.IO), then set on it.
            val deadline = System.currentTimeMillis() + 10_000
            // Each pass runs the pending main-looper tasks and then looks in the container again,
            // giving up after ten seconds. If the root never arrived, the assertSame below fails.
            do {
                shadowOf(Looper.getMainLooper()).idle()
            } while (activity.supportFragmentManager.findFragmentById(activity.containerId) == null &&
                System.currentTimeMillis() < deadline)

            // The very fragment that was emitted, not an equal one, must sit in the container.
            assertSame(root, activity.supportFragmentManager.findFragmentById(activity.containerId))
            assertTrue(root.isAdded)
            // requireView throws if the fragment never created its view.
            assertEquals("root screen", (root.requireView() as TextView).text.toString())
            // The loading overlay is hidden once the root is set.
            assertEquals(View.GONE, activity.contentHolder.root.visibility)
            // containsAll checks only that each marker is present, not their order or count.
            assertTrue(events.containsAll(listOf("layout data cleared", "overlay bound", "navigation bound", "permissions updated", "metrics started", "session resumed")))
        }
    }

    @Test
    fun metricsFollowTheActivityBeingShownAndStopped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppUtils.setApp(AppConfig(LoggingRegistry(), container(app, RootScreen()), app))

        Robolectric.buildActivity(Class.forName("com.allevan.app.MainActivity") as Class<KibaMainActivity>).use { controller ->
            controller.setup().pause().stop()
            // After setup, pause and stop, exactly one started marker and one stopped marker
            // exist, in that order.
            assertEquals(listOf("metrics started", "metrics stopped"), events.filter { it.startsWith("metrics") })
            controller.start()
            // Starting again adds a new started marker, which becomes the latest metrics entry.
            assertEquals("metrics started", events.last { it.startsWith("metrics") })
        }
    }
}
