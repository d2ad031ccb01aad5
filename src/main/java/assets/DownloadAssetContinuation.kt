package assets

import android.webkit.URLUtil
import com.allevan.leapmobile.core.asset.recipe.Asset
import java.io.File
import logging.info

/**
 * Continuation in charge of downloading one asset.
 *
 * It's delegated to the asset store to get the location to where the asset will be downloaded.
 */
class DownloadAssetContinuation(
    private val asset: Asset,
    private val manager: ConcreteAssetsManager
) {

    suspend operator fun invoke(): File {
        // Checks the URL first, so an invalid one fails before any directory is requested.
        if (!URLUtil.isValidUrl(asset.url)) {
            throw FileSystemException(file = File(asset.name), reason = "URL ${asset.url} is invalid")
        }
        val url = asset.url
        val directory = manager.storage.download()
        val file = manager.download(url, directory)
        // Logged only after the download returns; a failure propagates past this line.
        info(manager.logger, "Success download asset: $asset")
        return file
    }
}
