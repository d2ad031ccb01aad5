/*
 * Holds the label and Context-taking action for the empty-events button.
 */
package com.dranotix.tickets.ticketssdk

import android.content.Context

data class NoEventButtonState(
    var noEventButtonText: String = "",
    var noEventButtonDestination: ((Context) -> Unit)? = null
)
