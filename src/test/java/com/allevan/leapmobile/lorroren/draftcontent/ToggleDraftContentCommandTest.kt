/*
 * Each run() builds a fresh container: the shared in-memory drafts, a RouteController proxy that
 * answers the input alert with a fixed value, a localizer that returns keys, and the draft content
 * assembly. It then resolves the command by key through ServiceCommandResolver and waits for the
 * coroutines the command launched. `drafts` belongs to the test instance, so a passcode set by one
 * run is seen by the next run in the same test.
 */
package com.allevan.leapmobile.lorroren.draftcontent

import androidx.fragment.app.DialogFragment
import app.draftcontent.DraftContentManager
import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.commands.system.ServiceCommandResolver
import config.AppConfig
import container.registry.Lifetime
import container.registry.ServiceRegistry
import core.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.Localizer
import logbuilder.LoggingRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The draft content command, resolved by its key: off when a passcode is set, else asks for one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ToggleDraftContentCommandTest {

    /**
     * passcodeFlow backs passcode; setPasscode and removePasscode both write it, and passcodeFor
     * answers null for every project.
     */
    private val drafts = object : DraftContentManager {
        override val passcodeFlow = MutableStateFlow<String?>(null)
        override suspend fun setPasscode(passcode: String?) { passcodeFlow.value = passcode }
        override fun removePasscode() { passcodeFlow.value = null }
        override val passcode: String? get() = passcodeFlow.value
        override fun passcodeFor(project: String): String? = null
    }

    /** The answer typed into the passcode alert (null: cancelled); only the input alert is used. */
    private fun run(answer: String?) {
        // The proxy is only meant for showInputAlert; check throws IllegalStateException on any
        // other method, which fails the run.
        val routes = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RouteController::class.java)) { _, method, args ->
            check(method.name == "showInputAlert")
            // The sixth argument is called as the alert's callback with the answer, and its return
            // value becomes the proxy's result.
            @Suppress("UNCHECKED_CAST")
            (args[5] as (Any?) -> Any?)(answer)
        } as RouteController
        val localizer = object : Localizer {
            override fun localize(key: String): String? = null
            override fun localizeOrKey(key: String): String = key
        }
        val registry = ServiceRegistry()
        registry.register(DraftContentManager::class, Lifetime.SINGLETON, Unit) { drafts }
        registry.register(RouteController::class, Lifetime.SINGLETON, Unit) { routes }
        registry.register(Localizer::class, Lifetime.SINGLETON, Unit) { localizer }
        registry.addAssemblies(DraftContentAssembly())
        AppUtils.setApp(AppConfig(LoggingRegistry(), registry, RuntimeEnvironment.getApplication()))

        // `!!` fails the test if the key resolves to nothing.
        val command = ServiceCommandResolver().resolve(ToggleDraftContentCommand.commandKey)!!
        // first() can return while the command's launched work is still running, so each child job
        // of its scope is joined before the assertions read the passcode.
        runBlocking {
            command.handle(null, DialogFragment()).first()
            (command as ToggleDraftContentCommand).scope.coroutineContext[kotlinx.coroutines.Job]?.children?.forEach { it.join() }
        }
    }

    @Test
    fun thePasscodeTypedTurnsDraftContentOnAndTheNextRunTurnsItOff() {
        run("spring-preview")
        assertEquals("spring-preview", drafts.passcode)

        // A passcode is already set, so this run turns draft content off and the answer "ignored"
        // is never stored.
        run("ignored")
        assertNull(drafts.passcode)
    }

    @Test
    fun aCancelledAlertChangesNothing() {
        // A cancelled alert delivers null; the passcode stays null.
        run(null)
        assertNull(drafts.passcode)
    }
}
