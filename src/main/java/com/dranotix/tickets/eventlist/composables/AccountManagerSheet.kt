/*
 * Builds a scrolling account panel from the UI state of AccountManagerViewModel, recomposing
 * whenever that state flow emits. The view model is sent intents to load accounts on resume, to
 * log out, and to consume a finished logout, and the host's callbacks are then run to close the
 * panel and hand over the login type. AccountManagerSheet picks a layout from which of the
 * archtics and host members are present: LinkedAccounts when both are present, SingleAccount when
 * only one is. Two AccountRow overloads draw the account details, one for view model account data
 * with an explicit ID and one for clickable switch items. Colors follow isSystemInDarkMode
 * throughout.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.eventlist.composables.common.OutlinedButton
import com.dranotix.tickets.eventlist.composables.common.PrimaryButton
import com.dranotix.tickets.eventlist.composables.common.CustomPrimaryButton
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

/**
 * Root of the panel; every user action goes to the view model as an intent, except switching and
 * dismissing, which go straight to the caller's callbacks.
 */
@Composable
internal fun AccountManagerSheet(
    modifier: Modifier = Modifier,
    viewModel: AccountManagerViewModel,
    brandLogoHelper: BrandLogoHelper,
    onDismiss: () -> Unit,
    onAccountSwitch: (String) -> Unit,
    onLogout: (TMAuthentication.LoginType?) -> Unit
) {
    val state by viewModel.uiState.collectAsState()

    // reload the accounts whenever the lifecycle reaches the resumed state
    val currentState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
    // Read once per composition and reused for the background, title and divider colors below.
    val isDarkMode = isSystemInDarkMode()
    // The effect restarts on every lifecycle state change, but the guard lets only the RESUMED
    // state dispatch LoadAccounts, so returning to the screen refreshes the list.
    LaunchedEffect(key1 = currentState) {
        if (currentState == Lifecycle.State.RESUMED) {
            viewModel.invoke(AccountManagerViewModel.Intent.LoadAccounts)
        }
    }

    // Keyed on the flag, so the effect restarts both when a logout completes and when the flag is
    // cleared; the guard keeps the clearing restart from running the callbacks again.
    LaunchedEffect(key1 = state.hasLoggedOut) {
        if (state.hasLoggedOut) {
            // Consumes the logout before closing the panel and notifying the host, so the flag
            // does not stay set in the view model after the panel goes away.
            viewModel.invoke(AccountManagerViewModel.Intent.ConsumeLogoutState)
            onDismiss()
            // Passes the login type from the current UI state, which may be null.
            onLogout.invoke(state.loginType)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (isDarkMode) colorResource(id = R.color.tickets_obsidian)
                else Color.White
            )
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.tickets_account_manager_title),
            color =
            if (isDarkMode) Color.White
            else colorResource(id = R.color.tickets_cosmos),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 23.sp
        )

        Divider(
            modifier = Modifier.padding(bottom = 32.dp, top = 16.dp),
            thickness = 2.dp,
            color =
            if (isDarkMode) colorResource(id = R.color.tickets_cosmos)
            else colorResource(id = R.color.tickets_very_light_gray)
        )

        // Copied into local vals because the delegated state property cannot be smart cast, and
        // the when branches need non-null members.
        val archticsMember = state.archticsMember
        val hostMember = state.hostMember
        val relatedAccounts = state.relatedAccounts
        // Rebuilt on each recomposition. Logout goes through the view model with a null login
        // type, while dismiss and switch call the caller's lambdas directly.
        val actions = object : LinkedAccountsActions {
            override fun logout() {
                viewModel.invoke(AccountManagerViewModel.Intent.OnLogout(null))
            }

            override fun dismiss() {
                onDismiss()
            }

            override fun switchAccountTo(memberId: String) {
                onAccountSwitch(memberId)
            }

        }

        when {
            // Branch order matters: the combined case must come first, or a state with both
            // members would match a single-member branch. If both members are null, nothing is
            // drawn below the divider.
            archticsMember != null && hostMember != null -> {
                LinkedAccounts(
                    archticsMember = archticsMember,
                    hostMember = hostMember,
                    list = relatedAccounts,
                    brandLogoHelper = brandLogoHelper,
                    actions = actions
                )
            }

            // Only the archtics member is present, so the sign-in button dispatches OnLogout with
            // the HOST login type, and the logout button passes null.
            archticsMember != null -> {
                SingleAccount(
                    account = archticsMember,
                    teamName = stringResource(id = R.string.tickets_ticketmaster),
                    onSignIn = {
                        viewModel.invoke(
                            AccountManagerViewModel.Intent.OnLogout(
                                loginTypeToLogout = TMAuthentication.LoginType.HOST
                            )
                        )
                    },
                    onLogout = {
                        viewModel.invoke(AccountManagerViewModel.Intent.OnLogout(null))
                    }
                )
            }

            // Mirror of the branch above. The team name falls back to an empty string when
            // ConfigManager has none, and sign-in dispatches OnLogout with ARCHTICS.
            hostMember != null -> {
                SingleAccount(
                    account = hostMember,
                    teamName = ConfigManager.getInstance().teamDisplayName ?: "",
                    onSignIn = {
                        viewModel.invoke(
                            AccountManagerViewModel.Intent.OnLogout(
                                loginTypeToLogout = TMAuthentication.LoginType.ARCHTICS
                            )
                        )
                    },
                    onLogout = {
                        viewModel.invoke(AccountManagerViewModel.Intent.OnLogout(null))
                    }
                )
            }
        }
    }
}

/**
 * Draws the switchable accounts, then the host account under its own heading, then a logout button
 * wired to actions.logout.
 */
@Composable
internal fun LinkedAccounts(
    archticsMember: AccountManagerAccountData,
    hostMember: AccountManagerAccountData,
    list: List<AccountSwitchItem>?,
    brandLogoHelper: BrandLogoHelper,
    actions: LinkedAccountsActions,
) {
    val isDarkMode = isSystemInDarkMode()
    // A null list draws no rows. An item whose memberId equals the archtics account id is drawn as
    // the current account; every other item becomes a clickable switch row.
    list?.forEach {
        if (it.memberId != archticsMember.account.id) {
            AccountRow(
                modifier = Modifier.padding(horizontal = 16.dp),
                account = it,
                brandLogoHelper = brandLogoHelper,
                onClick = {
                    actions.dismiss()
                    val memberId = it.memberId
                    if (memberId != null) {
                        // The panel is dismissed first, on every click; an item with a null
                        // memberId closes the panel without switching.
                        actions.switchAccountTo(memberId)
                    }
                }
            )
        } else {
            // The highlighted row shows the archtics member's own data, not the list item's.
            // Modifier order puts the grey rounded background inside an 8dp margin, with content
            // inset 16dp further. AccountRow's own 32dp bottom padding falls inside that
            // background. If several items match the id, this row repeats; if none match, it is
            // not shown.
            AccountRow(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .background(
                        Color.Gray.copy(alpha = 0.3F),
                        RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 16.dp),
                account = archticsMember,
                accountId = UserInfoManager.getArchticsAccountId(archticsMember.account.id)
                    .toString()
            )
        }
    }

    Divider(
        modifier = Modifier.padding(bottom = 24.dp),
        thickness = 2.dp,
        color =
        if (isDarkMode) colorResource(id = R.color.tickets_cosmos)
        else colorResource(id = R.color.tickets_very_light_gray)
    )

    Text(
        text = stringResource(id = R.string.tickets_account_manager_linked_accounts_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .padding(horizontal = 16.dp),
        color =
        if (isDarkMode) Color.White
        else colorResource(id = R.color.tickets_cosmos),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 23.sp
    )

    // The host member row uses the account's localId as its displayed ID and has no click action.
    AccountRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        account = hostMember,
        accountId = hostMember.account.localId
    )

    Divider(
        thickness = 2.dp,
        color =
        if (isDarkMode) colorResource(id = R.color.tickets_cosmos)
        else colorResource(id = R.color.tickets_very_light_gray)
    )

    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        text = stringResource(id = R.string.tickets_logout),
        icon = painterResource(id = R.drawable.ic_sign_out),
        onClick = {
            actions.logout()
        }
    )
}

/**
 * Drawn when only one member is present. It shows that account, a button whose content names the
 * team, and a logout button; both actions are supplied by the caller.
 */
@Composable
internal fun SingleAccount(
    account: AccountManagerAccountData,
    teamName: String,
    onSignIn: () -> Unit,
    onLogout: () -> Unit
) {
    AccountRow(
        modifier = Modifier.padding(horizontal = 16.dp),
        account = account,
        accountId = account.account.localId
    )

    // Unlike the other dividers, this one always uses the light color, whatever the dark-mode
    // setting.
    Divider(
        thickness = 2.dp,
        color = colorResource(id = R.color.tickets_very_light_gray)
    )

    CustomPrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        onClick = onSignIn,
        content = {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 24dp circle has a 2dp white border and 2dp padding, so the image's own 24dp
                // size request is held to the remaining 20dp by Compose's incoming constraints.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .border(2.dp, Color.White, CircleShape)
                        .padding(2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(
                            id = R.drawable.configmanagerplus
                        ), contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // teamName fills the format argument of the sign-in string resource.
                Text(
                    text = stringResource(
                        id = R.string.tickets_account_manager_signin_team,
                        teamName
                    ),
                    color = Color.White
                )
            }
        })

    OutlinedButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp),
        text = stringResource(id = R.string.tickets_logout),
        onClick = onLogout
    )
}

/**
 * The caller's modifier is applied before fillMaxWidth and the 32dp bottom padding, so caller
 * padding wraps the whole row, including that bottom gap.
 */
@Composable
internal fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountManagerAccountData,
    accountId: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon data comes from the account itself, unlike the switch-item overload, which takes it
        // from BrandLogoHelper.
        BrandIcon(
            dp = 25,
            teamName = account.accountTeamName,
            brandLogoUrl = account.accountIconUrl,
            brandLogoResourceId = account.accountIconRes
        )

        Column {
            Text(
                text = account.account.name,
                modifier = Modifier.padding(top = 8.dp),
                color =
                if (isSystemInDarkMode()) Color.White
                else colorResource(id = R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp
            )

            Text(
                text = account.account.email,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // First and last name are joined with a single space.
            Text(
                text = account.account.firstName + " " + account.account.lastName,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // The ID shown is whatever the caller passed: the archtics lookup result in
            // LinkedAccounts, or localId elsewhere.
            Text(
                text = "ID: " + accountId,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // The phone value is passed as the format argument of the phone string resource.
            Text(
                text = stringResource(
                    id = R.string.tickets_account_manager_phone,
                    account.account.phone
                ),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}

/**
 * Overload for list items. clickable is applied before fillMaxWidth and the padding, so the touch
 * area covers the full width and the 32dp bottom gap.
 */
@Composable
internal fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountSwitchItem,
    brandLogoHelper: BrandLogoHelper,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every switch row takes its logo from the shared BrandLogoHelper, so all such rows show
        // the same brand icon whichever account they represent.
        BrandIcon(
            dp = 25,
            teamName = brandLogoHelper.teamName,
            brandLogoUrl = brandLogoHelper.brandLogoUrl,
            brandLogoResourceId = brandLogoHelper.brandLogoResourceId
        )

        Column {
            Text(
                text = account.nickname.toString(),
                color =
                if (isSystemInDarkMode()) Color.White
                else colorResource(id = R.color.tickets_cosmos),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp
            )

            Text(
                text = account.email.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            Text(
                text = account.name.toString(),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // Prefixes the item's accountId with a fixed label, in the same format as the other
            // overload.
            Text(
                text = "ID: " + account.accountId,
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )

            // Same phone string resource as the other overload, with the item's phone as its
            // argument.
            Text(
                text = stringResource(
                    id = R.string.tickets_account_manager_phone,
                    account.phone.toString()
                ),
                color = Color(0xFF949494),
                fontSize = 16.sp,
                lineHeight = 23.sp
            )
        }
    }
}
