/*
 * Holds one account-switch row. Every string defaults to null, and the related account defaults to
 * a freshly constructed MemberRelatedAccount, so default items still carry one.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TmxAccountDetailsResponseBody

data class AccountSwitchItem(
    val nickname: String? = null,
    val email: String? = null,
    val name: String? = null,
    val accountId: String? = null,
    val memberId: String? = null,
    val phone: String? = null,
    val memberRelatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount = TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount()
)
