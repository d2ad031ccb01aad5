/*
 * Opens the notification settings screen when run and reports success at once, with no dialog
 * shown.
 */
package notificationsettings

import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import dialogcommand.AbstractParameterizedCommand
import intents.IntentFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Command that opens the notification settings screen built by [intentFactory] as a new task.
 */
class NotificationSettingsCommand(
    val context: Context,
    val intentFactory: IntentFactory,
) : AbstractParameterizedCommand<Nothing>(1) {
    /**
     * The activity is started from context rather than the owner, and the flow emits true once
     * regardless of what the user does.
     */
    override fun createDialog(owner: DialogFragment): Flow<Boolean> {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start an activity.
        context.startActivity(intentFactory.createIntent(context).addFlags(FLAG_ACTIVITY_NEW_TASK), null)
        return flowOf(true)
    }

    companion object {
        val info: CommandInfo = CommandInfo(CommandInfo.Key("LorroRen.Notifications.Settings"), null)
    }
}
