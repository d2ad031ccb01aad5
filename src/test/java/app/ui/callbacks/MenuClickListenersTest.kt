/*
 * Checks the two menu-item click listeners. One built on a RemoteAction fires the action's pending
 * intent. One built on a TextClassification starts the classification's intent. Both report the
 * click as handled, and the activity Robolectric records as started carries the intent's action
 * and extras.
 */
package app.ui.callbacks

import android.app.Application
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Intent
import android.graphics.drawable.Icon
import android.view.textclassifier.TextClassification
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MenuClickListenersTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun remoteActionClickSendsItsIntent() {
        // The extra is checked on the started activity to show that the intent went through
        // unchanged.
        val intent = Intent(Intent.ACTION_VIEW).setPackage(app.packageName).putExtra("n", 1)
        // FLAG_IMMUTABLE is the mutability flag that newer Android versions require when creating
        // a PendingIntent.
        val pending = PendingIntent.getActivity(app, 7, intent, PendingIntent.FLAG_IMMUTABLE)
        // The icon and texts are placeholders; only the pending intent matters to the listener.
        val action = RemoteAction(Icon.createWithData(ByteArray(0), 0, 0), "t", "d", pending)
        assertTrue(RemoteActionMenuListener(action).onMenuItemClick(RoboMenuItem()))
        // The shadow application keeps the intents of started activities, so this reads what the
        // click launched.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(1, started.getIntExtra("n", 0))
    }

    @Test
    fun textClassificationClickStartsTheClassifiedIntent() {
        val intent = Intent(Intent.ACTION_DIAL).putExtra("x", "y")
        val classification = TextClassification.Builder().setText("555 0100").setIntent(intent).build()
        // The context given to the listener is used to start the classification's intent.
        assertTrue(MenuItemClickListener(app, classification).onMenuItemClick(RoboMenuItem()))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals("y", started.getStringExtra("x"))
    }
}
