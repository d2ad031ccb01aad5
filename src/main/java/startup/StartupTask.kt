package startup

import android.content.Context
import app.di.dependencies
import app.resolution.resolve
import app.zip.UnzipOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * The first step of the start: applies the content archive shipped in the assets (named by
 * content/run_configuration.json) by unpacking it into the app's content folder, once per
 * shipped version.
 */
class StartupTask(private val context: Context) {
    /** Where the applied content lives: one folder, holding the archive's config.json and recipes. */
    val contentDirectory: File get() = File(context.filesDir, "content/current")

    suspend fun execute() = withContext(Dispatchers.IO) {
        val run = context.assets.open(RUN_CONFIGURATION).reader().use { JSONObject(it.readText()) }
        val content = run.getJSONObject("content")
        val version = content.optInt("version")
        val marker = File(contentDirectory, ".applied")
        // The shipped archive is applied again only when its version differs from the one applied.
        if (marker.exists() && marker.readText() == version.toString()) return@withContext
        contentDirectory.deleteRecursively()
        contentDirectory.mkdirs()
        // The toolkit's unzip operation reads a file: the shipped archive is copied out of the assets.
        val archive = File(context.cacheDir, "shipped-content.zip")
        context.assets.open(content.getString("fileName")).use { input -> archive.outputStream().use { input.copyTo(it) } }
        try {
            dependencies().resolve<UnzipOperation>().unzipEntry(archive, contentDirectory, "")
        } finally {
            archive.delete()
        }
        marker.writeText(version.toString())
    }

    companion object {
        const val RUN_CONFIGURATION = "content/run_configuration.json"
    }
}
