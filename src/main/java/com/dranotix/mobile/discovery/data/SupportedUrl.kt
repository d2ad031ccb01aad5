package com.dranotix.mobile.discovery.data

/**
 * One entry of the page's supported-URL list: the hosts and paths the SDK keeps inside the web view
 * (DiscoveryUtils.createSupportedUrlMatcher). Written from its callers for this build.
 */
data class SupportedUrl(val host: List<String> = emptyList(), val paths: List<String> = emptyList())
