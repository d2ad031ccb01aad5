/*
 * Builds Volley requests with a JSON body that carry shared SDK headers plus credentials for
 * whichever backends were supplied, and post-processes both successful and failed responses.
 * getHeaders adds fixed headers first, then per-backend credentials, then device and session
 * identifiers, and last the constructor headers, which override earlier values.
 * parseNetworkResponse and parseNetworkError both pass the response headers to the game-day
 * manager before doing anything else. A 401 error sends a local broadcast, and a 400 body that is
 * recognised as an account-switch error yields a null response. Collaborators come from Koin
 * through lazy injection.
 */
package com.dranotix.tickets.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.appendUserAgent
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SportsXRServiceSettings
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.newarchitecture.util.toHexString
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.LocaleHelper
import org.koin.core.component.inject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Each nullable BackendData argument turns on one group of credential headers, so a request can
 * combine several backends or send none of them.
 */
open class TmxNetworkRequest(
    method: Int,
    url: String?,
    requestBody: String?,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener,
    private val hostData: BackendData?,
    private val archticsData: BackendData?,
    private val mfxData: BackendData?,
    private val sportXRData: BackendData?,
    private val headers: Map<String, String>? = null,
    private val tag: RequestTag? = null,
) : JsonRequest<String>(
    method, url, requestBody, listener,
    errorListener
), TicketsSdkKoinComponent {

    /**
     * Koin's inject delegate is lazy, so these are resolved the first time getHeaders or a parse
     * method reads them.
     */
    private val context : Context by inject()
    private val userInfoManager : UserInfoManager by inject()
    private val configManager : ConfigManager by inject()
    private val gameDayManager: GameDayManager by inject()

    init {
        // Replaces Volley's default retry policy on every instance, and gives the policy a
        // reference to this request.
        retryPolicy = TmxRetryPolicy(this)
    }

    override fun getHeaders(): Map<String, String> {

        // Later puts for the same key overwrite earlier ones. For example, a constructor header
        // "Accept" replaces the versioned media type set here.
        return buildMap<String, String> {
            put(TMX_HEADER_CONTENT_TYPE_KEY, TMX_HEADER_CONTENT_TYPE_VALUE)
            put(TMX_HEADER_ACCEPT_KEY, TMX_HEADER_ACCEPT_VALUE)
            put(TMX_HEADER_ACCEPT_LANGUAGE_KEY, LocaleHelper.getAcceptLanguageHeader())
            put(TMX_CLIENT_HEADER_KEY, TMX_CLIENT_HEADER_VALUE_PREFIX + CommonUtils.getPsdkVersionString())
            put(TMX_HEADER_API_KEY, configManager.consumerApiKey)

            appendUserAgent(context)

            // The host token is sent twice, as a raw Access-Token-Host value and as a Bearer
            // Authorization header.
            if (hostData != null) {
                put(TMX_HEADER_SESSION_ID_HOST_KEY, TmxGlobalConstants.SESSION_ID_HOST_VALUE)
                put(TMX_HEADER_ACCESS_TOKEN_HOST_KEY, hostData.accessToken)
                put(TMX_HEADER_AUTHORIZATION_KEY, "Bearer " + hostData.accessToken)
            }
            // Archtics requests also carry the client's primary colour as a hex string, taken from
            // the SDK singleton at the time headers are built.
            if (archticsData != null) {
                put(TMX_HEADER_MEMBER_ID_KEY, archticsData.memberInfo.id)
                put(TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY, archticsData.accessToken)
                put(TMX_BRANDING_COLOR,
                    TicketsSDKSingleton.getClientColors().primary.toHexString())
            }

            // The MFX member id fills both the microflex member header and the MFX session header.
            if (mfxData != null) {
                put(TMX_SERVICE_KEY, "MICROFLEX")
                put(TMX_MFX_MEMBER_ID_KEY, mfxData.memberInfo.id)
                put(TMX_HEADER_SESSION_ID_MFX_KEY, mfxData.memberInfo.id)
                put(TMX_HEADER_ACCESS_TOKEN_MFX_KEY, mfxData.accessToken)
            }
            // The SportXR token is added only when the SportsXR settings exist and have a
            // non-empty consumer key. If the settings are null, the safe call yields null,
            // isNullOrEmpty is true, and no header is added.
            if (sportXRData != null) {
                val sportsXrSettings: SportsXRServiceSettings? = configManager.sportsXRServiceSettings
                if (!sportsXrSettings?.consumerKey.isNullOrEmpty()) {
                    put(TMX_HEADER_SPORTXR_TOKEN, sportXRData.accessToken)
                }

            }

            // Each email header is written only for a backend that was supplied and whose email is
            // non-null.
            hostData?.memberInfo?.email?.let { put(TMX_EMAIL_KEY_HOST, it) }
            archticsData?.memberInfo?.email?.let { put(TMX_EMAIL_KEY_ARCHTICS, it) }
            mfxData?.memberInfo?.email?.let { put(TMX_EMAIL_KEY_MFX, it) }

            // The device id is added on every request, whether or not any backend data is present.
            put(TMX_HEADER_DEVICE_ID, DeviceIdUtils.getUniqueUserId(context))
            val tmAuthentication = TicketsSDKSingleton.getTMAuthentication()
            // SID and BID are skipped individually when the authentication object or the value is
            // null.
            tmAuthentication?.getSID()?.let { put(TMX_HEADER_SID, it) }
            tmAuthentication?.getBID()?.let { put(TMX_HEADER_BID, it) }
            put(TMX_HEADER_GLOBAL_ID_KEY, userInfoManager.globalUserId)

            // Any headers supplied in the constructor take precedence over the above headers.
            this@TmxNetworkRequest.headers?.let { putAll(it) }
        }
    }

    /**
     * A null input returns null. Otherwise the same error object is returned, possibly after a
     * broadcast and after a cause has been attached.
     */
    override fun parseNetworkError(volleyError: VolleyError?): VolleyError? {

        volleyError?.let { err ->
            if (err.networkResponse?.statusCode == UNAUTHORIZED_ERROR_CODE) {
                // The broadcast carries only the action and no extras, so receivers learn that a
                // 401 occurred but not which request failed.
                val intent = Intent()
                intent.action = FAILURE_DIALOG_BROADCAST
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
            // This runs only when a response with a body exists; errors that have no network
            // response skip the game-day update and the cause.
            err.networkResponse?.data?.let { errorData ->
                gameDayManager.retrieveGameDayFromHeaders(volleyError.networkResponse.headers)
                // An empty body gives a null message, so the attached cause is a VolleyError with
                // no text. Otherwise the body is decoded as UTF-8 whatever charset the server
                // declared. Throwable.initCause may succeed only once per error, so this needs an
                // error that has no cause yet.
                val errorString = errorData.takeUnless { it.isEmpty() }?.let{ String(it, Charsets.UTF_8) }
                volleyError.initCause(VolleyError(errorString))
            }
            return err
        } ?: return null
    }

    /**
     * A null response returns null. Otherwise the body is decoded and wrapped as a success with
     * cache metadata, unless the account-switch check claims it.
     */
    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        response?.run {
        return try {
            // Game-day data is read from the headers of every response, including 400s that end up
            // returning null.
            gameDayManager.retrieveGameDayFromHeaders(response.headers)
            // The charset comes from the Content-Type header and falls back to JsonRequest's
            // protocol charset when none is declared.
            val jsonString = String(response.data, Charset.forName(
                HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET)))

            // BAD_REQUEST is 400 error that also happens in actual account switch
            if (statusCode == BAD_REQUEST && configManager.isAccountSwitchEnabled && userInfoManager.checkAccountSwitchingErrors(jsonString)) {
                // Null is returned only when all three conditions hold. For example, a 400 with
                // account switching disabled still becomes a success carrying its body.
                null
            } else Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            return Response.error(ParseError(e))
        }
        } ?: run {
            // Reached only when response is null, because the try block above always returns.
            return null
        }
    }

    /**
     * Returns the constructor tag, which may be null, so Volley's cancel-by-tag can target this
     * request.
     */
    override fun getTag(): RequestTag? {
        return tag
    }
    /**
     * Public keys are visible outside this class; private ones are used only by the header and
     * error code here.
     */
    companion object {
        /**
         * Header key for tmx-client version.
         */
        const val TMX_CLIENT_HEADER_KEY = "X-Tmx-Client-SDK"
        /**
         * Header value prefix for tmx client version.
         */
        const val TMX_CLIENT_HEADER_VALUE_PREFIX = "Android v"
        /**
         * Unauthorized error code
         */
        private const val UNAUTHORIZED_ERROR_CODE = 401
        /**
         * Header key for content type.
         */
        private const val TMX_HEADER_CONTENT_TYPE_KEY = "Content-Type"
        /**
         * Header value for content type.
         */
        private const val TMX_HEADER_CONTENT_TYPE_VALUE = "application/json"
        /**
         * Accept header.
         */
        private const val TMX_HEADER_ACCEPT_VALUE = "application/vnd.amgr.v1.2+json"
        /**
         * Accept key.
         */
        const val TMX_HEADER_ACCEPT_KEY = "Accept"
        /**
         * Header key for authorization.
         */
        const val TMX_HEADER_AUTHORIZATION_KEY = "Authorization"
        /**
         * Header key for session id host
         */
        private const val TMX_HEADER_SESSION_ID_HOST_KEY = "Session-Id-Host"
        /**
         * Header key for access token host
         */
        const val TMX_HEADER_ACCESS_TOKEN_HOST_KEY = "Access-Token-Host"
        /**
         * Header key for member id
         */
        const val TMX_HEADER_MEMBER_ID_KEY = "Member-Id"
        /**
         * Header key for archtics member id
         */
        const val TMX_ARCHTICS_MEMBER_ID = "x-team-member-id"
        /**
         * Header key for archtics access token
         */
        const val TMX_HEADER_ACCESS_TOKEN_ARCHTICS_KEY = "Access-Token-Archtics"
        /**
         * Header key for session id mfx
         */
        private const val TMX_HEADER_SESSION_ID_MFX_KEY = "Session-Id-Mfx"
        /**
         * Header key for access token mfx
         */
        const val TMX_HEADER_ACCESS_TOKEN_MFX_KEY = "Access-Token-Mfx"
        /**
         * Header key for api key
         */
        const val TMX_HEADER_API_KEY = "X-API-Key"
        /**
         * Header key for x-tmx-service
         */
        const val TMX_SERVICE_KEY = "x-tmx-service"
        /**
         * Header Key for microflex member id
         */
        const val TMX_MFX_MEMBER_ID_KEY = "x-microflex-member-id"
        /**
         * Carries the hex client colour on archtics requests.
         */
        const val TMX_BRANDING_COLOR = "x-tmx-branding-color"
        /**
         * The SID and BID keys hold session values from the SDK's TM authentication object.
         */
        private const val TMX_HEADER_SID = "X-TM-SESSION-SID"
        private const val TMX_HEADER_BID = "X-TM-SESSION-BID"
        /**
         * Sent on every request with the user manager's global user id.
         */
        const val TMX_HEADER_GLOBAL_ID_KEY = "X-Tmx-Global-User-Id"

        /**
         * Action of the local broadcast sent on a 401. Receivers must register for this action
         * with LocalBroadcastManager to react.
         */
        const val FAILURE_DIALOG_BROADCAST = "failureDialogBroadcast"
        /**
         * Header key for accept language
         */
        const val TMX_HEADER_ACCEPT_LANGUAGE_KEY = "Accept-Language"
        /**
         * Header key for android client device id
         */
        const val TMX_HEADER_DEVICE_ID = "X-Tmx-Device-Id"

        /**
         * Header that shows the polling rate in seconds for host transfer
         */
        const val TMX_HEADER_TRANSFER_POLLING_RATE = "x-tmx-host-transfer-polling-rate-seconds"

        /**
         * Bad Request Status Code
         */
        const val BAD_REQUEST = 400

        /**
         * Header key for host member id
         */
        const val TMX_HOST_MEMBER_ID = "x-host-member-id"
        /**
         * Header key for server cache control
         */
        const val TMX_HEADER_SERVER_CACHE_CONTROL = "Cache-Control"
        /**
         * Header for server cache control invalidate
         */
        const val TMX_HEADER_SERVER_CACHE_INVALIDATE = "must-revalidate"

        /**
         * One email header per backend, so the server can tell which backend each email belongs
         * to.
         */
        private const val TMX_EMAIL_KEY_HOST = "x-tmx-email-host"
        private const val TMX_EMAIL_KEY_ARCHTICS = "x-tmx-email-archtics"
        private const val TMX_EMAIL_KEY_MFX = "x-tmx-email-mfx"
        /**
         * Sent only under the SportsXR consumer-key condition in getHeaders.
         */
        const val TMX_HEADER_SPORTXR_TOKEN = "access-token-sportxr"

        const val TMX_X_PLAY_INTEGRITY_TOKEN = "x-play-integrity-token"
        const val TMX_X_PLAY_INTEGRITY_PACKAGE_NAME = "x-play-integrity-package-name"

        /**
         * Header key for DVT
         */
        const val DVT_HEADER = "x-tmx-dvt"
    }

    /**
     * Pairs a member's info with that member's access token. getHeaders reads the id and the
     * optional email from memberInfo, plus the token.
     */
    data class BackendData(
        val memberInfo: UserInfoManager.MemberInfo,
        val accessToken: String
    )

}
