package com.lansano.otpublishers.headless.Public.DataModel

/**
 * The app's proxy for the addresses the consent screens load: when set ([proxyDomain], e.g.
 * "https://cdn.example.org"), an address's host is replaced by it; else the address stays.
 */
object OTCustomConfigurator {
    @JvmStatic
    var proxyDomain: String? = null

    @JvmStatic
    fun getProxyDomainURLString(type: OTProxyType): String {
        val domain = proxyDomain?.trimEnd('/') ?: return type.url.toString()
        return domain + type.url.file
    }
}
