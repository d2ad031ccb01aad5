/*
 * Builds a ModuleBase card with a full-width SeatGeek header image and a sell button. A tap on the
 * button runs onSellClick, which checks for a connection, builds the sell URL and opens it through
 * openWeb. When cookie data was given, the page opens through CookieResolver; otherwise it opens
 * in the web view from TmxWebUriHelper.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TmxWebUriHelper

class SeatGeekModule(
    private val context: Context,
    private val eventId: String?,
    private val cookieData: CookieData? = null,
    private val eventSource: EventSource?
) {

    /**
     * A null or blank eventId leaves the bare sell address; an id of 123 appends ?event=123 to it.
     */
    private fun makeUrl(): String {
        val sb = StringBuilder("https://seatgeek.com/sell")
        val id = eventId?.takeIf { !it.isBlank() }
        if (id != null) {
            sb.append("?event=$id")
        }
        return sb.toString()
    }

    /**
     * The opener is chosen from cookieData and wrapped in a lambda, so nothing opens until the
     * caller invokes the result.
     */
    private fun openWeb(url: String): () -> Any {
        return if (cookieData != null) { { openWebWithCookie(url) } }
        else { { openWebView(url) } }
    }


    //region openWeb related
    private fun openWebView(url: String) {
        context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
    }

    /**
     * This is only reached through openWeb when cookieData is non-null, so the non-null assertion
     * holds.
     */
    private fun openWebWithCookie(url: String): Any {
        return CookieResolver().openWebWithCookie(
            context,
            cookieData!!.host,
            url,
            cookieData.cookieName,
            eventSource
        )
    }
    //endregion

    fun build(): ModuleBase {
        val moduleBase = ModuleBase(context, "SEAT_GEEK")

        val header = ImageView(moduleBase.context).apply {
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.seatgeek)
        }
        moduleBase.setHeader(header)
        val sellText = moduleBase.context.getString(R.string.tickets_sell_with_seatgeek)
        moduleBase.setLeftButtonText(sellText)
        // The listener runs later, on each tap, after build has returned the card.
        moduleBase.setLeftClickListener(::onSellClick)

        return moduleBase
    }

    private fun onSellClick(v: View) {
        // Without a connection the tap is ignored and nothing opens.
        if (TmxNetworkUtil.isDeviceConnected()) {
            openWeb(makeUrl()).invoke()
        }
    }

    data class CookieData(
        val host: String,
        val cookieName: String
    )
}
