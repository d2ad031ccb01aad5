/*
 * Opens this app's store listing as a command. handle emits false when the fragment has no
 * context. Otherwise it tries the market URI first and the web listing only if that fails, then
 * emits whether either one opened.
 */
package com.allevan.leapmobile.lorroren.commands

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import app.util.Logger2
import com.allevan.leapmobile.lorroren.commands.system.CommandInfo
import dialogcommand.ParameterizedCommandHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import logging.logError

/**
 * Opens this app's page in the store app, or in the browser when no store app is installed. The
 * flow emits whether a page was opened.
 */
class PresentAppStoreCommand(
    private val localizer: Localizer,
    private val logger: Logger2,
) : ParameterizedCommandHandler {

    override fun handle(element: JsonElement?, fragment: DialogFragment): Flow<Boolean> = flow {
        val context = fragment.context
        // A fragment that is not attached has no context, so the flow emits false and ends without
        // trying either URI.
        if (context == null) {
            emit(false)
            return@flow
        }
        val packageName = context.packageName
        // The || short-circuits, so the web URI is tried only when no activity handles the market
        // URI.
        emit(
            open(context, "market://details?id=$packageName") ||
                open(context, "https://play.google.com/store/apps/details?id=$packageName")
        )
    }

    private fun open(context: Context, uri: String): Boolean = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        true
    } catch (e: ActivityNotFoundException) {
        // A missing handler is logged and reported as false instead of being thrown, so the flow
        // still completes.
        logger.logError("No app opens $uri", e)
        false
    }

    companion object {
        val key = CommandInfo.Key("LorroRen.PresentAppStore")
    }
}
