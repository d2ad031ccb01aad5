package tn

import app.content.manager.ProjectInfo
import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.core.asset.recipe.Asset
import com.allevan.leapmobile.core.asset.recipe.AssetConfigurationHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The running project's settings as the asset services read them: the project's name names the
 * folder, under that project's own storage, that its downloaded assets are kept in; the assets are
 * the assets recipe's list (none before that recipe is loaded).
 */
class ConfigProvider(private val resolver: Resolver) {

    class Configuration(val projectName: String, val assets: List<Asset> = emptyList())

    /**
     * The current project's configuration, read anew at each access (the project can change). The
     * project is looked up only here, so building the asset services does not build the content
     * manager before the content is applied.
     */
    val configuration: StateFlow<Configuration?>
        get() = MutableStateFlow(
            Configuration(
                resolver.resolve<ProjectInfo>().projectTag,
                resolver.resolve<AssetConfigurationHolder>().state.value?.assets.orEmpty(),
            ),
        )
}
