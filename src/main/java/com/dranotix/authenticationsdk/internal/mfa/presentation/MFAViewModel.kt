/*
 * Connects the MFA web widget to the hosting screen by exposing LiveData streams for the MFA
 * token, the device verification token, errors, close requests and loading state. getMFAToken
 * either reuses a "clientToken" supplied by the caller or fetches a token in viewModelScope. That
 * choice sets saveDeviceToken, which setDeviceVerificationToken later reads to decide whether the
 * verified token is passed straight through or saved through the interactor first. Because of
 * this, getMFAToken should run before the widget reports verification. Every stream is updated
 * with postValue, so the web client callbacks may call in from threads other than the main thread.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.MFAErrorType
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import kotlinx.coroutines.launch

internal class MFAViewModel(
    private val cookieResolver: CookieResolver,
    private val tokenFetcher: MFATokenFetcher,
    private val deviceVerificationInteractor: DeviceVerificationInteractor,
    private val webViewClientErrorHandler: WebViewClientErrorHandler,
) : ViewModel()
{
    /**
     * Backed by Compose state, so composables that read uiState recompose when it is replaced.
     */
    private var _uiState: MFAUIStates.UiState by mutableStateOf(MFAUIStates.UiState())
    val uiState: MFAUIStates.UiState
        get() = _uiState
    private fun setUiState(value: MFAUIStates.UiState) { _uiState = value }

    /**
     * Starts as an empty string, so observers see "" before any token arrives.
     */
    private val _mfaTokenLiveData = MutableLiveData("")
    private val _dvtLiveData = MutableLiveData("")
    /**
     * null means no error; each failure posts a fresh MFAErrorType.
     */
    private val _mfaErrorState = MutableLiveData<MFAErrorType?>(null)
    private val _closeMfaLiveData = MutableLiveData(false)
    /**
     * Stays null until the widget reports that it has loaded, at which point onHideProgressBar
     * sets it to false.
     */
    private val _loadingStatus = MutableLiveData<Boolean?>(null)

    /**
     * Defaults to true, so if getMFAToken has not run yet, a verified token is saved through the
     * interactor.
     */
    private var saveDeviceToken = true

    val closeMfaLiveData : LiveData<Boolean>
        get() = _closeMfaLiveData


    val deviceVerificationTokenLiveData: LiveData<String>
        get() = _dvtLiveData

    val loadingStatusLiveData: LiveData<Boolean?>
        get() = _loadingStatus


    fun getMFAToken(
        language: String,
        memberId: String,
        additionalProperties: Map<String, Any>
    ) {
        // A key mapped to null gives the same result as a missing key, so the fetch path is taken
        // in both cases.
        val existingToken = if (additionalProperties.containsKey("clientToken")) {
            additionalProperties["clientToken"]
        } else {
            null
        }

        if(existingToken != null ){
            // With a caller-supplied token, the later device verification token is forwarded
            // without being saved.
            saveDeviceToken = false
            _mfaTokenLiveData.postValue(existingToken as String)
        }else{
            saveDeviceToken = true
            viewModelScope.launch {
                // A null from fetchToken counts as a failure and is reported as Generic rather
                // than posting an empty token.
                tokenFetcher.fetchToken(language, memberId)?.let {
                    _mfaTokenLiveData.postValue(it)
                } ?: run {
                    _mfaErrorState.postValue(MFAErrorType.Generic)
                }
            }
        }
    }

    val mfaErrorStateLiveData: LiveData<MFAErrorType?>
        get() = _mfaErrorState

    val mfaTokenLiveData: LiveData<String>
        get() = _mfaTokenLiveData

    fun onHideProgressBar() {
        _loadingStatus.postValue(false)
    }

    fun onWebViewClientCancel() {
        _mfaErrorState.postValue(MFAErrorType.UserCancelled)
    }

    fun onWebViewClientClose() {
        _closeMfaLiveData.postValue(true)
    }

    fun onWebViewClientError(errorData: String?) {
        _mfaErrorState.postValue(webViewClientErrorHandler.onHandleError(errorData))
    }

    fun setCookies(host: String) {
        cookieResolver.setCookies(host)
    }

    /**
     * Depends on saveDeviceToken having been set by an earlier getMFAToken call.
     */
    fun setDeviceVerificationToken(token: String?, isSmartQueue : Boolean) {
        if(!saveDeviceToken) {
            // A null token is forwarded as "" instead of being reported as an error.
            _dvtLiveData.postValue(token ?: "")
            return
        }

        viewModelScope.launch {
            // A null result from the interactor becomes a Generic error, and the token stream
            // keeps its old value.
            deviceVerificationInteractor.tryToSaveDeviceVerifiedToken(token, isSmartQueue)?.let {
                _dvtLiveData.postValue(it)
            } ?: run {
                _mfaErrorState.postValue(MFAErrorType.Generic)
            }
        }
    }

    /**
     * Factory used for creating an instance of this ViewModel with the necessary dependencies.
     *
     * This factory is designed to work with a single set of dependencies, ensuring that each
     * ViewModel instance shares the same instances of the injected dependencies.
     *
     * MFAViewModel requires the following dependencies:
     *
     * @param cookieResolver An instance of CookieResolver which manages cookie operations.
     * @param tokenFetcher An instance of MFATokenFetcher used for fetching MFA tokens.
     * @param deviceVerificationInteractor An instance of DeviceVerificationInteractor handling device verification logic.
     * @param webViewClientErrorHandler An instance of WebViewClientErrorHandler to handle errors
     */
    class Factory(
        private val cookieResolver: CookieResolver,
        private val tokenFetcher: MFATokenFetcher,
        private val deviceVerificationInteractor: DeviceVerificationInteractor,
        private val webViewClientErrorHandler: WebViewClientErrorHandler,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds an MFAViewModel from the factory's dependencies, so
         * the cast holds only when T is MFAViewModel.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return MFAViewModel(
                cookieResolver,
                tokenFetcher,
                deviceVerificationInteractor,
                webViewClientErrorHandler
            ) as T
        }
    }
}
