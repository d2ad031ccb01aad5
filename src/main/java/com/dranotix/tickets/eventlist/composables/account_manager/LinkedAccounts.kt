/*
 * Renders the account manager's linked-accounts list with Compose. The top-level composable splits
 * the given members into archtics and non-archtics groups and draws each group with its own
 * composable. It then shows either a logout button or the account-linking buttons. The login API,
 * config and view model come from the SDK's Koin context. The hosting FragmentActivity is found by
 * unwrapping LocalContext. Taps change no state here: they are reported through the actions
 * callback or start a login through TMLoginApi.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.composables.common.CustomPrimaryButton
import com.dranotix.tickets.eventlist.composables.common.OutlinedButton
import com.dranotix.tickets.eventlist.composables.common.PrimaryButton
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper
import com.dranotix.tickets.util.darkmode.isNightMode

/**
 * Linked accounts view of the account manager. Shows the archtics accounts with their
 * related accounts, the host/MFX accounts under a header and, at the bottom, either a
 * logout button or, when a backend to log in to has no linked account, the linking buttons.
 */
@Composable
fun LinkedAccounts(
    members: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
) {
    val isInNightMode = isNightMode()
    // These lookups are not wrapped in remember, so they run again on every recomposition.
    val tmLoginApi = TicketsSdkKoinContext.getKoin().get<TMLoginApi>()
    val configManager = TicketsSdkKoinContext.getKoin().get<ConfigManager>()
    val accountManagerViewModel = TicketsSdkKoinContext.getKoin().get<AccountManagerViewModel>()
    // The activity is needed later by tmLoginApi.logIn. Composition fails with
    // IllegalStateException when no FragmentActivity is found in the context chain.
    val fragmentActivity = LocalContext.current.findFragmentActivity()
        ?: throw IllegalStateException("SingleAccount must be hosted in a FragmentActivity or its ContextWrapper")
    // members.first() throws NoSuchElementException on an empty list, so callers must pass at
    // least one member. If the first member's backend is ARCHTICS or SPORTXR, the ticketing string
    // resource is used. Otherwise the configured team display name is used, or an empty string
    // when that is null.
    val signInTo = if (members.first().backend == TMLoginApi.BackendName.ARCHTICS ||
        members.first().backend == TMLoginApi.BackendName.SPORTXR
    ) {
        stringResource(id = R.string.tickets_ticketmaster)
    } else {
        configManager.teamDisplayName ?: ""
    }

    // partition keeps the input order and puts members where isArchtics() is true in first and all
    // others in second. For example [A1, H1, A2] gives ([A1, A2], [H1]).
    val linkedHostMfxAndArchticAccounts = members.partition {
        it.isArchtics()
    }
    val linkedArchticsAccounts = linkedHostMfxAndArchticAccounts.first
    val linkedHostMfxAccounts = linkedHostMfxAndArchticAccounts.second

    // Render archtics rows for each archtics entry.
    if (linkedArchticsAccounts.isNotEmpty()) {
        LinkedArchticsAccounts(
            archticsAccounts = linkedArchticsAccounts,
            brandLogoHelper = brandLogoHelper,
            actions = actions,
            brandLogoColorFilterForProperTheme = isInNightMode,
        )
    }

    // Then render the host/MFX section under a single header.
    if (linkedHostMfxAccounts.isNotEmpty()) {
        LinkedHostMfxAccounts(
            hostMfxAccounts = linkedHostMfxAccounts,
            brandLogoColorFilterForProperTheme = isInNightMode,
        )
    }

    HorizontalDivider(
        thickness = 2.dp,
        color = if (isInNightMode) {
            colorResource(id = R.color.tickets_cosmos)
        } else {
            colorResource(id = R.color.tickets_very_light_gray)
        }
    )

    // Each backend in servicesToLogin is compared against the auth sources of the members'
    // backends. Duplicates on either side do not change the result.
    val servicesToLogin = configManager.loginServiceCombination.backendsToLogin
    val service = members.map { it.backend.toAuthSource() }

    // Linking is offered as soon as one backend to log in to has no linked account.
    var missingSomeLinkedAccounts = false
    // Example: backendsToLogin [X, Y] with members mapping to [X] finds Y missing and shows the
    // linking buttons. An empty backendsToLogin never sets the flag, so the logout button is
    // shown.
    for (serviceToLogin in servicesToLogin) {
        if (!service.contains(serviceToLogin)) {
            missingSomeLinkedAccounts = true
            break
        }
    }

    if (missingSomeLinkedAccounts) {
        // The login type is derived only from the first member's backend, through the view model
        // and then toLoginType(). It may be null, and it is passed on as is.
        AccountLinkingButtons(
            tmLoginApi = tmLoginApi,
            fragmentActivity = fragmentActivity,
            authSource = accountManagerViewModel.determineLinkedAuthSource(
                members.first().backend
            ).toLoginType(),
            teamName = signInTo,
            actions = actions
        )
    } else {
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            onClick = { actions(LinkedAccountsActions.OnLogout) },
            text = stringResource(id = R.string.tickets_logout),
            icon = painterResource(id = R.drawable.ic_sign_out),
        )
    }
}

@Composable
fun LinkedArchticsAccounts(
    archticsAccounts: List<AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit,
    brandLogoColorFilterForProperTheme: Boolean,
) {
    // Each archtics account's relatedAccounts are walked in order. The entry whose memberId equals
    // the account's own id becomes a highlighted, non-clickable row. Every other entry becomes a
    // clickable switch row. An account with no related accounts draws only its divider.
    archticsAccounts.forEach { archticsAccount ->
        archticsAccount.relatedAccounts.forEach { linked ->
            if (linked.memberId == archticsAccount.account.id) {
                // Modifier order matters here: the outer 8dp padding insets the gray rounded
                // background, and the inner 16dp padding lies inside that background. The account
                // id shown is looked up through UserInfoManager and converted with toString().
                AccountRow(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 8.dp)
                        .background(
                            color = Color.Gray.copy(alpha = 0.3f),
                            shape = RoundedCornerShape(4)
                        )
                        .padding(horizontal = 16.dp),
                    account = archticsAccount,
                    accountId = UserInfoManager.getArchticsAccountId(archticsAccount.account.id)
                        .toString(),
                )
            } else {
                // A tap always sends OnDismiss first. OnAccountSwitch follows only when memberId
                // is non-null, so a related account without a memberId just dismisses.
                AccountRow(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    account = linked,
                    brandLogoHelper = brandLogoHelper,
                    onClick = {
                        actions(LinkedAccountsActions.OnDismiss)
                        linked.memberId?.let { memberId ->
                            actions(LinkedAccountsActions.OnAccountSwitch(memberId))
                        }
                    }
                )
            }
        }
        // One divider is drawn after each archtics account's group of rows.
        HorizontalDivider(
            thickness = 2.dp,
            color = if (brandLogoColorFilterForProperTheme) {
                colorResource(id = R.color.tickets_cosmos)
            } else {
                colorResource(id = R.color.tickets_very_light_gray)
            }
        )

    }
}

@Composable
fun LinkedHostMfxAccounts(
    hostMfxAccounts: List<AccountManagerAccountData>,
    brandLogoColorFilterForProperTheme: Boolean,
) {
    // Header: "Linked Accounts"
    Text(
        text = stringResource(id = R.string.tickets_account_manager_linked_accounts_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 16.dp),
        color = if (brandLogoColorFilterForProperTheme) {
            // In night mode the header is white, otherwise it uses the cosmos color resource.
            Color.White
        } else {
            colorResource(id = R.color.tickets_cosmos)
        },
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        lineHeight = 23.sp
    )


    // These rows get no onClick and no brandLogoHelper, and they show the account's localId as
    // their id.
    hostMfxAccounts.forEach { hostMfxAccount ->
        AccountRow(
            modifier = Modifier.padding(horizontal = 16.dp),
            account = hostMfxAccount,
            accountId = hostMfxAccount.account.localId
        )
    }
}

/**
 * "Sign in to Team" button plus an outlined logout button. Tapping the first starts the
 * login for the given login type, the second sends a logout action.
 */
@Composable
private fun AccountLinkingButtons(
    tmLoginApi: TMLoginApi,
    fragmentActivity: FragmentActivity,
    authSource: TMAuthentication.LoginType?,
    teamName: String,
    actions: (LinkedAccountsActions) -> Unit
) {
    CustomPrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        onClick = { tmLoginApi.logIn(fragmentActivity, authSource, true) },
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
        ) {
            // teamName fills the format argument of the sign-in string. It is the ticketing string
            // or the team display name, or empty when no display name is configured.
            Text(
                text = stringResource(id = R.string.tickets_account_manager_signin_team, teamName),
                color = Color.White,
            )
        }

    }

    // This logout button sends the same OnLogout action as the primary logout button in
    // LinkedAccounts.
    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        onClick = {
            actions(LinkedAccountsActions.OnLogout)
        },
        text = stringResource(id = R.string.tickets_logout)
    )
}

// Walks the ContextWrapper chain until a FragmentActivity is found.
private fun Context.findFragmentActivity(): FragmentActivity? {
    // A FragmentActivity is itself a ContextWrapper, so the check inside the loop finds it before
    // its baseContext is taken.
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        // The walk ends when a context that is not a ContextWrapper is reached. In that case null
        // is returned, and LinkedAccounts throws.
        context = context.baseContext
    }
    return null
}
