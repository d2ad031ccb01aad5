package com.dranotix.tickets.safetix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.event_tickets.EventTicketsListView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.GoogleAccountBindingError
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.PresenceSdkFileUtils
import kotlinx.coroutines.launch

/**
 * Factory hands out this same instance for any requested class.
 */
class GoogleBindingModel(private val googleBindingRepository: GoogleBindingRepository) : ViewModel() {

    private val _response = MutableLiveData<BaseResult<String, GoogleAccountBindingError>>()

    val response: LiveData<BaseResult<String, GoogleAccountBindingError>>
        get() = _response

    /**
     * making api call to complete Binding process for GoogleIdToken
     * and posting the outcome to [response]
     *
     * On Success- posts the service response
     * On Failure- posts a GoogleAccountBindingError
     */
    fun completeGoogleBinding(authSource: AuthSource, googleToken: String) {
        viewModelScope.launch {
            // With no authentication SDK or no token, the coroutine returns without posting, so
            // response observers receive nothing.
            val tmToken = TicketsSDKSingleton.getTMAuthentication()?.getToken(authSource)
                ?: return@launch
            val data = GoogleBindingData(tmToken, googleToken)
            // Every exception, not only HTTP ones, becomes SpecificError IdBoundToAnotherAccount
            // carrying the exception message.
            val response: BaseResult<String, GoogleAccountBindingError> = try {
                BaseResult.Success(googleBindingRepository.startGoogleBinding(data))
            } catch (e: Exception) {
                Log.e("GoogleBindingError", "HttpException occurred: ${e.message}", e )
                BaseResult.SpecificError(
                    GoogleAccountBindingError.IdBoundToAnotherAccount(e.message))
            }
            _response.postValue(response)
        }
    }

    /**
     * Retrieve the AndroidWallet URL from the local file store
     *
     * @param context - Activity context
     * @param ticketId - Ticket id
     * @return Android wallet URL
     */
    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        if ("presence_sdk_tickets_for_barcode_view.ser".isEmpty()) {
            Log.e(
                EventTicketsListView.TAG,
                "Error retrieving file name where event tickets are stored."
            )
            return null
        }
        // Null when the stored ticket list cannot be read.
        val ticketList =
            PresenceSdkFileUtils.retrieveTicketList(context, "presence_sdk_tickets_for_barcode_view.ser")
                ?: return null
        // Ticket ids are compared ignoring case, and the first match wins.
        val ticket =
            ticketList.firstOrNull { ticketId.equals(it.mTicketId, ignoreCase = true) }?:return null
        // mCombinedJwt is preferred, and an empty delivery JWT counts as absent. If both are
        // absent, no URL is returned.
        return getAndroidWalletUrl(ticket)
    }

    /**
     * Retrieve the AndroidWallet URL
     *
     * @return Android wallet URL, or null when the ticket carries no JWT
     */
    private fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String? {
        /* Get the combined jwt string. */
        val combinedJwt = ticket.mCombinedJwt ?: ticket.mDelivery?.androidWalletJwt?.takeIf { it.isNotEmpty() }
            ?: return null

        /* Example android wallet link:
         * https://pay.google.com/gp/v/save/eyJhbGciOiJIU...
         * */
        return "https://pay.google.com/gp/v/save/" + combinedJwt
    }
    // Add the factory class for the ViewModel
    class Factory(private val viewModel: GoogleBindingModel) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored. Requesting any class other than GoogleBindingModel fails with
            // ClassCastException at the caller.
            return viewModel as T
        }
    }
}
