/*
 * Builds a ServiceRegistry with fixed implementations of ProjectInfo, TimeZoneSource and
 * ProjectSwitcher, adds ProjectSwitcherAssembly, and installs the registry as the app container,
 * so the view models it resolves run against these fakes. The fake switcher reports each call
 * through the replaying `switched` flow, or throws the stored `failure` first. Tests use this to
 * observe a switch or to force it to fail.
 */
package com.allevan.leapmobile.lorroren.multiproject

import androidx.lifecycle.ViewModel
import app.content.manager.ProjectInfo
import app.timezone.TimeZoneSource
import com.allevan.leapmobile.core.content.projectswitcher.ProjectParams
import config.AppConfig
import container.api.ArgsBundle
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import solsaria.ProjectSwitchingViewModel
import solsaria.ProjectSwitchingViewState
import switching.ProjectSwitcher
import java.time.ZoneId

/** The project switcher's view models as ProjectSwitcherAssembly registers them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProjectSwitchingTest {

    /**
     * replay = 1 keeps the last switch, so a collector that starts after the emit still receives
     * it.
     */
    private val switched = MutableSharedFlow<ProjectParams>(replay = 1)
    /**
     * When set before a switch, the fake switcher throws it instead of emitting.
     */
    private var failure: Throwable? = null

    private val registry = ServiceRegistry().apply {
        register(ProjectInfo::class, Lifetime.SINGLETON, Unit) {
            object : ProjectInfo {
                override val projectState = MutableSharedFlow<String?>()
                override val projectTag = "spring"
            }
        }
        register(TimeZoneSource::class, Lifetime.SINGLETON, Unit) {
            object : TimeZoneSource {
                override fun getZoneId(): ZoneId = ZoneId.of("UTC")
            }
        }
        register(ProjectSwitcher::class, Lifetime.SINGLETON, Unit) {
            object : ProjectSwitcher {
                override suspend fun switchProject(params: ProjectParams) {
                    failure?.let { throw it }
                    switched.emit(params)
                }
            }
        }
        addAssemblies(ProjectSwitcherAssembly())
        // Runs as each test instance is constructed, so every test installs its own fresh registry
        // as the app's container.
        AppUtils.setApp(AppConfig(LoggingRegistry(), this, RuntimeEnvironment.getApplication()))
    }

    /**
     * Resolves through the registry's ViewModel entry for the requested class; the second element
     * of the returned pair is the instance.
     */
    private inline fun <reified T : ViewModel> viewModel(): T =
        registry.resolveInstance(ViewModel::class, T::class.java, ArgsBundle()).second as T

    private val summer = ProjectSwitchingLayoutData.Project(
        name = "Summer",
        content = ProjectSwitchingLayoutData.Project.Content("summer", "https://content.example/summer"),
    )

    @Test
    fun theSwitcherStartsOnTheProjectTheTagProviderGives() {
        // The title comes from the fake ProjectInfo's tag, not from any project passed in.
        assertEquals("spring", viewModel<ProjectSwitchingViewState>().title)
    }

    @Test
    fun switchingPassesTheProjectTagAndItsContentServer() = runBlocking {
        viewModel<ProjectSwitchingViewModel>().switchProject(summer)
        // The Project's content tag and URL become ProjectParams; withTimeout ends the test
        // instead of hanging if the switch never reaches the fake.
        assertEquals(ProjectParams("summer", "https://content.example/summer"), withTimeout(5_000) { switched.first() })
    }

    @Test
    fun aFailedSwitchIsKeptAsTheError() = runBlocking {
        failure = IllegalStateException("content server unreachable")
        val model = viewModel<ProjectSwitchingViewModel>()
        model.switchProject(summer)
        // assertSame: the view model must expose the very exception the switcher threw, not a
        // wrapped copy.
        assertSame(failure, withTimeout(5_000) { model.errorState.filterNotNull().first() })
    }
}
