package assets

import com.allevan.leapmobile.core.asset.recipe.Asset
import java.io.File
import java.io.IOException
import logging.logError
import oh0.k_2

/**
 * Continuation to download a set of assets.
 *
 * A failing asset doesn't stop the remaining downloads; only failures other than IO and [k_2] errors are logged.
 */
class DownloadAssetsContinuation(
    private val assetsToDownload: Set<Asset>,
    private val manager: ConcreteAssetsManager,
    private val downloadDirectory: File
) {

    suspend operator fun invoke() {
        assetsToDownload.forEach {
            // Each asset gets its own try, so one failure does not stop the rest.
            try {
                manager.download(it.url, downloadDirectory)
            } catch (throwable: Throwable) {
                // IO and k_2 failures are dropped silently; any other throwable is logged, then
                // the loop continues.
                if (throwable !is IOException && throwable !is k_2) {
                    logError(manager.logger, "Couldn't download one or more assets", exception = throwable)
                }
            }
        }
    }
}
