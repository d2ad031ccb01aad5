package app.image

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.content.manager.ContentManager
import app.resolution.resolve
import assets.AssetStore
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.leapmobile.core.asset.recipe.AssetConfigurationHolder
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import container.api.ArgsBundle
import core.AppUtils
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import navigation.initializer.FeatureInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ota.CoreServicesStubServer
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * In the started app, the sample screen shows the project's asset welcome.png (listed by the
 * shipped assets recipe) by its name through the image service once it is in the project's assets
 * folder; a name with neither asset nor drawable gives no image.
 */
@RunWith(RobolectricTestRunner::class)
class ImageServiceTest {

    @Test
    fun recipeAssetShowsByItsNameAndAnUnknownNameGivesNone() = CoreServicesStubServer().use { server ->
        val container = AppUtils.getApp()
        val content = container.resolve<ContentManager>()
        runBlocking { content.updateContent(content.latestContent!!, false) }
        // The recipe names the stand-in's usual port: its asset is asked of a stand-in on a free
        // port instead, which refuses it.
        val assets = container.resolve<AssetConfigurationHolder>().state
        assets.value = assets.value!!.copy(assets = assets.value!!.assets.map { it.copy(url = server.baseUrl + "ota/assets/none/" + it.name) })
        val service = container.resolve<ConcreteImageService>()
        // Not yet in the project's folder, the asset shimmers while it downloads; with no image
        // downloaded, a placeholder of the asset's ratio (1.5) takes its place.
        val loading = runBlocking { service.getImageDrawable("welcome.png", false, Asset.Format.Type.ORIGINAL, false).toList() }
        assertTrue(loading[0] is ImageResult.Shimmer)
        assertEquals(1500, (loading[1] as ImageResult.Ready).drawable!!.intrinsicWidth)

        val folder = runBlocking { container.resolve<AssetStore>().download() }
        ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", File(folder, "welcome.png"))

        val params = Json.parseToJsonElement("""{"text":"Welcome","imageName":"welcome.png"}""")
        val fragment = container.resolveInstance(FeatureInitializer::class, FeatureKey("LorroRen.Sample", 1), ArgsBundle())
            .second!!.createDialogFragment(params)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val image = (fragment.requireView() as ViewGroup).getChildAt(0) as ImageView
        repeat(400) { if (image.drawable == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(30, (image.drawable as BitmapDrawable).bitmap.width)

        val none = runBlocking { service.getImageDrawable("none.png", true, Asset.Format.Type.ORIGINAL, false).toList() }
        assertEquals(listOf(ImageResult.Placeholder(null)), none)
    }
}
