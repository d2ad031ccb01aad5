package interests

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

/**
 * A version of the [InterestsRecipe] that processes the overrides directory for [context].
 *
 * @property context The context required for the overrides directory.
 */
public class ContextInterestsRecipe(
    private val context: Context,
    serializer: InterestsConfigurationSerializer,
) : InterestsRecipe(serializer), AssetOverrides {
    public val rootPath: String = path

    override val assetPath: String
        get() = rootPath

    /**
     * The passed file is not used. The configuration loads from the overrides directory for context
     * instead.
     */
    override suspend fun loadConfig(file: File) {
        super<InterestsRecipe>.loadConfig(getOverridesDirectory(context))
    }

}
