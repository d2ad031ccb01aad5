/*
 * Builds the authorization URL for a modern-accounts login. Both implementations ask the query
 * builder for the parameter map and then join it onto the same authorization path, and they differ
 * only in the suffix of the redirect URI.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccountsData

internal interface UrlBuilder {

    fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String

    class HostModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            return urlQueryBuilder.buildParameters("login", modernAccountsData, language).let {
                urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", it)
            }
        }
    }

    class ArchticsModernAccountsUrlBuilder(
        private val urlQueryBuilder: UrlQueryBuilder
    ) : UrlBuilder {
        override fun buildUrl(modernAccountsData: ModernAccountsData, language: String): String {
            return urlQueryBuilder.buildParameters("archticslogin", modernAccountsData, language).let {
                urlQueryBuilder.appendConfigurationParameters("/as/authorization.oauth2", it)
            }
        }
    }
}
