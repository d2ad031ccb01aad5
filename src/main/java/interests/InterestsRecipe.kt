package interests

import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.interests.recipe.InterestsConfiguration
import logging.logError
import content.recipe.ConfigLoadingRecipe
import di.container
import config.AppConfig
import container.api.ArgsBundle
import bridge.CoroutineBridge.requireResolved
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.File

/**
 * Configuration recipe for the [InterestsConfiguration], written to `lorroRen/interests`.
 */
public open class InterestsRecipe(
    serializer: InterestsConfigurationSerializer,
) : ConfigLoadingRecipe<InterestsConfiguration, InterestsConfigurationSerializer>(
    serializer,
    InterestsDecoder(ComponentSerializable),
    InterestsWriter,
) {
    /**
     * The key for this recipe.
     */
    final override val key: ContentRecipeKey = ContentRecipeKey("LorroRen.Interests", 0x01)

    /**
     * The path of this recipe.
     */
    public val path: String = "lorroRen/interests"

    /**
     * recipeName follows path, so changing path also renames the recipe.
     */
    final override val recipeName: String
        get() = path

    /**
     * Decode instance for the [InterestsConfiguration] in this module.
     */
    private class InterestsDecoder(val receiver: Any) : (String) -> InterestsConfiguration {
        override fun invoke(string: String): InterestsConfiguration {
            // Json is resolved from the container on every decode instead of being kept in a
            // field, so the binding must exist at decode time.
            val json = requireResolved(
                (container() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf())),
            ) as Json
            // Only SerializationException is logged here. Other exceptions pass through without a
            // log entry.
            return try {
                json.decodeFromString(InterestsConfiguration.serializer(), string)
            } catch (exception: SerializationException) {
                (container() as AppConfig).logger.logError(
                    "String decoding of ${receiver::class.java} went wrong: ${exception.message}",
                )
                // The exception is rethrown after logging so the caller still sees the failed
                // decode.
                throw exception
            }
        }
    }

    /**
     * Write instance for the [InterestsConfiguration] in this module.
     */
    private object InterestsWriter : (InterestsConfiguration, File) -> Unit {
        override fun invoke(value: InterestsConfiguration, path: File) {
            // writeText replaces any earlier content of the file with the serialized value.
            path.writeText(value.serialize())
        }
    }
}
