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
import ph0.a_2

import okhttp3.Interceptor
import xd0.x_2
import okhttp3.Request
class PSDKBridgeImpl(
    private val context: Context,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : PSDKBridge {

    /**
     * Null until initialize is called.
     */
    private var memberInfo: TMMemberInfo? = null

    override fun getCurrentUser(): CurrentUser {
        return memberInfo.toCurrentUser()
    }

    override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?): String {
        // Uses the app locale from LocaleHelper.
        return DateUtil.formatDateTimeForDelayedTicket(pattern, datetime, Locale(LocaleHelper.getLocale(context)))
    }

    override fun getRetrofit(): Retrofit {
        val clientBuilder = x_2.a_2().apply {
            a(EnvironmentInterceptor(context))
            // Adds the session headers for the backend(s) flagged on the request
            a(Interceptor { chain ->
                val data = SessionInterceptor.Data(
                    hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    memberId = userInfoManager.memberId,
                    hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email
                        ?: "",
                    archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                        ?: ""
                )

                val newRequest = chain.request().let {
                    val builder = it.c()
                    // "isBoth" is checked before "isArchtics". A request with neither flag gets
                    // only the host headers.
                    when {
                        it.b("isBoth") == "true" -> {
                            // In the combined case the Archtics token header is added only when
                            // that token is non-empty. The Archtics-only branch always adds it.
                            if (data.archticsToken.isNotEmpty()) {
                                builder.b("Access-Token-Archtics", data.archticsToken)
                            }
                            builder.b("Member-Id", data.memberId)
                            builder.b("x-tmx-email-archtics", data.archticsEmail)
                            builder.b("Authorization", "Bearer ${data.archticsToken}")
                            builder.b("Access-Token-Host", data.hostToken)
                            builder.b("x-tmx-email-host", data.hostEmail)
                            builder.b("Authorization", "Bearer ${data.hostToken}")
                        }
                        it.b("isArchtics") == "true" -> {
                            builder.b("Access-Token-Archtics", data.archticsToken)
                            builder.b("Member-Id", data.memberId)
                            builder.b("x-tmx-email-archtics", data.archticsEmail)
                            builder.b("Authorization", "Bearer ${data.archticsToken}")
                        }
                        else -> {
                            builder.b("Access-Token-Host", data.hostToken)
                            builder.b("x-tmx-email-host", data.hostEmail)
                            builder.b("Authorization", "Bearer ${data.hostToken}")
                        }
                    }
                    builder
                }.let { Request(it) }
                chain.a(newRequest)
            })
            b(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            c(NETWORK_TIMEOUT_SECONDS)
            d(NETWORK_TIMEOUT_SECONDS)
            e()
        }
        // The trailing "/" ends the base URL after the config prefix, so endpoint paths are
        // appended after it.
        val retrofit = Retrofit.b_2().run {
            b("${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_PREFIX_URL_CONFIG}/")
            a(a_2.c())
            a = x_2(clientBuilder)
            c()
        }
        // Each call builds a new client and instance and replaces the one held by RetrofitObject.
        RetrofitObject.setRetrofit(retrofit)
        return retrofit
    }

    override fun openTicketsScreenByEvent(eventId: String) {
        TicketsSDKSingleton.jumpToOrderOrEvent(context, eventId, TicketsSDKSingleton.EventIdType.event)
    }

    override fun getAssignFlowLearnMoreURL(): String? {
        val web = LocaleHelper.getLocaleForWeb(context)
        val urls = ConfigManager.getInstance().getAssignFlowLearnMoreURLs()
        // An unlisted web locale falls back to "en-us". The result is null if neither is
        // configured.
        return urls[web] ?: urls["en-us"]
    }

    override fun initialize(member: TMMemberInfo) {
        memberInfo = member
    }

    companion object {
        /**
         * Passed, in seconds, to each of the three timeout calls on the client builder.
         */
        private const val NETWORK_TIMEOUT_SECONDS = 60L
    }
}
