/*
 * Checks that the ticket content provider opens only files inside the app's files directory. A
 * path that leaves that directory through ".." to a real cache file opens as null, and so does a
 * missing file, while the first path's type still reads as PDF.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TmxThirdPartyTicketContentProviderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun refusesFilesOutsideTheFilesDirEvenThroughDotDot() {
        val provider = Robolectric.setupContentProvider(
            TmxThirdPartyTicketContentProvider::class.java, "com.allevan.nbaallstar.TmxProvider"
        )
        File(context.cacheDir, "other.pdf").writeText("x")
        // This starts in filesDir, but "/../" climbs to its parent and then into the cache
        // directory, which names the file just written.
        val sneaky = context.filesDir.absolutePath + "/../" + context.cacheDir.name + "/other.pdf"
        val uri = Uri.parse("content://com.allevan.nbaallstar.TmxProvider$sneaky")

        // getType answers PDF for a path that openFile refuses below.
        assertEquals("application/pdf", provider.getType(uri))
        assertNull(provider.openFile(uri, "r"))
        // A path inside filesDir that names no file also opens as null.
        assertNull(provider.openFile(Uri.parse("content://com.allevan.nbaallstar.TmxProvider${context.filesDir}/missing.pdf"), "r"))
    }
}
