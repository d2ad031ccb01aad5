/*
 * Wraps CancelTransferModel for a view, recording analytics before each cancel and forwarding the
 * listener and all cancel arguments to the model. After clearState releases the model, listener
 * and cancel calls no longer reach a model, though the analytics calls still run.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import com.dranotix.tickets.eventanalytic.AnalyticsApi
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager

class CancelTransferPresenter(
    view: TmxCancelTransferView?,
    args: Bundle?,
    userInfoManager: UserInfoManager,
    tokenManager: TokenManager,
    configManager: ConfigManager
) {

    /**
     * Bundle.getInt yields 0 for a missing key, so this is null only when args is null.
     */
    private val transferredTicketsCount: Int? = args?.getInt("transfer_quantity")
    private var model: CancelTransferModel? =
        CancelTransferModel(
            configManager,
            userInfoManager,
            tokenManager
        )
    private var view: TmxCancelTransferView? = view
    /**
     * The analytics instance is fetched only when the view and its context are non-null.
     */
    private val analyticsApi: AnalyticsApi? = view?.context?.let {
        TmxProxyAnalyticsApi.getInstance()
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        model?.setListener(listener)
    }

    fun cancelTransfer(
        transferId: String?,
        orderId: String?,
        source: com.dranotix.tickets.eventlist.EventSource?,
        streamingEvent: Boolean,
        eventId: String?,
        eventCode: String?,
        encodedOrderId: String?,
        isGlobal: Boolean
    ) {
        view?.sendCancelledAnalytics()
        transferredTicketsCount?.let {
            analyticsApi?.trackTransferCancel(
                it
            )
        }
        // The event source must be stored before cancelTransfer, because the model reads it to
        // choose the web-page path and to deliver responses.
        model?.setEventSource(source)
        model?.cancelTransfer(
            transferId, orderId, source, streamingEvent, eventId, eventCode, encodedOrderId,
            isGlobal
        )
    }

    fun clearState() {
        model?.clearState()
        model = null
    }
}
