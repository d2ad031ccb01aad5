package onetrust

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import app.services.AspectToggler
import app.services.ServiceAspect
import com.allevan.host.touch
import com.allevan.onetrust.OneTrustAssembly
import com.allevan.onetrust.ShowUiCommand
import com.allevan.onetrust.recipe.OneTrustRecipe
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.fragment.ConsentBannerFragment
import com.lansano.otpublishers.headless.cmp.ui.mobile.fragments.OTCMPPCFragment
import consentstub.ConsentDataServer
import container.registry.Lifetime
import core.AppUtils
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Consent as the app joins it (OneTrustAssembly in the app's container): the consent recipe
 * starts the consent manager against the consent data server stand-in, the OneTrust.ShowUI command
 * shows the banner, and the choices saved there come back as the SDK's broadcasts, which turn the
 * app's aspects of each group on or off; once a choice is saved it opens the preference centre the
 * data names, which offers the vendor list.
 */
@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: ConsentDataServer
    private val toggled = mutableListOf<Pair<Set<ServiceAspect>, Boolean>>()

    @Before
    fun setUp() {
        server = ConsentDataServer.start(0, "app-domain")
        server.put("app-domain", "en", ConsentDataServer.cmpData("en"))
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
    fun recipeStartsConsentCommandShowsBannerAndAcceptAllTurnsOnEveryGroupsAspects() {
        val container = AppUtils.getApp()
        // The consent manager the start made holds the app's services manager; a new one, made by
        // the assembly's own registration, gets a services manager that records the aspect changes.
        container.serviceRegistry.register(AspectToggler::class, Lifetime.SINGLETON, Unit) { _, _ ->
            object : AspectToggler {
                override fun enable(aspects: HashSet<ServiceAspect>, enabled: Boolean) {
                    toggled += aspects.toSet() to enabled
                }
            }
        }
        OneTrustAssembly().bind(container.serviceRegistry)
        val content = folder.newFolder("onetrust")
        File(content, "config.json").writeText(
            """{"storageLocation":"${server.storageLocation()}","androidDomainIdentifier":"app-domain",
            |"groups":{"Performance":"C0002","Targeting":"C0004"},
            |"aspects":{"analytics":{"group":"Performance"},"ads":{"group":"Targeting"}}}""".trimMargin()
        )
        runBlocking { container.resolve<OneTrustRecipe>("recipe").loadConfig(content) }
        val sdk = container.resolve<OTPublishersHeadlessSDK>()
        idleUntil { sdk.shouldShowBanner() }
        // The SDK's start broadcasts each group's status: nothing chosen yet, each group's default (off).
        fun aspects(enabled: Boolean) = setOf(setOf(ServiceAspect("analytics")) to enabled, setOf(ServiceAspect("ads")) to enabled)
        idleUntil { toggled.toSet() == aspects(false) }
        toggled.clear()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = DialogFragment()
        host.show(activity.supportFragmentManager, "host")
        shadowOf(Looper.getMainLooper()).idle()
        val command = container.resolve<ParameterizedCommandHandler>(ShowUiCommand.showUiInfo.key)
        assertTrue(runBlocking { command.handle(null, host).first() })
        shadowOf(Looper.getMainLooper()).idle()
        val banner = activity.supportFragmentManager.findFragmentByTag(ConsentBannerFragment.TAG) as DialogFragment
        touch(banner.requireDialog().window!!.decorView.findViewWithTag<View>(ConsentBannerFragment.TAG_ACCEPT_ALL))
        idleUntil { toggled.toSet() == aspects(true) }
        val manager = container.resolve<ConsentManager>() as OneTrustConsentManager
        assertEquals(mapOf("C0002" to true, "C0004" to true), manager.configState.value)
        assertTrue(manager.getConsentJs().contains("\"C0004\":1"))

        // The next start (the content applied again) broadcasts the saved choice: it holds.
        toggled.clear()
        runBlocking { container.resolve<OneTrustRecipe>("recipe").loadConfig(content) }
        idleUntil { toggled.toSet() == aspects(true) }

        // A choice saved, the command opens the data's preference centre, which offers the partners (vendor list).
        assertTrue(runBlocking { command.handle(null, host).first() })
        shadowOf(Looper.getMainLooper()).idle()
        val centre = activity.supportFragmentManager.findFragmentByTag(OTPublishersHeadlessSDK.TAG_CMP) as OTCMPPCFragment
        assertEquals("List of Partners", centre.showVendorsList.text.toString())
    }
}
