package com.dranotix.mobile.discovery.data

/**
 * The page's appviewSetTitle payload, read by Gson. Written from its callers for this build.
 */
data class PageTitle(val title: String = "")
