package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.prepurchase.internal.data.cookie.datasource.CookieLocalDataSource

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {
    override suspend fun saveAccessTokenCookies(tmMarketDomain: TMMarketDomain, accessToken: String) {
        cookieLocalDataSource.saveAccessTokenCookies(
            domainMapper.toDomainList(tmMarketDomain),
            accessToken
        )
    }

    /**
     * Takes the same path as saveAccessTokenCookies, with the device verification token instead of
     * the access token.
     */
    override suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String) {
        cookieLocalDataSource.saveMFACookies(
            domainMapper.toDomainList(tmMarketDomain),
            deviceVerificationToken
        )
    }
}
