package com.dranotix.tickets.event_tickets

import androidx.lifecycle.p_2
import u6.t_2

object JumpToOrderEventDelegate {
    /**
     * Mutable so the default holder can be replaced; all results go through whichever handler is
     * set here.
     */
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {
        val responseMessage: p_2<JumpToOrderOrEventResult>
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
    }

    class HandlerImpl: HandlerResponse {
        /**
         * One holder per HandlerImpl; responseMessage always returns this same instance.
         */
        private val result = t_2<JumpToOrderOrEventResult>()

        override val responseMessage: p_2<JumpToOrderOrEventResult>
            get() = result

        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            this.result.l(result)
        }
    }
}
