/*
 * Builds an Intent that opens the assign-flow learn-more page in a web view. It uses the bridge's
 * URL when that is non-null and the app's FAQ string resource otherwise.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import android.content.Intent
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.util.TmxWebUriHelper

class GetAssignFlowLearnMoreUrlUseCase(
    private val psdkBridge: PSDKBridge,
    private val context: Context
) {
    operator fun invoke(): Intent {
        return TmxWebUriHelper.openWebUriWebView(
            context,
            psdkBridge.assignFlowLearnMoreURL ?: context.getString(R.string.tickets_assign_faq_url)
        )
    }
}
