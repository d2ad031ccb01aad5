package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.Either
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

private suspend fun PurchaseViewModel.fetchMfaDetailsWithQueueState(params: Map<String, Any>) {
    Timber.e("Fetching member details")
    when (val result = tmAuthentication.fetchUserDetails()) {
        is Either.Error -> {
            mfaFailedMutableLiveData.value =
                Event(result.error.message)
        }
        is Either.Data -> {
            // A missing host member or member id becomes an empty id, so MFA still opens.
            val memberId = result.data.hostMember?.memberId ?: ""
            // The queue flag is read from the view model's isQueue at call time.
            val mfaDetails = MFADetails(memberId, isQueue, params)
            Timber.e("Sending value in MFA live data from onInitMFACallback")
            openMFAMutableLiveData.value = Event(mfaDetails)
        }
    }
}
