package assets

import android.content.res.AssetManager
import java.io.File

/**
 * Defines how assets are stored.
 *
 * It defines the semantics to get the Android Assets manager, the location used for downloads, and
 * the deletion functionality.
 */
interface AssetStore {

    suspend fun deleteAssets(assetsNames: Set<String>)

    /**
     * Returns the directory downloads are written into, not a downloaded file.
     */
    suspend fun download(): File

    fun getAndroidAssets(): AssetManager
}
