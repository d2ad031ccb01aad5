/*
 * Declares the view operations the details screen drives: showing loading, event details and
 * errors.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

interface EventDetailsUIActions {

    fun showLoading()

    fun showDetails(event: EventDetailUIModel)

    fun showError(errorMsg: String)
}
