/*
 * Opens the OneTrust consent UI from a dialog fragment's host activity by launching the consent
 * manager's showConsentUi in that activity's lifecycle scope. When there is no such activity, it
 * logs an error instead. In both cases it returns a flow holding the single value true.
 */
package com.allevan.onetrust

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import dialogcommand.AbstractParameterizedCommand
import di.dependencyContainer as dependencies
import logging.logError
import onetrust.ConsentManager
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class ShowUiCommand(internal val uiLauncher: ConsentManager) :
    AbstractParameterizedCommand<Nothing>(1) {
    companion object {
        val showUiInfo =
            CommandInfo(
                CommandInfo.Key("OneTrust.ShowUI"),
                null,
            )
    }

    override fun createDialog(fragment: DialogFragment): Flow<Boolean> {
        // A host that is not an AppCompatActivity leads to the logged error.
        val activity = fragment.activity as? AppCompatActivity

        if(activity !== null) {
            // Because lifecycleScope belongs to the activity, the coroutine is cancelled if the
            // activity is destroyed before showConsentUi finishes.
            activity.lifecycleScope.launch {
                uiLauncher.showConsentUi(activity)
            }
        }
        else {
            dependencies().logger.logError("No activity to launch OneTrust")
        }
        // The result does not wait for the consent UI. true is emitted at once, even when only the
        // error was logged.
        return flowOf(true)
    }
}
