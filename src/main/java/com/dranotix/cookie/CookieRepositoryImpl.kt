package com.dranotix.cookie

import android.webkit.WebView
import com.dranotix.cookie.datasource.CookieLocalDataSource
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.domain.mapper.DomainMapper

class CookieRepositoryImpl(
        private val cookieLocalDataSource: CookieLocalDataSource,
        private val domainMapper: DomainMapper
) : CookieRepository {

    override fun enableThirdPartyCookies(webView: WebView) {
        cookieLocalDataSource.enableThirdPartyCookies(webView)
    }

    /**
     * Nothing is returned; the data source copies the reCAPTCHA cookies onto each mapped domain
     * itself.
     */
    override suspend fun getGoogleCookies(tmMarketDomain: TMMarketDomain) {
        cookieLocalDataSource.getGoogleCookies(domainMapper.toDomainList(tmMarketDomain))

    }

    override suspend fun saveAccessTokenCookies(tmMarketDomain: TMMarketDomain, accessToken: String, hmacID: String, language: String) {
        // The whole domain list is passed in one call, so the data source can wait for every
        // domain together.
        domainMapper.toDomainList(tmMarketDomain).let { groups ->
            cookieLocalDataSource.saveAccessTokenCookies(groups, accessToken, hmacID, language)
        }
    }

    override suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String) {
        domainMapper.toDomainList(tmMarketDomain).let { groups ->
            cookieLocalDataSource.saveMFACookies(groups, deviceVerificationToken)

        }
    }

}
