package com.dranotix.mobile.discovery.data

/**
 * The page's appviewPresentError payload, read by Gson and handed to the listener as it is; the
 * pre-purchase listener reads its message (written from its callers for this build).
 */
class Error(val error: String = "")
