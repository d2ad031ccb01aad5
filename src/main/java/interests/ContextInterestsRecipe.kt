package interests

import android.content.Context
import content.recipe.ContentRecipe
import java.io.File

/**
 * A version of the [InterestsRecipe] that processes the overrides directory for [context].
 *
 * @property context The context required for the overrides directory.
 */
public class ContextInterestsRecipe(
    private val context: Context,
    serializer: InterestsConfigurationSerializer,
) : InterestsRecipe(serializer), ContentRecipe {
    public val rootPath: String = path

    override val contentPath: String
        get() = rootPath

    /**
     * The passed file is not used. The overrides directory for context is processed instead.
     */
    override suspend fun process(file: File) {
        super<InterestsRecipe>.process(getOverridesDirectory(context))
    }

}
