/*
 * Holds one process-wide, swappable error handler. The default keeps the latest ErrorResponse in
 * LiveData, so observers see each error sent and new observers receive the last one.
 */
package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object HandlerErrorResponse {

    /**
     * Replacing this handler cuts off anyone still observing the previous handler's LiveData from
     * later errors.
     */
    var handlerError: ErrorResponseInterface = HandlerErrorResponseImpResponse()

    class HandlerErrorResponseImpResponse : HandlerErrorResponse.ErrorResponseInterface {
        private val errorResponse: MutableLiveData<ErrorResponse?> =
            MutableLiveData<ErrorResponse?>()

        override fun getErrorResponse(): LiveData<ErrorResponse?> {
            return errorResponse
        }

        // LiveData.setValue must run on the main thread, so callers on other threads have to
        // switch to it first.
        override fun sendErrorResponse(errorResponse: ErrorResponse) {
            this.errorResponse.value = errorResponse
        }

    }

    interface ErrorResponseInterface {
        fun getErrorResponse(): LiveData<ErrorResponse?>
        fun sendErrorResponse(error: ErrorResponse)
    }

}
