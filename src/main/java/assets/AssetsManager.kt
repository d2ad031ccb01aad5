/*
 * Contract for reading, downloading, finding, listing and pruning assets, where opening an asset
 * stream may fail with IOException.
 */
package assets

import com.allevan.leapmobile.core.asset.recipe.Asset
import java.io.File
import java.io.IOException
import java.io.InputStream

interface AssetsManager {

    /**
     * Declares IOException so Java callers must handle it as a checked exception.
     */
    @Throws(IOException::class)
    suspend fun getAssetInputStream(asset: Asset): InputStream

    suspend fun downloadAsset(asset: Asset): File

    suspend fun cleanUnusedAssets()

    suspend fun loadMissingAssets()

    fun findAsset(name: String): Asset

    suspend fun availableAssets(): Set<Asset>
}
