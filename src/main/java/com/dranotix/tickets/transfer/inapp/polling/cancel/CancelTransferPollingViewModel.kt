/*
 * Performs one delayed status request for a cancel transfer and publishes the result to observers
 * of response. startPolling launches a coroutine in viewModelScope, so clearing the ViewModel
 * cancels a pending request. Each call makes exactly one request; repeated polling needs repeated
 * calls, and each call runs independently of earlier ones. Only a successful result holding a
 * Cancel response reaches observers, so on any error or thrown failure response keeps its previous
 * value.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import androidx.lifecycle.LiveData
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

internal class CancelTransferPollingViewModel(
    private val pendingTransfersRepository: PendingTransfersRepository
) : ViewModel() {

    /**
     * Written only by startPolling; observers read it through the read-only response property.
     */
    private val _response = MutableLiveData<TransferPollingResponse.Cancel>()
    val response: LiveData<TransferPollingResponse.Cancel>
        get() = _response

    fun startPolling(pollingKey: String, pollingRate: Long) {
        viewModelScope.launch {
            try {
                // The delay is in milliseconds, so a pollingRate of 1500 sends the request 1.5
                // seconds after the call.
                delay(pollingRate)

                val result = pendingTransfersRepository.getPollingStatus(TransferPollingType.Cancel(pollingKey))

                when (result) {
                    is BaseResult.Success -> {
                        (result.value as? TransferPollingResponse.Cancel)?.let {
                            // postValue hands the value to the main thread, and if several values
                            // are posted before it runs, only the last is delivered.
                            _response.postValue(it)
                        }
                    }

                    is BaseResult.SpecificError,
                    is BaseResult.GenericError,
                    is BaseResult.NetworkError -> {
                        // Errors are not handled.
                    }
                }
            } catch (exception: Throwable) {
                // Any failure while polling is ignored.
            }
        }
    }
}
