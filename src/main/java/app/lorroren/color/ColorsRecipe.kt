/*
 * Defines the colors content recipe by handing ConfigLoadingRecipe its state plus a JSON decoder
 * and a file writer for ColorsConfiguration. Loaded text goes through the decoder and saved
 * configurations go through the writer. recipeName reports the same path string that
 * ColorsFileRecipe reuses as its asset path.
 */
package app.lorroren.color

import bridge.CoroutineBridge
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import com.allevan.leapmobile.lorroren.color.ColorsConfiguration
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import container.api.ArgsBundle
import content.recipe.ConfigLoadingRecipe
import app.serialization.ComponentSerializable
import core.AppUtils
import java.io.File
import java.util.Arrays

open class ColorsRecipe(
    state: ColorsRecipeState
) : ConfigLoadingRecipe<ColorsConfiguration, ColorsRecipeState>(
    state,
    ColorsDecoder(ComponentSerializable.Companion),
    ColorsWriter
) {

    override val key = ContentRecipeKey("LorroRen.Color", 1)

    override val recipeName: String
        get() = path

    val path: String = "lorroRen/color"

    private class ColorsDecoder(private val receiver: ComponentSerializable.Companion) : (String) -> ColorsConfiguration {
        /**
         * Looks up the shared Json from the app container on every call, then decodes. A
         * SerializationException is logged with the receiver's class and rethrown, so callers
         * still see the failure, while other exceptions pass through unlogged.
         */
        override fun invoke(text: String): ColorsConfiguration {
            val os = arrayOf<Any?>()
            val json = CoroutineBridge.unwrap(
                (AppUtils.getApp().resolveInstance(Json::class, Unit, ArgsBundle(Arrays.copyOf(os, 0))))
            )
            try {
                return json.decodeFromString(ColorsConfiguration.Companion.serializer(), text)
            } catch (i: SerializationException) {
                AppUtils.getApp().logger.logError("String decoding of ${receiver::class.java} went wrong: ${i.message}")
                throw i
            }
        }
    }

    private object ColorsWriter : (ColorsConfiguration, File) -> Unit {
        override fun invoke(configuration: ColorsConfiguration, file: File) {
            // writeText replaces any existing file contents with the serialized configuration.
            file.writeText(configuration.serialize())
        }
    }

}
