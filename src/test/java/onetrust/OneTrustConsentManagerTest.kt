package onetrust

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.services.AspectToggler
import app.services.ServiceAspect
import com.allevan.onetrust.recipe.OneTrustConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.fragment.ConsentBannerFragment
import consentstub.ConsentDataServer
import content.recipe.ConfigurationHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's consent manager over the consent SDK and its data-server stand-in: started from the
 * consent recipe's configuration, it shows the banner, and the choices saved there come back as
 * the SDK's broadcasts, which turn the app's aspects of each group on or off.
 */
@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest {
    private lateinit var server: ConsentDataServer
    private val toggled = mutableListOf<Pair<Set<ServiceAspect>, Boolean>>()
    private val toggler = object : AspectToggler {
        override fun enable(aspects: HashSet<ServiceAspect>, enabled: Boolean) {
            toggled += aspects.toSet() to enabled
        }
    }

    @Before
    fun setUp() {
        server = ConsentDataServer.start(0, "app-domain")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun bannerAcceptAllTurnsOnTheAspectsOfEveryGroup() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val sdk = OTPublishersHeadlessSDK(app)
        val manager = OneTrustConsentManager(sdk, toggler)
        val configuration = OneTrustConfiguration(
            storageLocation = server.storageLocation(),
            androidDomainIdentifier = "app-domain",
            groups = mapOf("Performance" to "C0002", "Targeting" to "C0004"),
            aspects = mapOf(
                "analytics" to OneTrustConfiguration.AspectInfo("Performance"),
                "ads" to OneTrustConfiguration.AspectInfo("Targeting"),
            ),
        )
        manager.init(app, object : ConfigurationHolder<OneTrustConfiguration>(configuration) {})
        idleUntil { sdk.shouldShowBanner() }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        manager.showConsentUi(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val banner = activity.supportFragmentManager.findFragmentByTag(ConsentBannerFragment.TAG) as DialogFragment
        banner.requireDialog().window!!.decorView.findViewWithTag<View>(ConsentBannerFragment.TAG_ACCEPT_ALL).performClick()
        idleUntil { toggled.size == 2 }

        assertEquals(
            setOf(setOf(ServiceAspect("analytics")) to true, setOf(ServiceAspect("ads")) to true),
            toggled.toSet(),
        )
        assertEquals(mapOf("C0002" to true, "C0004" to true), manager.configState.value)
        assertTrue(manager.getConsentJs().contains("\"C0004\":1"))
    }
}
