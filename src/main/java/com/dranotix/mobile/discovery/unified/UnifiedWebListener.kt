package com.dranotix.mobile.discovery.unified

import androidx.annotation.Keep
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsListener
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesListener

/**
 * One listener for the unified bridge (UnifiedJsInterface gives the same listener to its analytics
 * and sign-in parts), so it is both. Written from its callers for this build.
 */
@Keep
interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
