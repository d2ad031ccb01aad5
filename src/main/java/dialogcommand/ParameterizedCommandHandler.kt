package dialogcommand

import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

/**
 * element is null when the command carried no params, and each handler decides whether that is an
 * error.
 */
interface ParameterizedCommandHandler {
    /**
     * Handles a command with its optional JSON params
     * and returns a [Flow] with the result.
     *
     * @param element optional [JsonElement] that may have been sent with the command
     * @param fragment the [DialogFragment] the command is handled with
     * */
    fun handle(element: JsonElement?, fragment: DialogFragment): Flow<Boolean>
}
