package app.checkin

import accountstorage.badgesCacheStore
import app.content.manager.ProjectInfo
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.core.deferredcommand.DeferredCommand
import com.allevan.leapmobile.pelvalia.elvetix.ElvetixCheckIn
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import eventservices.EventServicesStubs

/**
 * The deferred check-in's retry rules against the check-in stand-in: a server out of reach keeps
 * the check-in without counting an attempt, an unknown check-in (404) is dropped, a refused token
 * (401) is forgotten and the check-in kept for later.
 */
@RunWith(RobolectricTestRunner::class)
class ElvetixDeferredCommandTest {
    private val server = EventServicesStubs.start(0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun retryRules() = runBlocking {
        val app = AppUtils.getApp()
        val command = app.resolve<DeferredCommand>() as ElvetixDeferredCommand
        val project = app.resolve<ProjectInfo>().projectTag
        val token = app.resolve<UrlPlaceholderResolver>().withProject(project).projectStore.badgesCacheStore().accessToken()
        val base = "http://127.0.0.1:${server.address.port}/checkin/"
        fun checkIn(url: String) = ElvetixCheckIn(url, "module-7", project)

        val unreachable = checkIn("http://127.0.0.1:1/checkin/")
        assertEquals(1, command.attemptCheckIn(unreachable, "attendee-token-1", "s").size)
        assertEquals(0, unreachable.attempts)
        assertTrue(command.attemptCheckIn(checkIn(base + "unknown/"), "attendee-token-1", "s").isEmpty())

        token.set("attendee-token-1")
        assertEquals(1, command.attemptCheckIn(checkIn(base), "", "s").size)
        assertNull(token.get())
    }
}
