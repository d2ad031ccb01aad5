/*
 * Toggles draft content as a command. handle checks the manager's passcode: when one is set it is
 * removed at once; otherwise an input alert asks for one, and a non-blank answer goes to
 * onPasscode on a coroutine in scope. onPasscode sets the passcode and logs the outcome. The flow
 * emits true right after either branch, without waiting for the alert to be answered or for the
 * passcode to be set.
 */
package com.allevan.leapmobile.lorroren.draftcontent

import androidx.fragment.app.DialogFragment
import app.draftcontent.DraftContentManager
import app.navigation3.RouteController
import app.util.Logger2
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import logging.info
import logging.warn

/**
 * Turns draft content off when a passcode is set, else asks for the passcode that turns it on.
 */
class ToggleDraftContentCommand(
    private val draftContentManager: DraftContentManager,
    private val routeController: RouteController,
    private val localizer: Localizer,
    private val logger: Logger2,
    val scope: CoroutineScope,
) : ParameterizedCommandHandler {

    override fun handle(element: JsonElement?, fragment: DialogFragment): Flow<Boolean> = flow {
        if (draftContentManager.passcode != null) {
            draftContentManager.removePasscode()
            logger.info("Draft content turned off")
        } else {
            routeController.showInputAlert(
                title = localizer.localizeOrKey("lorroRen.toggle_draft_content.title"),
                message = localizer.localizeOrKey("lorroRen.toggle_draft_content.message"),
                positiveText = localizer.localizeOrKey("common.ok"),
                negativeText = localizer.localizeOrKey("common.cancel"),
                hint = localizer.localizeOrKey("lorroRen.toggle_draft_content.hint"),
            ) { passcode ->
                // A cancelled alert answers null and changes nothing.
                (passcode as? String)?.takeIf { it.isNotBlank() }?.let { scope.launch { onPasscode(it) } }
            }
        }
        emit(true)
    }

    /**
     * Runs on scope rather than inside handle's flow, because the alert answers after handle has
     * already emitted and finished.
     */
    private suspend fun onPasscode(passcode: String) {
        // A passcode the content server refuses (or can't check) leaves draft content off.
        try {
            draftContentManager.setPasscode(passcode)
        } catch (e: Exception) {
            // Any exception from setPasscode is logged as a warning and not rethrown, so the line
            // saying draft content is on is logged only after a successful call.
            return logger.warn("Draft content passcode not accepted", e)
        }
        logger.info("Draft content turned on")
    }

    companion object {
        val commandKey = CommandInfo.Key("LorroRen.ToggleDraftContent")
    }
}
