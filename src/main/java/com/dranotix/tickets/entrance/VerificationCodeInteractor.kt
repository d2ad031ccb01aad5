package com.dranotix.tickets.entrance

import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener

/**
 * Between the presenter and the API: the e-mail the code went to, and the two requests, each
 * answered with null on success or the error text ("" when the server gave none).
 */
class VerificationCodeInteractor(
    private val api: VerificationCodeApi,
    private val userInfoManager: UserInfoManager
) {
    /** The HOST member's e-mail, else the ARCHTICS member's, else "". */
    val email: String
        get() = (userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
            ?: userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS))?.email ?: ""

    fun resendCode(onDone: (String?) -> Unit) = api.resendCode(listener(onDone))

    fun submitCode(code: String, onDone: (String?) -> Unit) = api.submitCode(code, listener(onDone))

    private fun listener(onDone: (String?) -> Unit) = object : TmxNetworkRequestListener {
        override fun onResponse(response: String?) = onDone(null)

        override fun onError(statusCode: Int, error: String?) = onDone(error ?: "")
    }
}
