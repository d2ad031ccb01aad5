package com.dranotix.foundation.analytics

import androidx.annotation.Keep

/**
 * The analytics calls the web page makes on the app's JavaScript bridge. Written from its
 * implementations (UnifiedAnalyticsJsInterface, UnifiedJsInterface) for this build.
 */
@Keep
interface IUnifiedAnalyticsJsInterface {
    fun appviewLogPageView(json: String)

    fun appviewLogAction(json: String)

    fun appviewTmPromotedClick(json: String)

    fun appviewAddToCartEvent(json: String)

    fun appviewTransactionEvent(json: String)

    fun displayNativeLocationSelector(json: String)
}
