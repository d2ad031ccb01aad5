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
import ota.CoreServicesStubServer
import java.io.File

/**
 * The started app's OTA configure step against the content server (the stand-in): its published
 * content, newer than the shipped one, is downloaded, unpacked and applied (Home's text changed);
 * with the project's draft passcode, its newer draft content comes in too, and with draft content
 * off the published one applies again.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdateInAppTest {

    @Test
    fun theServersNewerContentThenWithAPasscodeItsDraftComeInAndDraftOffThePublishedAgain() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val contents = container.resolve<ContentManager>()
        assertEquals(2, contents.activeContent.version)
        CoreServicesStubServer().use { server ->
            val core = container.resolve<CoreConfigurationSerializer>()
            val stand = CoreConfiguration.Ota("${server.baseUrl}ota/projects/allstar/contents")
            // Each applied content's Core recipe names the shipped content server (not running
            // here): the app is pointed at the stand-in again whenever it does, a new configure step.
            fun point() {
                if (core.state.value?.ota != stand) core.state.value = (core.state.value ?: CoreConfiguration()).copy(ota = stand)
            }
            suspend fun applied(version: Int) = withTimeout(30_000) {
                while (contents.activeContent.version != version) {
                    point()
                    delay(50)
                }
                contents.activeContent
            }
            val published = applied(3)
            assertEquals(OTAContent.Type.Published, published.type)
            assertTrue(File(published.archive.file, "lorroRen/widgetCollection/config.json").readText().contains("open at 4:30 pm"))

            point()
            container.resolve<DraftContentManager>().setPasscode("1234")
            val draft = applied(4)
            assertEquals(OTAContent.Type.Draft, draft.type)
            assertEquals("allstar", draft.project)
            assertTrue(File(draft.archive.file, "lorroRen/widgetCollection/config.json").readText().contains("open at 4 pm"))

            // Draft content off: the published content applies again, the draft's change gone.
            container.resolve<DraftContentManager>().removePasscode()
            assertEquals(OTAContent.Type.Published, applied(3).type)
            assertTrue(File(contents.activeContent.archive.file, "lorroRen/widgetCollection/config.json").readText().contains("open at 4:30 pm"))
        }
    }
}
