package dialogcommand

import androidx.fragment.app.DialogFragment
import app.serialization.ComponentSerializable
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * An abstract [ParameterizedCommandHandler],
 * based on JSON coding of a [ComponentSerializable].
 *
 * @param mode `0` executes the command directly with its parsed params,
 * any other value creates a dialog instead
 * */
abstract class AbstractParameterizedCommand<Params : ComponentSerializable<*>>(
    val mode: Int,
) : ParameterizedCommandHandler {

    /**
     * mode is checked on every call, and any nonzero mode ignores element entirely, even when it
     * is null.
     */
    override fun handle(element: JsonElement?, fragment: DialogFragment): Flow<Boolean> = when (mode) {
        0 -> {
            // In mode 0 a null element throws the shared MissingParamsException.
            element?.let {
                try {
                    val params = parseParams(element)
                    // executeWithParams also runs inside the try, so a SerializationException or
                    // ClassCastException it throws is reported as a CommandParseException too. A
                    // CommandParseException from parseParams is itself a SerializationException
                    // and gets wrapped again.
                    executeWithParams(params, fragment)
                } catch (e: SerializationException) {
                    throw CommandParseException(e.message ?: "While parsing $element something went wrong")
                } catch (e: ClassCastException) {
                    throw CommandParseException(e.message ?: "While parsing $element and then casting it, something went wrong")
                }
            } ?: throw MissingParamsException
        }
        else -> createDialog(fragment)
    }

    /**
     * Given the [params] JSON with this command,
     * transform it to the [Params] and return it
     *
     * Do not catch exceptions here! This is done for you.
     *
     * This function is exclusively used when the [mode] is `0`, so a command of another mode
     * need not override it.
     *
     * @param params the [JsonElement] that was passed with the command
     * */
    open fun parseParams(params: JsonElement): Params = throw UnsupportedOperationException("mode $mode")

    /**
     * Executes this command with [params]
     * and returns a [Flow] with the result.
     *
     * This function is exclusively used when the [mode] is `0`
     *
     * @param params the parsed [Params] JSON with this command
     * @param fragment the [DialogFragment] that asked for this command
     * */
    open fun executeWithParams(params: Params, fragment: DialogFragment): Flow<Boolean> =
        throw UnsupportedOperationException("mode $mode")

    /**
     * This function is used when the [mode] is not `0`
     *
     * It creates the dialog for this command.
     * */
    open fun createDialog(fragment: DialogFragment): Flow<Boolean> = throw UnsupportedOperationException("mode $mode")
}
