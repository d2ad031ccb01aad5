/*
 * Holds one logged-in backend account with its display icon and team name, plus switchable related
 * accounts, which default to empty.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

data class AccountManagerAccountData(
    val account: UserInfoManager.MemberInfo,
    val backend: TMLoginApi.BackendName,
    val accountIconUrl: String?,
    val accountIconRes: Int?,
    val accountTeamName: String?,
    val relatedAccounts: List<AccountSwitchItem> = emptyList()
) {
    /**
     * True only for the ARCHTICS backend.
     */
    fun isArchtics(): Boolean = backend == TMLoginApi.BackendName.ARCHTICS
}
