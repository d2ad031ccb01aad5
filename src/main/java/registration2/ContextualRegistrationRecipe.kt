/*
 * Registration recipe tied to an Android Context that loads its configuration from the context's
 * overrides directory and serves the registration path as its asset path.
 */
package registration2

import android.content.Context
import content.recipe.AssetOverrides
import java.io.File

internal class ContextualRegistrationRecipe(val context: Context, initialState: RegistrationState) :
    RegistrationRecipe(initialState),
    AssetOverrides {

    override val assetPath: String
        get() = registrationPath

    private val registrationPath = path


    /**
     * Ignores baseDirectory and hands the parent the overrides directory for context instead.
     */
    override suspend fun loadConfig(baseDirectory: File) {
        super.loadConfig(getOverridesDirectory(context))
    }
}
