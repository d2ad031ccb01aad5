/*
 * Compose modifier node that sets its host activity's window brightness while attached and
 * restores the earlier value on detach. onAttach and element updates call applyBrightness, which
 * records the window's brightness only on first use.
 */
package com.dranotix.tickets.util.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext

internal class BrightnessNode(var brightness: Float) : Modifier.Node(), CompositionLocalConsumerModifierNode {

    /**
     * -1 marks the original as not yet captured, so later applyBrightness calls do not overwrite
     * it with the forced value.
     */
    private var originalBrightness: Float = -1.0f

    private fun findActivity(context: Context): Activity? {
        var currentContext = context
        // Unwraps ContextWrapper layers until an Activity is found; on null, apply and restore do
        // nothing.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    fun applyBrightness() {
        val activity = findActivity(currentValueOf(LocalContext)) ?: return
        val window = activity.window
        val layoutParams = window.attributes

        if (originalBrightness == -1.0f) {
            originalBrightness = layoutParams.screenBrightness
        }

        activity.runOnUiThread {
            layoutParams.screenBrightness = brightness
            // The attributes must be reassigned for the window to pick up the new brightness.
            window.attributes = layoutParams
        }
    }

    private fun restoreBrightness() {
        val activity = findActivity(currentValueOf(LocalContext)) ?: return
        val window = activity.window
        val layoutParams = window.attributes

        if (activity.isFinishing || activity.isDestroyed) return

        activity.runOnUiThread {
            // Checked again because the activity may start finishing before the posted block runs.
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread

            layoutParams.screenBrightness = originalBrightness
            window.attributes = layoutParams
        }
    }

    override fun onAttach() {
        applyBrightness()
    }

    override fun onDetach() {
        restoreBrightness()
    }
}
