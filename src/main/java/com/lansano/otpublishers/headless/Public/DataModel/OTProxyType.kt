package com.lansano.otpublishers.headless.Public.DataModel

import java.net.URL

/** An address the consent screens load, by what it is for. */
sealed class OTProxyType(val url: URL) {
    class PCLogo(url: URL) : OTProxyType(url)
    class BannerLogo(url: URL) : OTProxyType(url)
}
