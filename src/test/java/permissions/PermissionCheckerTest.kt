/*
 * Checks the PermissionChecker the app registers, inside the Robolectric app. It covers which
 * permissions the checker reports as granted and how its request flow answers without showing a
 * prompt. Grants are set through the shadow application. The record of permissions already asked
 * is written straight into the app's installation storage, and the checker then reads it back.
 */
package permissions

import android.Manifest
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.lorroren.LorroRenModule
import app.resolution.resolve
import app.storage3.UrlPlaceholderResolver
import core.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionapi.PermissionChecker

/** The permission checker the app registers (PermissionsAssembly), on the app's own storage. */
@RunWith(RobolectricTestRunner::class)
class PermissionCheckerTest {
    private val camera = Manifest.permission.CAMERA
    private val location = Manifest.permission.ACCESS_FINE_LOCATION

    @Test
    fun grantedPermissionsAndTheRequestFlowsBranches() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val container = AppUtils.getApp()
        val checker = container.resolve<PermissionChecker>()
        // Only camera is granted; location stays denied, and the assertions below rely on that
        // split.
        shadowOf(app).grantPermissions(camera)

        // Of the two candidates, only the granted one ends up in the grantedPermissions state read
        // from the PermissionChecker type.
        checker.updateGrantedPermissions(listOf(camera, location))
        assertEquals(setOf(camera), PermissionChecker.grantedPermissions.value)
        // With no arguments the check passes. With camera and location it fails, because location
        // is still denied.
        assertTrue(checker.arePermissionsGranted())
        assertFalse(checker.arePermissionsGranted(camera, location))

        // The request flow needs a real FragmentActivity. withTimeout bounds each wait, so a flow
        // that never emits fails the test after ten seconds instead of hanging.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Granted already: true without any prompt.
            assertTrue(runBlocking { withTimeout(10_000) { checker.startPermissionsRequestFlow(activity, null, null, camera).first() } })
            // Asked before, no rationale to show and no settings panel: false.
            val installation = container.resolve<UrlPlaceholderResolver>().installationStore
            // Marks location as asked before by writing the same installation store the checker
            // reads, which getAskedPermissions confirms on the next line.
            AskedPermissionsStore(LorroRenModule(installation)).askedPermissions.set(setOf(location))
            assertEquals(setOf(location), checker.getAskedPermissions())
            assertFalse(runBlocking { withTimeout(10_000) { checker.startPermissionsRequestFlow(activity, null, null, location).first() } })
        }
    }
}
