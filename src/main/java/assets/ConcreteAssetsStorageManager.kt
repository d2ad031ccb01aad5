/*
 * Resolves the per-project folder for downloaded assets, exposes the bundled app assets, and
 * deletes downloaded files by name. Both download and deleteAssets throw when no configuration is
 * loaded, because the folder comes from its project name.
 */
package assets

import android.content.Context
import android.content.res.AssetManager
import app.util.Logger2
import logging.debug
import app.storage.StorageManager
import tn.ConfigProvider
import java.io.File

class ConcreteAssetsStorageManager(
    private val context: Context,
    private val configProvider: ConfigProvider,
    private val downloader: StorageManager,
    private val logger: Logger2
) : AssetStore {

    override suspend fun download(): File {
        val configuration = configProvider.configuration.value
            ?: throw AssetsException.NoConfigurationException()

        val storage = downloader.getProjectFilesStorage(configuration.projectName).let { File(it, "assets") }
        // The folder is created before being returned, so callers can list or write into it
        // straight away.
        return storage.apply { mkdirs() }
    }

    override fun getAndroidAssets(): AssetManager = context.assets

    override suspend fun deleteAssets(toRemove: Set<String>) {
        // If the folder cannot be listed, nothing is deleted.
        download().listFiles()
            ?.onEach {
                if (it.name in toRemove) {
                    logger.debug("Cleaned ${it.name}")
                    it.delete()
                }
            }
    }
}
