package com.dranotix.mobile.discovery.analytics

import androidx.annotation.Keep

/**
 * The analytics calls the web page makes on the app's JavaScript bridge. Written from its
 * implementations (UnifiedAnalyticsJsInterface, UnifiedJsInterface) for this build.
 */
@Keep
interface IUnifiedAnalyticsJsInterface {
    fun appviewAddToCartEvent(json: String)

    fun appviewTransactionEvent(json: String)

    fun appviewLogAction(json: String)

    fun appviewLogPageView(json: String)
}
