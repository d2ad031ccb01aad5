package com.dranotix.authenticationsdk.loginstate

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LoginStateManager {
    /**
     * Only this class can write the state; outside code gets the read-only view below.
     */
    private val _loginStateLiveData = MutableLiveData<ServiceLoginState>()
    /**
     * Provides live data representing the different stages of the login state.
     *
     * This live data is used to observe and react to changes in the login state, such as when
     * the login process starts, completes, or encounters an error.
     */
    val loginStateLiveData: LiveData<ServiceLoginState> = _loginStateLiveData

    /**
     * Updates the login state and notifies all observers of the change.
     *
     * This method sets the new state in the internal mutable live data, which in turn
     * triggers any updates in observers of the public live data.
     *
     * @param newState The new ServiceLoginState to be set.
     */
    internal fun setCurrentState(newState: ServiceLoginState) {
        // LiveData takes a value only on the main thread; background callers (the token refresh
        // run by the network authenticator) post it instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _loginStateLiveData.value = newState
        } else {
            _loginStateLiveData.postValue(newState)
        }
    }
}
