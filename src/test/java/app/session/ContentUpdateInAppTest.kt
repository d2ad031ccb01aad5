package app.session

import androidx.test.core.app.ApplicationProvider
import app.content.manager.ContentManager
import app.draftcontent.DraftContentManager
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.leapmobile.core.content.ota.OTAContent
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import core.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.P03StubServer
import java.io.File

/**
 * The started app's OTA configure step: with the project's draft passcode, the content server (the
 * stand-in) lists a newer draft content, which is downloaded, unpacked and applied.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdateInAppTest {

    @Test
    fun aDraftPasscodeBringsTheServersNewerContentIn() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val contents = container.resolve<ContentManager>()
        assertEquals(2, contents.activeContent.version)
        P03StubServer().use { server ->
            val core = container.resolve<CoreConfigurationSerializer>()
            val stand = CoreConfiguration.Ota("${server.baseUrl}ota/projects/allstar/contents")
            core.state.value = (core.state.value ?: CoreConfiguration()).copy(ota = stand)
            container.resolve<DraftContentManager>().setPasscode("1234")

            // Each applied content's Core recipe names the shipped content server (not running
            // here): the app is pointed at the stand-in again whenever it does, a new configure step.
            withTimeout(30_000) {
                while (contents.activeContent.version != 3) {
                    if (core.state.value?.ota != stand) core.state.value = (core.state.value ?: CoreConfiguration()).copy(ota = stand)
                    delay(50)
                }
            }
            val active = contents.activeContent
            assertEquals(OTAContent.Type.Draft, active.type)
            assertEquals("allstar", active.project)
            assertTrue(File(active.archive.file, "core/config.json").isFile)
        }
    }
}
