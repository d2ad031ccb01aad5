package com.dranotix.foundation.analytics

import androidx.annotation.Keep

/**
 * One listener for the unified bridge (UnifiedJsInterface gives the same listener to its analytics
 * and fan-cookie parts), so it is both. Written from its callers for this build.
 */
@Keep
interface UnifiedWebListener : UnifiedAnalyticsListener, UnifiedFanCookiesListener
