/*
 * Builds the account-manager screen state from per-backend login data. Loading reads each
 * backend's stored member info and token, wraps the logged-in ones as AccountManagerAccountData,
 * and fills the map plus the host and Archtics shortcuts. process does the SDK side effects for
 * OnLogout and SwitchAccount and returns a follow-up intent, OnLoggedOut or LoadAccounts. reduce
 * turns every intent into a new copy of the immutable State.
 */
package com.dranotix.tickets.eventlist.viewmodels

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.mapToAccountSwitchList
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * Starts with no accounts, no logout flag and no login type; loggedAccount keeps its HOST default
 * until a load finds a logged-in backend.
 */
internal class AccountManagerViewModel(
    private val tokenManager: TokenManager,
    private val brandLogoHelper: BrandLogoHelper,
    private val userInfoManager: UserInfoManager,
    private val configManager: ConfigManager
) : BaseViewModel<AccountManagerViewModel.Intent, AccountManagerViewModel.State>(
    initialState = State(
        membersMap = mapOf(),
        hostAccountData = null,
        archticsAccountData = null,
        hasLoggedOut = false,
        loginType = null
    )
) {

    /**
     * A backend counts as logged in only when its stored access token is non-empty; toAccountData
     * needs both this and stored member info.
     */
    private fun isLoggedIn(backend: TMLoginApi.BackendName): Boolean {
        return tokenManager.getAccessToken(backend).isNotEmpty()
    }

    private fun loadUserData(state: State): State {
        // Walks every backend in enum order and leaves out any whose lookup returns null or
        // throws. associate keeps that order, so firstNotNullOfOrNull below picks by declaration
        // order.
        val membersMap =
            TMLoginApi.BackendName.entries.mapNotNull { backend ->
                runCatching { toAccountData(backend) }.getOrNull()?.let { backend to it }
            }.associate { it }.toMutableMap()

        // Attach the related accounts, mapped to switch items, to the Archtics account data.
        userInfoManager.relatedAccounts
            ?.mapToAccountSwitchList(
                userInfoManager = userInfoManager,
                archticsMemberInfo = membersMap[TMLoginApi.BackendName.ARCHTICS]?.account,
                hostMemberInfo = membersMap[TMLoginApi.BackendName.HOST]?.account
            )
            ?.takeIf { it.isNotEmpty() }
            ?.let { switchableAccounts ->
                membersMap[TMLoginApi.BackendName.ARCHTICS]?.let { archticsData ->
                    membersMap[TMLoginApi.BackendName.ARCHTICS] =
                        archticsData.copy(relatedAccounts = switchableAccounts)
                }
            }

        // The host slot falls back to MICROFLEX when HOST is absent; SPORTXR data stays reachable
        // only through membersMap.
        // The logged account is the first logged-in backend that has a login type (SPORTXR has none).
        return state.copy(
            loggedAccount = membersMap.keys.firstNotNullOfOrNull { it.toLoginType() } ?: state.loggedAccount,
            membersMap = membersMap,
            hostAccountData = membersMap[TMLoginApi.BackendName.HOST]
                ?: membersMap[TMLoginApi.BackendName.MICROFLEX],
            archticsAccountData = membersMap[TMLoginApi.BackendName.ARCHTICS],
            hasLoggedOut = false
        )
    }

    private fun toAccountData(backend: TMLoginApi.BackendName): AccountManagerAccountData? {
        val account = userInfoManager.getMemberInfoFromStorage(backend)

        if (isLoggedIn(backend) && account != null) {
            // logoUrl holds the whole data object. Archtics gets the brand logo URL, resource and
            // team name; the other three backends share a fixed drawable with no URL or team.
            val logoUrl = when (backend) {
                TMLoginApi.BackendName.ARCHTICS -> {
                    AccountManagerAccountData(
                        account = account,
                        backend = backend,
                        accountIconUrl = brandLogoHelper.brandLogoUrl,
                        accountIconRes = brandLogoHelper.brandLogoResourceId,
                        accountTeamName = brandLogoHelper.teamName
                    )
                }
                TMLoginApi.BackendName.HOST,
                TMLoginApi.BackendName.MICROFLEX,
                TMLoginApi.BackendName.SPORTXR -> {
                    AccountManagerAccountData(
                        account = account,
                        backend = backend,
                        accountIconUrl = null,
                        accountIconRes = R.drawable.tickets_link_account_ticketmaster,
                        accountTeamName = null
                    )
                }
            }
            return logoUrl
        }

        // Null when the backend has no token or no stored member info, which drops it from
        // membersMap.
        return null
    }

    /**
     * Picks the first configured login backend whose auth source differs from currentBackend's,
     * and falls back to the first entry when every entry matches; first() throws if the list is
     * empty. For example, [A, B] with current A gives B, and [A] with current A gives A.
     */
    fun determineLinkedAuthSource(currentBackend: TMLoginApi.BackendName): AuthSource {
        val currentAuthSource = currentBackend.toAuthSource()
        return configManager.loginServiceCombination.backendsToLogin.find { it != currentAuthSource }
            ?: configManager.loginServiceCombination.backendsToLogin.first()
    }

    /**
     * Runs the side effects and returns a follow-up intent; every intent other than OnLogout and
     * SwitchAccount returns null here.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            is Intent.OnLogout -> {
                TicketsSDKSingleton.logout()
                Intent.OnLoggedOut
            }
            // The chosen member's details are fetched (they become the acting member), then its
            // accounts are loaded again.
            is Intent.SwitchAccount -> {
                // If the SDK has no TMAuthentication, the member update is skipped but
                // LoadAccounts is still returned, so the current data is reloaded.
                TicketsSDKSingleton.getTMAuthentication()?.let { userInfoManager.updateUserInfoByMemberId(it, intent.memberId) }
                Intent.LoadAccounts
            }
            else -> null
        }
    }

    /**
     * The when has no else, so a new Intent subclass will not compile until it is handled here.
     */
    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            Intent.LoadAccounts -> loadUserData(state)
            Intent.ConsumeLogoutState -> state.copy(hasLoggedOut = false)
            Intent.OnLoggedOut -> state.copy(hasLoggedOut = true)
            is Intent.OnLogout -> state.copy(membersMap = emptyMap(), loginType = intent.loginType)
            is Intent.SwitchAccount -> state
            is Intent.OnShowHideLoggedAccountBottomSheet -> state.copy(isLoggedAccountBottomSheetShowing = intent.isShow)
        }
    }

    sealed class Intent : BaseIntent {
        data object LoadAccounts : Intent()
        data object ConsumeLogoutState : Intent()
        data object OnLoggedOut : Intent()
        data class OnLogout(val loginType: TMAuthentication.LoginType?) : Intent()
        data class SwitchAccount(val memberId: String) : Intent()
        data class OnShowHideLoggedAccountBottomSheet(val isShow: Boolean) : Intent()
    }

    /**
     * loginType records the type passed with OnLogout, while loggedAccount comes from loadUserData
     * and otherwise keeps its HOST default.
     */
    data class State(
        val membersMap: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
        val hostAccountData: AccountManagerAccountData?,
        val archticsAccountData: AccountManagerAccountData?,
        val hasLoggedOut: Boolean,
        val loginType: TMAuthentication.LoginType?,
        val loggedAccount: TMAuthentication.LoginType = TMAuthentication.LoginType.HOST,
        val isLoggedAccountBottomSheetShowing: Boolean = false
    ) : BaseState
}
