/*
 * Holds one process-wide handler that publishes the result of a jump-to-order or event request as
 * LiveData for observers.
 */
package com.dranotix.tickets.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
object JumpToOrderEventDelegate {
    /**
     * Declared var, so another HandlerResponse implementation can be swapped in.
     */
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {
        val responseMessage: LiveData<JumpToOrderOrEventResult>
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
    }

    class HandlerImpl: HandlerResponse {
        private val result = MutableLiveData<JumpToOrderOrEventResult>()

        override val responseMessage: LiveData<JumpToOrderOrEventResult>
            get() = result

        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            // postValue works from any thread, but values posted in quick succession may collapse
            // so observers see only the last one.
            this.result.postValue(result)
        }
    }
}
