package assets

import app.content.manager.ContentManager
import app.resolution.resolve
import com.allevan.leapmobile.core.asset.recipe.AssetConfigurationHolder
import core.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ota.CoreServicesStubServer
import java.io.IOException

/**
 * In the started app, the shipped assets recipe lists the project's assets; the assets manager
 * downloads one from the content server stand-in into the project's assets folder and reports it
 * available. A download the server refuses leaves the asset unavailable.
 */
@RunWith(RobolectricTestRunner::class)
class AssetsManagerTest {

    @Test
    fun recipeAssetIsDownloadedIntoTheProjectAndAvailable() = CoreServicesStubServer().use { server ->
        val container = AppUtils.getApp()
        val content = container.resolve<ContentManager>()
        runBlocking { content.updateContent(content.latestContent!!, false) }
        val manager = container.resolve<AssetsManager>()
        val shipped = manager.findAsset("welcome.png")
        assertEquals(1, container.resolve<AssetConfigurationHolder>().state.value!!.assets.size)
        // The recipe names the stand-in's usual port; this one runs on a free port.
        val asset = shipped.copy(url = shipped.url.replace("127.0.0.1:8703/", server.baseUrl.removePrefix("http://")))
        val refused = asset.copy(name = "gone.png", url = server.baseUrl + "ota/assets/none/gone.png")
        runBlocking {
            assertTrue(manager.availableAssets().isEmpty())
            val file = manager.downloadAsset(asset)
            val published = java.io.File("stubs/coreservices/assets/welcome.png").readBytes()
            assertArrayEquals(published, file.readBytes())
            assertTrue(file.parentFile!!.path.endsWith("assets"))
            assertEquals(setOf(shipped), manager.availableAssets())
            assertArrayEquals(published, manager.getAssetInputStream(shipped).readBytes())
            try {
                manager.downloadAsset(refused)
                fail("a refused download returned a file")
            } catch (expected: IOException) {
            }
            assertEquals(setOf(shipped), manager.availableAssets())
        }
    }
}
