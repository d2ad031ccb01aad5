/*
 * In the started app, points the core configuration's OTA address at a local server and resolves
 * the draft-content manager and the condition registered under isEnabledKey. It then checks a
 * refused passcode, an accepted one, and removal, reading the manager's passcode and the condition
 * after each step.
 */
package app.draftcontent

import androidx.test.core.app.ApplicationProvider
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.leapmobile.core.draftcontent.DraftContentCondition
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import conditionchecker.ConditionEvaluator
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import retrofit2.HttpException

/**
 * The app's draft-content manager (DraftContentAssembly) keeps a passcode only when the content
 * server (the stand-in) accepts it; the registered condition follows it.
 */
@RunWith(RobolectricTestRunner::class)
class DraftContentManagerTest {

    @Test
    fun onlyAnAcceptedPasscodeTurnsDraftContentOn() {
        // Getting the application context makes Robolectric create the app before its container is
        // read.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        // use closes the server when the block ends, even if an assertion fails.
        CoreServicesStubServer().use { server ->
            container.resolve<CoreConfigurationSerializer>().state.value =
                CoreConfiguration(ota = CoreConfiguration.Ota("${server.baseUrl}ota/projects/allstar/contents"))
            // Resolved after the OTA address is set.
            val manager = container.resolve<DraftContentManager>()
            val condition = container.resolve<ConditionEvaluator>(DraftContentCondition.isEnabledKey)

            // runCatching keeps the HttpException from setPasscode so its status can be checked; a
            // 401 leaves no passcode stored.
            val refused = runCatching { runBlocking { manager.setPasscode("0000") } }.exceptionOrNull()
            assertEquals(401, (refused as HttpException).code())
            assertNull(manager.passcode)

            runBlocking { manager.setPasscode("1234") }
            assertEquals("1234", manager.passcode)
            // The condition is evaluated with null parameters and follows the stored passcode.
            assertTrue(condition.evaluate(null))

            // Not a suspending call: it clears the passcode and turns the condition off right
            // away.
            manager.removePasscode()
            assertNull(manager.passcode)
            assertFalse(condition.evaluate(null))
        }
    }
}
