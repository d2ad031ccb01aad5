/*
 * Forwards listener setup, dismissal and resale deletion to a TmxCancelResaleModel built once from
 * the constructor arguments, so every call acts on the same ticket and listener.
 */
package com.dranotix.tickets.resale

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

class TmxCancelResalePresenter(
    ticket: TmxEventTicketsResponseBody.EventTicket,
    userInfoManager: UserInfoManager,
    tokenManager : TokenManager,
) {

    private val mModel: TmxCancelResaleModel =
        TmxCancelResaleModel(ticket, userInfoManager, tokenManager)

    fun setListener(listener: TmxCancelResaleListener){
        mModel.setListener(listener)
    }

    fun onResaleDismiss() {
        mModel.onResaleDismiss()
    }

    fun deleteResale(){
        mModel.deleteResale()
    }
}
