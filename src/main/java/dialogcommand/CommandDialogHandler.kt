/*
 * Declares how a command's info is shown with a dialog fragment, either returning a Boolean result
 * flow or returning nothing.
 */
package dialogcommand

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import kotlinx.coroutines.flow.Flow

/**
 * Handles a [CommandInfo] together with a [DialogFragment]
 * */
interface CommandDialogHandler {

    fun showForResult(info: CommandInfo, fragment: DialogFragment): Flow<Boolean>

    fun show(info: CommandInfo, fragment: DialogFragment)
}
