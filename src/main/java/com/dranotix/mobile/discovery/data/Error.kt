package com.dranotix.mobile.discovery.data

/**
 * The page's appviewPresentError payload, read by Gson and handed to the listener as it is. Nothing in the SDK
 * reads its fields, so none are written here (written from its callers for this build).
 */
class Error
