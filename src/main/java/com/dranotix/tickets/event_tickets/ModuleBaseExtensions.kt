/*
 * This code zeroes the top margin of the activity's module container, of this module's header card
 * and of its first button, and keeps their other margins. applyModuleMargins runs the work later
 * through post, on the view's message queue. Nothing happens when the context is not an
 * AppCompatActivity, and any view that is missing is skipped.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R

fun ModuleBase.applyModuleMargins(context: Context) {
    post {
        applySafeMargins(this, context)
    }

}

private fun applySafeMargins(base: ModuleBase, context: Context) {

    (context as? AppCompatActivity)?.apply {
        // Update Modules Container Layout
        findViewById<LinearLayout?>(R.id.tickets_tickets_external_module_container)?.apply {
            updateMargins(this)
        }

        // Update Modules Header if it exists
        base.findViewById<CardView?>(R.id.tickets_module_header)?.apply {
            updateMargins(this)
        }

        // Update Module 1st Button
        val firstButton: MaterialButton? = runCatching { base.getFirstButton() }.getOrNull()
        firstButton?.let {
            updateMargins(it)
        }
    }
}

/**
 * Only views with MarginLayoutParams are changed. Assigning the params back requests a new layout,
 * so the zero top margin takes effect.
 */
private fun updateMargins(view: View) {
    val moduleParams = (view.layoutParams as? ViewGroup.MarginLayoutParams)
    moduleParams?.setMargins(
        moduleParams.leftMargin,
        0,
        moduleParams.rightMargin,
        moduleParams.bottomMargin
    )
    moduleParams?.also {
        view.layoutParams = it
    }
}
