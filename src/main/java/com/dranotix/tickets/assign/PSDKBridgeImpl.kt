/*
 * Implements the PSDKBridge interface for the assign feature on top of the app's login, config and
 * locale helpers. initialize stores the member info that getCurrentUser reads. Until initialize is
 * called, the current user has a null email and phone. getRetrofit builds a new HTTP client and
 * Retrofit on every call, adds session headers chosen by flag headers on each request, and
 * publishes the result to RetrofitObject.retrofit for shared use.
 */
package com.dranotix.tickets.assign

import android.content.Context

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.LocaleHelper

import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
class PSDKBridgeImpl(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : PSDKBridge {

    /**
     * Stays null until initialize runs. Each call to initialize replaces it.
     */
    private var memberInfo: TMMemberInfo? = null

    override fun getCurrentUser(): CurrentUser {
        return memberInfo.toCurrentUser()
    }

    /**
     * A null from the formatter becomes an empty string.
     */
    override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?): String {
        return DateUtil.formatDateTimeForDelayedTicket(pattern, datetime, Locale(LocaleHelper.getLocale(context))).orEmpty()
    }

    /**
     * Each call creates a fresh client and overwrites the global RetrofitObject.retrofit, so
     * earlier callers keep their own instance.
     */
    override fun getRetrofit(): Retrofit {
        val clientBuilder = OkHttpClient.Builder().apply {
            // Added first, so it sees each request before the session-header interceptor does.
            addInterceptor(EnvironmentInterceptor(context))
            // Adds the session headers for the backend(s) flagged on the request
            addInterceptor(Interceptor { chain ->
                val data = SessionInterceptor.Data(
                    hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    memberId = userInfoManager.memberId,
                    hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                        ?: "",
                    archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                        ?: ""
                )

                // Tokens and emails are read again for every request, so a refreshed token is used
                // without rebuilding the client.
                val newRequest = chain.request().let {
                    val builder = it.newBuilder()
                    when {
                        // isBoth is checked before isArchtics, so a request with both flags set
                        // takes this branch.
                        it.header("isBoth") == "true" -> {
                            // Only this branch skips the archtics access token when it is empty.
                            if (data.archticsToken.isNotEmpty()) {
                                builder.header("Access-Token-Archtics", data.archticsToken)
                            }
                            builder.header("Member-Id", data.memberId)
                            builder.header("x-tmx-email-archtics", data.archticsEmail)
                            builder.header("Authorization", "Bearer ${data.archticsToken}")
                            builder.header("Access-Token-Host", data.hostToken)
                            builder.header("x-tmx-email-host", data.hostEmail)
                            // builder.header replaces any earlier value, so the host bearer token
                            // is the Authorization that is sent.
                            builder.header("Authorization", "Bearer ${data.hostToken}")
                        }
                        it.header("isArchtics") == "true" -> {
                            builder.header("Access-Token-Archtics", data.archticsToken)
                            builder.header("Member-Id", data.memberId)
                            builder.header("x-tmx-email-archtics", data.archticsEmail)
                            builder.header("Authorization", "Bearer ${data.archticsToken}")
                        }
                        else -> {
                            // Requests without either flag get host headers only.
                            builder.header("Access-Token-Host", data.hostToken)
                            builder.header("x-tmx-email-host", data.hostEmail)
                            builder.header("Authorization", "Bearer ${data.hostToken}")
                        }
                    }
                    builder
                }.build()
                chain.proceed(newRequest)
            })
            // Connect, read and write each time out after NETWORK_TIMEOUT_SECONDS, which is 60
            // seconds.
            connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        val retrofit = Retrofit.Builder().run {
            // The base URL is the TMX base plus the config prefix, with a trailing slash added.
            baseUrl("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_PREFIX_URL_CONFIG}/")
            addConverterFactory(GsonConverterFactory.create())
            client(clientBuilder.build())
            build()
        }
        RetrofitObject.retrofit = retrofit
        return retrofit
    }

    override fun openTicketsScreenByEvent(eventId: String) {
        TicketsSDKSingleton.jumpToOrderOrEvent(context, eventId, TicketsSDKSingleton.EventIdType.event)
    }

    /**
     * Looks up the web locale key first, then falls back to "en-us". Returns null if neither key
     * has a URL.
     */
    override fun getAssignFlowLearnMoreURL(): String? {
        val web = LocaleHelper.getLocaleForWeb(context)
        val urls = ConfigManager.getInstance().assignFlowLearnMoreURLs
        return urls[web] ?: urls["en-us"]
    }

    override fun initialize(member: TMMemberInfo) {
        memberInfo = member
    }

    /** The assign feature's user: the host member's email and phone, else the archtics member's. */
    private fun TMMemberInfo?.toCurrentUser(): CurrentUser = CurrentUser(
        email = this?.hostMember?.email ?: this?.archticsMember?.email,
        phone = this?.hostMember?.phone ?: this?.archticsMember?.phone
    )

    companion object {
        private const val NETWORK_TIMEOUT_SECONDS = 60L
    }
}
