package com.dranotix.mobile.discovery.data

/**
 * One entry of the page's supported-URL list: the paths the SDK keeps inside the web view
 * (DiscoveryUtils.createSupportedUrlMatcher). Written from its callers for this build.
 */
data class SupportedUrl(val paths: List<String> = emptyList())
