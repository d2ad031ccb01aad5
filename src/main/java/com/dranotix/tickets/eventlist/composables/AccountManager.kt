/*
 * Renders a tappable card with two overlapping account badges above a title, fed by a view model's
 * host and archtics members. AccountManager collects the view model state and the lifecycle state,
 * asks the view model to load accounts whenever the screen reaches RESUMED, and draws nothing
 * until both members are present. AccountIcons decides which account takes the leading slot and
 * which takes the offset slot, and each slot becomes a BrandIcon or an EmptyAccountIcon. BrandIcon
 * uses a URL first, then a drawable resource, then text initials from getTeamInitials.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerViewModel
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

@Composable
fun AccountManager(
    modifier: Modifier = Modifier,
    viewModel: AccountManagerViewModel,
    onClick: () -> Unit
) {
    // Collected as state, so every new emission from the view model recomposes the card.
    val uiState = viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reading the lifecycle as a flow lets a state change recompose this function and restart the
    // effect below.
    val stoppedState = lifecycleOwner.lifecycle.currentStateFlow.collectAsState()

    // Keyed on the lifecycle state, the effect restarts on every transition. Only RESUMED sends
    // LoadAccounts, so each return to the foreground reloads the accounts, while STARTED or
    // CREATED transitions do nothing.
    LaunchedEffect(key1 = stoppedState.value) {
        if (stoppedState.value == Lifecycle.State.RESUMED) {
            viewModel.invoke(AccountManagerViewModel.Intent.LoadAccounts)
        }
    }

    // Nothing is drawn until both members are loaded. This means AccountIcons never receives null
    // from here, even though its parameters allow it.
    if (uiState.value.hostMember == null || uiState.value.archticsMember == null) {
        return
    }

    // The Int overload of RoundedCornerShape is a percentage, so the corner rounding scales with
    // the card's size.
    ElevatedCard(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(64),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
    ) {
        Column(
            modifier = Modifier
                .padding(vertical = 8.dp, horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AccountIcons(
                firstAccount = uiState.value.hostMember,
                secondAccount = uiState.value.archticsMember
            )
            Text(
                text = stringResource(id = R.string.tickets_account_manager_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 17.sp
            )
        }
    }
}

@Composable
fun AccountIcons(
    modifier: Modifier = Modifier,
    firstAccount: AccountManagerAccountData?,
    secondAccount: AccountManagerAccountData?
) {
    // If secondAccount is present it takes the leading slot and firstAccount moves to the offset
    // slot. If secondAccount is null, firstAccount leads and the offset slot is empty. When both
    // are null, two empty placeholders are shown.
    val accountData = secondAccount ?: firstAccount
    val foreignAccountData = if (secondAccount != null) firstAccount else null

    ConstraintLayout(modifier = modifier) {
        // Both references are always constrained, whichever branch runs, so the second icon can
        // always be positioned relative to the first.
        val (accountIconRef, foreignAccountIconRef) = createRefs()

        if (accountData == null) {
            EmptyAccountIcon(
                modifier = Modifier.constrainAs(accountIconRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
        } else {
            BrandIcon(
                size = 20,
                teamName = accountData.accountTeamName,
                iconUrl = accountData.accountIconUrl,
                iconRes = accountData.accountIconRes,
                modifier = Modifier.constrainAs(accountIconRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
        }

        if (foreignAccountData == null) {
            EmptyAccountIcon(
                modifier = Modifier.constrainAs(foreignAccountIconRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The offset slot starts 12dp after the start of the 20dp leading icon, so the
                    // two overlap by 8dp. It is declared later, so it is drawn over the leading
                    // icon.
                    start.linkTo(accountIconRef.start, margin = 12.dp)
                    end.linkTo(parent.end)
                }
            )
        } else {
            BrandIcon(
                size = 20,
                teamName = foreignAccountData.accountTeamName,
                iconUrl = foreignAccountData.accountIconUrl,
                iconRes = foreignAccountData.accountIconRes,
                modifier = Modifier.constrainAs(foreignAccountIconRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(accountIconRef.start, margin = 12.dp)
                    end.linkTo(parent.end)
                }
            )
        }
    }
}

@Composable
fun BrandIcon(
    modifier: Modifier = Modifier,
    size: Int,
    teamName: String?,
    iconUrl: String?,
    @DrawableRes iconRes: Int?
) {
    val localContext = LocalContext.current
    val brandingColor = Color(TMTicketsBrandingColor.getBrandingColor(localContext))
    val tmTicketsThemeData = TMTicketsThemeUtil.getTheme(localContext)
    val textColor = Color(tmTicketsThemeData.color)

    // A non-null URL wins even when iconRes is also set. It gets the same 20dp circular border,
    // clip and branding background as the other branches.
    if (iconUrl != null) {
        ra.q.a(
            iconUrl,
            null,
            modifier
                .size(size.dp)
                .border(
                    width = 0.5.dp,
                    color = Color.Gray,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(brandingColor)
        )
    } else if (iconRes != null && iconRes != 0) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = modifier
                .size(size.dp)
                .border(
                    width = 0.5.dp,
                    color = Color.Gray,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(brandingColor)
        )
    } else {
        // Fallback when neither a URL nor a usable resource exists. The initials are centred in a
        // circle filled with the branding color.
        Row(
            modifier = modifier
                .size(size.dp)
                .border(
                    width = 0.5.dp,
                    color = Color.Gray,
                    shape = CircleShape
                )
                .clip(CircleShape)
                .background(brandingColor),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = teamName?.let { getTeamInitials(it) } ?: "",
                color = textColor,
                fontSize = (size / 2).sp,
                textAlign = TextAlign.Center,
                lineHeight = (size / 2).sp
            )
        }
    }
}

@Composable
fun EmptyAccountIcon(
    modifier: Modifier = Modifier
) {
    // Fixed at 20dp regardless of the caller. The 3dp padding sits inside the 1dp border, which
    // leaves 14dp for the vector.
    Icon(
        imageVector = z0.a.a(),
        contentDescription = null,
        modifier = modifier
            .size(20.dp)
            .background(
                Color.White,
                shape = CircleShape
            )
            .border(
                width = 1.dp,
                color = Color.DarkGray,
                shape = CircleShape
            )
            .padding(3.dp)
    )
}

// Upper-case initials of the first two words; '?' when the first word is empty
private fun getTeamInitials(teamName: String): String {
    // With limit 2, everything after the first space stays in one piece, and empty pieces become
    // null. For example, "New York Giants" gives ["New", "York Giants"], which produces "NY".
    val split = teamName.split(" ", limit = 2).map { it.takeIf { it.isNotEmpty() } }
    // An empty name splits into a single null piece, giving '?'. " Jets" gives [null, "Jets"],
    // which produces "?J".
    val firstLetter = split.firstOrNull()?.get(0)?.uppercaseChar() ?: '?'
    // A single word, or a trailing space such as "Jets ", leaves no second letter, so the result
    // is just "J".
    val secondLetter = if (split.size > 1 && !split[1].isNullOrEmpty()) split[1]?.get(0)?.uppercaseChar()?.toString() ?: "" else ""
    return "$firstLetter$secondLetter"
}
