/*
 * Builds the invoice web URL, but only for ARCHTICS sources; every other source yields null. The
 * URL joins the host constant, the team name and /sso?deeplink= with a Base64 invoice path. invoke
 * is not declared operator, so callers must write .invoke(...).
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class GetInvoiceDetailsUrlUseCase (
    private val context: Context,
    private val userInfoManager: UserInfoManager
)  {

    private fun generatedUrl(): String {
       return "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}"
    }

    fun invoke(sourceType: EventSourceType): String? =
        when (sourceType) {
            EventSourceType.ARCHTICS -> {
                //this is how we construct url for archtics invoice
                val memberId = userInfoManager.memberId.takeIf { !it.isBlank() }
                val memberId2 = if (null == memberId) "" else "&memberId=$memberId"
                val params =
                "invoice?f_appview=true&f_appview_version=6&lang_code=" +
                        LocaleHelper.getLocaleForWeb(context) +
                        memberId2
                "${generatedUrl()}/sso?deeplink=${params.toBase64Encoded()}"
            }

            EventSourceType.HOST,
            EventSourceType.MICROFLEX,
            EventSourceType.SPORTXR,
            EventSourceType.UNKNOWN ->
                null
        }
}
