package assets

import app.util.Logger2
import android.webkit.URLUtil
import app.download.downloadResponseToFile
import com.allevan.leapmobile.core.asset.recipe.Asset
import logging.info
import logging.logError
import ota.api.OtaApi
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tn.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

class ConcreteAssetsManager(
    private val coreAPI: OtaApi,
    private val storage: AssetStore,
    internal val configProvider: ConfigProvider,
    private val logger: Logger2,
    private val dispatcher: CoroutineDispatcher,
) : AssetsManager {

    /**
     * SupervisorJob keeps one failed download launch from cancelling the scope and any later
     * launches from loadMissingAssets.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var assetNames: Set<String>? = null

    override suspend fun getAssetInputStream(asset: Asset): InputStream {
        val assetName = asset.name
        // Assets bundled with the app take precedence over downloaded ones
        if (assetName in getCachedAssetNames()) {
            return storage.getAndroidAssets().open("content/$assetName")
        }
        // FileNotFoundException when the asset is neither bundled nor downloaded.
        val assetFile = File(storage.download(), assetName)
        return FileInputStream(assetFile)
    }

    override suspend fun downloadAsset(asset: Asset): File = withContext(dispatcher) {
        // Checks the URL first, so an invalid one fails before any directory is requested.
        if (!URLUtil.isValidUrl(asset.url)) {
            throw FileSystemException(file = File(asset.name), reason = "URL ${asset.url} is invalid")
        }
        val file = download(asset.url, storage.download())
        // Logged only after the download returns; a failure propagates past this line.
        logger.info("Success download asset: $asset")
        file
    }

    override suspend fun cleanUnusedAssets() {
        val downloadedAssets = listDownloadedAssets()

        val configuration = configProvider.configuration.value
            ?: throw AssetsException.NoConfigurationException()

        val expectedAssetNames = configuration.assets
            .map { it.name }
            .toSet()

        // Downloaded files that are neither configured nor bundled with the app
        val assetsToRemove = downloadedAssets - expectedAssetNames - getCachedAssetNames()

        storage.deleteAssets(assetsToRemove)
    }

    /**
     * Returns once the list is built. Downloads continue in the background on scope, so they may
     * still be running when this returns.
     */
    override suspend fun loadMissingAssets() {
        val currentAssetNames = getCachedAssetNames() + listDownloadedAssets()

        val configuration = configProvider.configuration.value
            ?: throw AssetsException.NoConfigurationException()

        val assetsToDownload = configuration.assets
            .toList()
            .filter { it.name !in currentAssetNames && it.excluded != true }
            .sortedWith(AssetPriorityComparator(nullsFirst(naturalOrder())))
            .toSet()

        val destination = storage.download()
        scope.launch {
            assetsToDownload.forEach {
                // Each asset gets its own try, so one failure does not stop the rest; IO and HTTP
                // failures are dropped silently, any other one is logged.
                try {
                    download(it.url, destination)
                } catch (throwable: Throwable) {
                    if (throwable !is IOException && throwable !is HttpException) {
                        logError(logger, "Couldn't download one or more assets", throwable = throwable)
                    }
                }
            }
        }
    }

    override fun findAsset(assetName: String): Asset {
        val configuration = configProvider.configuration.value
            ?: throw AssetsException.NoConfigurationException()

        return configuration.assets.toList().first { it.name == assetName }
    }

    /**
     * An asset of the configuration is available when its name is among the downloaded or the
     * bundled asset names; present names outside the configuration are ignored.
     */
    override suspend fun availableAssets(): Set<Asset> {
        val present = downloadedAssets() + getCachedAssetNames()
        val configuration = configProvider.configuration.value
            ?: throw AssetsException.NoConfigurationException()
        return configuration.assets.filter { it.name in present }.toSet()
    }

    suspend fun downloadedAssets(): Set<String> = withContext(dispatcher) {
        listDownloadedAssets()
    }

    /** Downloads [url] into [directory], named by the URL's last path segment. */
    private suspend fun download(url: String, directory: File): File =
        downloadResponseToFile(coreAPI.fetchAsset(url), url, directory)

    private suspend fun listDownloadedAssets(): Set<String> =
        storage.download().list()?.toSet() ?: emptySet()

    /**
     * The bundled list is read once and then reused. An empty result is cached too.
     */
    internal fun getCachedAssetNames(): Set<String> = assetNames ?: (
        storage.getAndroidAssets().list("content")?.toSet() ?: emptySet()
        ).also {
        assetNames = it
    }
}
