/*
 * Sets the Core configuration's time-zone id on the started app's container, then reads the zone
 * from the time-zone source. A valid id is used as given. No id gives the device's default zone. A
 * malformed id throws.
 */
package app.timezone

import androidx.test.core.app.ApplicationProvider
import app.recipe.CoreConfigurationSerializer
import app.resolution.resolve
import com.allevan.leapmobile.core.recipe.CoreConfiguration
import core.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DateTimeException
import java.time.ZoneId

/** The time zone the started app's container gives, from the Core configuration's id. */
@RunWith(RobolectricTestRunner::class)
class TimeZoneProviderTest {
    private fun zoneFor(id: String?): ZoneId {
        // Touches the application context first, so the app exists before its container is read.
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        container.resolve<CoreConfigurationSerializer>().configuration.value = CoreConfiguration(timeZoneId = id)
        return container.resolve<TimeZoneSource>().getZoneId()
    }

    @Test
    fun theConfiguredIdWins() = assertEquals(ZoneId.of("Pacific/Chatham"), zoneFor("Pacific/Chatham"))

    @Test
    fun withoutAnIdTheDevicesZoneApplies() = assertEquals(ZoneId.systemDefault(), zoneFor(null))

    @Test
    fun aMalformedIdThrows() {
        // A malformed id surfaces as DateTimeException instead of falling back to the device's
        // zone.
        assertThrows(DateTimeException::class.java) { zoneFor("not a zone") }
    }
}
