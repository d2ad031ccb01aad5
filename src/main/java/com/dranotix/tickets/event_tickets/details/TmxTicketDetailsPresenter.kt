/*
 * Hands the model's column count to the view. It sends the screen-shown analytics event only when
 * the model returns a non-null event ID and a view is attached.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.base.BasePresenter

class TmxTicketDetailsPresenter(
    private val model: TmxTicketDetailsModel
) : BasePresenter<TmxTicketDetailsContract.View>(),
    TmxTicketDetailsContract.Presenter {
    override val columnCount: Int by lazy { model.columnCount }

    override fun sendAnalyticsForTicketDetails() {
        model.getTicketEventID()?.let { view?.sendTicketDetailsScreenShownAnalytics(it) }
    }

    override fun start() {
    }
}
