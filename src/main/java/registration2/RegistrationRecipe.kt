/*
 * Loads a RegistrationConfiguration into a RegistrationState: it decodes text with
 * ComponentSerializable.decodeFromString, writes with writeToPath, and can be reset to empty.
 */
package registration2

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import content.recipe.ConfigLoadingRecipe
import content.recipe.Resettable
import app.serialization.ComponentSerializable
import app.serialization.decodeFromString
import com.allevan.leapmobile.core.data.writeToPath

internal open class RegistrationRecipe(initialState: RegistrationState) :
    ConfigLoadingRecipe<RegistrationConfiguration, RegistrationState>(
        initialState,
        { ComponentSerializable.decodeFromString<RegistrationConfiguration>(it) },
        { configuration, file -> configuration.writeToPath(file) },
    ),
    Resettable {

    // Fixed key with name and number 1 for this recipe.
    override val key: ContentRecipeKey = ContentRecipeKey("Pelvalia.Registration", 1)

    override val recipeName: String
        get() = path

    // Protected so that ContextualRegistrationRecipe can reuse the same value as its asset path,
    // while recipeName returns it here.
    protected val path = "pelvalia/registration/"

    override fun reset() {
        // Puts the holder back to null, the same empty state RegistrationState starts in.
        configurationHolder.configuration.value = null
    }
}
