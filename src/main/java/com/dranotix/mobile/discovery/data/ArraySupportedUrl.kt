package com.dranotix.mobile.discovery.data

/**
 * The page's appviewSetSupportedURLs payload, read by Gson. Written from its callers for this
 * build.
 */
class ArraySupportedUrl(val supportedUrl: Array<SupportedUrl> = emptyArray())
