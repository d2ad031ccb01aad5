package assets

import com.allevan.leapmobile.core.asset.recipe.Asset

/**
 * Continuation to get all available assets in this current point in time.
 *
 * An asset of the configuration is available when its name is among the downloaded or the cached asset names.
 *
 */
class AvailableAssetsContinuation(
    private val manager: ConcreteAssetsManager
) {
    suspend operator fun invoke(): Set<Asset> {
        val present = (manager.downloadedAssets() + manager.getCachedAssetNames())
        // Throws when no configuration is loaded, even if assets exist on disk.
        val configuration = manager.configProvider.flow.value
            ?: throw AssetsException.NoConfigurationException()
        // Only configured assets are returned; present names outside the configuration are
        // ignored.
        return configuration.assets.filter { it.name in present }.toSet()
    }
}
