package com.dranotix.tickets.newarchitecture.termsofuse.local

import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.termsofuse.data.ConfigTermsOfUse
import com.dranotix.tickets.newarchitecture.termsofuse.data.TermsOfUseConfigDataSource

/**
 * The terms of use that came with the signed-in Archtics member's account details, or null when
 * the account holds no terms text (the repository then asks the service).
 */
class TermsOfUseLocalManager(
    private val userInfoManager: UserInfoManager
) : TermsOfUseConfigDataSource {
    override suspend fun getTermsOfUse(): ConfigTermsOfUse? {
        val text = userInfoManager.termsOfUse.takeIf { it.isNotBlank() } ?: return null
        return ConfigTermsOfUse(
            version = userInfoManager.termsOfUseVersion.takeIf { it.isNotBlank() },
            text = text
        )
    }
}
