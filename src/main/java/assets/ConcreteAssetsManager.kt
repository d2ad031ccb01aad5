package assets

import app.util.Logger2
import app.util4.AppUtils
import com.allevan.leapmobile.core.asset.recipe.Asset
import ep.OtaApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tn.ConfigProvider
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

class ConcreteAssetsManager(
    private val coreAPI: OtaApi,
    private val storage: AssetStore,
    private val configProvider: ConfigProvider,
    private val logger: Logger2,
    private val dispatcher: CoroutineDispatcher,
) : AssetsManager {

    /**
     * SupervisorJob keeps one failed download launch from cancelling the scope and any later
     * launches from loadMissingAssets.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var assetNames: Set<String>? = null

    override suspend fun getAssetInputStream(asset: Asset): InputStream? {
        val assetName = asset.name
        // Assets bundled with the app take precedence over downloaded ones
        if (assetName in getCachedAssetNames()) {
            return storage.androidAssets.open("content/$assetName")
        }
        // Null when the asset is neither bundled nor downloaded.
        if (assetName !in listDownloadedAssets()) return null
        val assetFile = File(storage.getAssetsDownloadDirectory(), assetName)
        return FileInputStream(assetFile)
    }

    override suspend fun downloadAsset(asset: Asset) = withContext(dispatcher) {
        if (asset.name in downloadedAssets().toSet()) return@withContext
        val file = File(storage.getAssetsDownloadDirectory(), asset.name)
        fetchAssetFile(asset.name, file)
    }

    override suspend fun cleanUnusedAssets() {
        val downloadedAssets = listDownloadedAssets()

        val configuration = configProvider.configuration.value
            ?: throw AssetsException.MissingConfiguration()

        val expectedAssetNames = configuration.assets
            .map { it.name }
            .toSet()

        // Downloaded files that are neither configured nor bundled with the app
        val assetsToRemove = downloadedAssets - expectedAssetNames - getCachedAssetNames()

        storage.removeAssets(assetsToRemove)
    }

    /**
     * Returns once the list is built. Downloads continue in the background on scope, so they may
     * still be running when this returns.
     */
    override suspend fun loadMissingAssets() {
        val currentAssetNames = getCachedAssetNames() + listDownloadedAssets()

        val configuration = configProvider.configuration.value
            ?: throw AssetsException.MissingConfiguration()

        val assetsToDownload = configuration.assets
            .toList()
            .filter { it.name !in currentAssetNames && it.excluded != true }
            .sortedWith(AssetPriorityComparator(AssetSize.Medium))
            .toSet()

        val destination = storage.getAssetsDownloadDirectory()
        scope.launch {
            assetsToDownload.forEach {
                val assetFile = File(destination, it.name)
                fetchAssetFile(it.name, assetFile)
            }
        }
    }

    override fun findAsset(assetName: String?): Asset? {
        // A null name returns null before the configuration is checked.
        assetName ?: return null

        val configuration = configProvider.configuration.value
            ?: throw AssetsException.MissingConfiguration()

        return configuration.assets.toList().firstOrNull { it.name == assetName }
    }

    override suspend fun downloadedAssets(): Set<String> = withContext(dispatcher) {
        listDownloadedAssets()
    }

    private suspend fun fetchAssetFile(assetName: String, file: File) = AppUtils.downloadResponseToFile(
        response = coreAPI.fetchAsset(assetName),
        label = assetName,
        assetFile = file
    )

    private suspend fun listDownloadedAssets(): Set<String> =
        storage.getAssetsDownloadDirectory().list()?.toSet() ?: emptySet()

    /**
     * The bundled list is read once and then reused. An empty result is cached too.
     */
    private fun getCachedAssetNames(): Set<String> = assetNames ?: (
        storage.androidAssets.list("content")?.toSet() ?: emptySet()
        ).also {
        assetNames = it
    }
}
