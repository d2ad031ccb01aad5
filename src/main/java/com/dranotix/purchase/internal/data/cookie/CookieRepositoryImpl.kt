/*
 * Turns a market domain into its list of cookie domains through DomainMapper, then passes that
 * list and the values to write to CookieLocalDataSource. Each method resolves the list once and
 * reuses it for every write, so all cookies from one call land on the same domains.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.cookie.datasource.CookieLocalDataSource
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper

internal class CookieRepositoryImpl(
    private val cookieLocalDataSource: CookieLocalDataSource,
    private val domainMapper: DomainMapper
) : CookieRepository {

    override suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    ) {
        // Both branches call the same mapper with the same argument, so the environment has no
        // effect on the resulting domains.
        val urls = when (environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(tmMarketDomain)
            else -> domainMapper.toDomainList(tmMarketDomain)
        }
        cookieLocalDataSource.saveAccessTokenCookies(urls, accessToken)
    }

    override suspend fun saveAccessTokenMFXCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        memberId: String
    ) {
        val urls = when (environment) {
            TMEnvironment.Production -> domainMapper.toDomainList(tmMarketDomain)
            else -> domainMapper.toDomainList(tmMarketDomain)
        }
        // These suspend calls run one after another on the calling coroutine; each write finishes
        // before the next begins. The same token is written both as the access-token cookie and as
        // the embed cookie.
        cookieLocalDataSource.saveAccessTokenCookies(urls, accessToken)
        cookieLocalDataSource.saveEmbedMFOLCookies(urls, accessToken)
        // The two boolean cookies get opposite values: true here and false on the next line.
        cookieLocalDataSource.saveSOTCBooleanCookie(urls, true)
        cookieLocalDataSource.saveSORTCBooleanCookie(urls, false)
        cookieLocalDataSource.saveMemberIdCookie(urls, memberId)
    }

    override suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    ) {
        // The mapper is called directly with no environment check, since this method takes no
        // environment.
        val cookieDomains = domainMapper.toDomainList(tmMarketDomain)
        cookieLocalDataSource.saveMFACookies(cookieDomains, deviceVerificationToken)
    }

}
