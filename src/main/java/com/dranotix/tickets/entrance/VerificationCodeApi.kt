/*
 * Sends the verification code screen's two POSTs through the shared request queue. resendCode and
 * submitCode only choose a path, a body and a tag, then hand them to send, which builds one
 * TmxNetworkRequest and queues it. Member info and tokens are read at the moment of each call, so
 * signing in or out between calls changes what the next request carries. Nothing is returned;
 * results come back only through the listener, wrapped in the response and error listener classes.
 */
package com.dranotix.tickets.entrance

import android.content.Context
import com.android.volley.Request
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import org.json.JSONObject

/**
 * The two requests of the verification code screen: have the code e-mailed again, and submit the
 * code the member typed. Both go out with the HOST and ARCHTICS backend data of the signed-in
 * member; the listener gets the body, or the status and error text.
 */
class VerificationCodeApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) {
    companion object {
        private const val RESEND_CODE_PATH = "/member/verification/code"
        private const val SUBMIT_CODE_PATH = "/member/verification/code/verify"
    }

    /**
     * Resend posts an empty string as its body, so only the path and the tag set it apart from
     * submit.
     */
    fun resendCode(listener: TmxNetworkRequestListener) =
        send(RESEND_CODE_PATH, "", RequestTag.RESEND_VERIFICATION_CODE, listener)

    /**
     * The code is sent as a JSON object with a single "code" field. For example, 123456 becomes
     * {"code":"123456"}, and JSONObject escapes any quotes the member typed.
     */
    fun submitCode(code: String, listener: TmxNetworkRequestListener) =
        send(SUBMIT_CODE_PATH, JSONObject().put("code", code).toString(), RequestTag.SUBMIT_VERIFICATION_CODE, listener)

    private fun send(path: String, body: String, tag: RequestTag, listener: TmxNetworkRequestListener) {
        // Both backends' data go into every request, and either slot is null when that backend has
        // nothing usable. The two trailing arguments are passed as null.
        val request = TmxNetworkRequest(
            Request.Method.POST,
            TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + path,
            body,
            TmxNetworkResponseListener(listener),
            TmxNetworkResponseErrorListener(listener),
            backendData(TMLoginApi.BackendName.HOST),
            backendData(TMLoginApi.BackendName.ARCHTICS),
            null,
            null,
            tag = tag
        )
        requestQueue.addNewRequest(request)
    }

    /**
     * Data is returned only when both parts exist. A stored member with an empty token, or a token
     * with no stored member, gives null, so a half-signed-in backend is sent as absent.
     */
    private fun backendData(backendName: TMLoginApi.BackendName): TmxNetworkRequest.BackendData? {
        val memberInfo = UserInfoManager.getInstance().getMemberInfoFromStorage(backendName)
        val token = TokenManager.getInstance().getAccessToken(backendName)
        return if (memberInfo != null && token.isNotEmpty()) TmxNetworkRequest.BackendData(memberInfo, token) else null
    }
}
