/*
 * Draws a pill-shaped clickable card that shows two overlapping 20 dp account badges above a
 * title. AccountManager wraps AccountIcons, which decides which account fills each slot and
 * renders either BrandIcon or a person placeholder in each. BrandIcon loads a remote URL or
 * drawable resource through Coil. It falls back to TeamInitialsView, which shows up to two letters
 * from getTeamInitials, whenever there is no image model or loading hasn't succeeded. No state is
 * kept between these functions; colors come from TicketsSDKTheme, and the preview functions only
 * feed sample data in.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun AccountManager(
    modifier: Modifier = Modifier,
    hostAccountData: AccountManagerAccountData?,
    archticsAccountData: AccountManagerAccountData?,
    onClick: () -> Unit,
) {
    // A 64 dp corner radius on a card this short rounds both ends into a pill, and zero elevation
    // keeps it flat on the white container.
    ElevatedCard(
        onClick = { onClick() },
        modifier = modifier,
        enabled = true,
        shape = RoundedCornerShape(64.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The badge pair sits above the title, and the column centers both horizontally.
            AccountIcons(
                hostAccountData = hostAccountData,
                archticsAccountData = archticsAccountData
            )
            Text(
                text = stringResource(R.string.tickets_account_manager_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 17.sp
            )
        }
    }
}

@Composable
internal fun AccountIcons(
    modifier: Modifier = Modifier,
    hostAccountData: AccountManagerAccountData?,
    archticsAccountData: AccountManagerAccountData?,
) {
    // With both accounts present the archtics account is drawn first and the host account overlaps it.
    val firstAccount = archticsAccountData ?: hostAccountData
    // The host account goes in the second slot only when an archtics account exists. With the host
    // alone it moves to the first slot and the second slot shows a placeholder, and with no
    // accounts both slots are placeholders.
    val secondAccount = if (archticsAccountData != null) hostAccountData else null

    ConstraintLayout(modifier = modifier) {
        // The refs let the second badge position itself against the first badge rather than only
        // against the parent.
        val (firstIcon, secondIcon) = createRefs()

        if (firstAccount == null) {
            EmptyAccountIcon(
                modifier = Modifier.constrainAs(firstIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
        } else {
            BrandIcon(
                modifier = Modifier.constrainAs(firstIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
                iconSize = 20,
                teamName = firstAccount.accountTeamName,
                iconUrl = firstAccount.accountIconUrl,
                iconRes = firstAccount.accountIconRes
            )
        }

        if (secondAccount == null) {
            EmptyAccountIcon(
                modifier = Modifier.constrainAs(secondIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Starting 12 dp after the first badge's start while both are 20 dp wide makes
                    // them overlap by 8 dp. Because this badge is composed later, it draws on top.
                    start.linkTo(firstIcon.start, 12.dp)
                    end.linkTo(parent.end)
                }
            )
        } else {
            BrandIcon(
                modifier = Modifier.constrainAs(secondIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(firstIcon.start, 12.dp)
                    end.linkTo(parent.end)
                },
                iconSize = 20,
                teamName = secondAccount.accountTeamName,
                iconUrl = secondAccount.accountIconUrl,
                iconRes = secondAccount.accountIconRes
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
internal fun AccountIconsPreview() {
    // Shows the host-only case: the host badge takes the first slot and the second slot is the
    // placeholder.
    AccountIcons(
        hostAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum", "Jordan Example", "Casey Example", "Morgan Example", "member@mail.example",
                "(555) 010-0199", "graece", "contentiones", "honestatis", "meliore", "saepe",
                false, false, false, false, false, null, null, null
            ),
            TMLoginApi.BackendName.HOST,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Riley Example",
            emptyList()
        ),
        archticsAccountData = null
    )
}

@Composable
internal fun BrandIcon(
    modifier: Modifier = Modifier,
    iconSize: Int,
    teamName: String?,
    iconUrl: String?,
    iconRes: Int?
) {
    // Modifier order matters here. The gray 0.5 dp ring is drawn first, then everything is clipped
    // to a circle and filled with the primary color, so the image or initials sit on a primary
    // disc inside the ring.
    val iconModifier = modifier
        .size(iconSize.dp)
        .border(0.5.dp, Color.Gray, CircleShape)
        .clip(CircleShape)
        .background(TicketsSDKTheme.colors.primary)

    // A remote icon wins over a local resource; a zero resource id counts as missing.
    val model: Any? = iconUrl ?: iconRes?.takeIf { it != 0 }

    if (model != null) {
        SubcomposeAsyncImage(
            model = model,
            contentDescription = null,
            modifier = iconModifier
        ) {
            // Loading, error and empty painter states all show initials inside the same clipped
            // circle, so the badge is never blank while Coil fetches or after a failed load.
            if (painter.state is AsyncImagePainter.State.Success) {
                SubcomposeAsyncImageContent()
            } else {
                TeamInitialsView(teamName = teamName, size = iconSize)
            }
        }
    } else {
        // With no URL and no nonzero resource, Coil is skipped entirely. Since no image wraps the
        // initials, they take iconModifier directly to get the same size, ring and disc.
        TeamInitialsView(teamName = teamName, size = iconSize, modifier = iconModifier)
    }
}

@Preview(showBackground = true)
@Composable
internal fun BrandIconPreview() {
    // Exercises the no-image path, so the badge renders the initials "SC" on the primary disc.
    BrandIcon(
        iconSize = 20,
        teamName = "Springfield Comets",
        iconUrl = null,
        iconRes = null
    )
}

@Composable
internal fun EmptyAccountIcon(modifier: Modifier = Modifier) {
    // Background and border come before padding, so the white circle and 1 dp ring cover the full
    // 20 dp, matching BrandIcon's size, while the glyph is inset to 14 dp.
    Icon(
        imageVector = Icons.Default.Person,
        contentDescription = null,
        modifier = modifier
            .size(20.dp)
            .background(Color.White, CircleShape)
            .border(1.dp, Color.DarkGray, CircleShape)
            .padding(3.dp)
    )
}

@Preview(showBackground = true)
@Composable
internal fun EmptyAccountIconPreview() {
    EmptyAccountIcon()
}

@Preview(showBackground = true)
@Composable
internal fun AccountManagerPreview() {
    // Both accounts are present, so the archtics badge is drawn first and the host badge overlaps
    // it.
    AccountManager(
        hostAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum", "Jordan Example", "Casey Example", "Morgan Example", "member@mail.example",
                "(555) 010-0199", "graece", "contentiones", "honestatis", "meliore", "saepe",
                false, false, false, false, false, null, null, null
            ),
            TMLoginApi.BackendName.HOST,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Riley Example",
            emptyList()
        ),
        archticsAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum", "Jordan Example", "Casey Example", "Morgan Example", "member@mail.example",
                "(555) 010-0199", "graece", "contentiones", "honestatis", "meliore", "saepe",
                false, false, false, false, false, null, null, null
            ),
            TMLoginApi.BackendName.ARCHTICS,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Riley Example",
            emptyList()
        ),
        onClick = {}
    )
}

@Composable
private fun TeamInitialsView(
    teamName: String?,
    size: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Font size and line height are half the icon size using integer division: 20 gives 10 sp,
        // and 21 also gives 10 sp. A null team name shows empty text over the primary disc.
        Text(
            text = teamName?.let { getTeamInitials(it) } ?: "",
            color = TicketsSDKTheme.colors.onPrimary,
            fontSize = (size / 2).sp,
            textAlign = TextAlign.Center,
            lineHeight = (size / 2).sp
        )
    }
}

private fun getTeamInitials(teamName: String): String {
    // A limit of 2 keeps everything after the first space as the second piece. For example,
    // "Springfield Big Comets" becomes ["Springfield", "Big Comets"], giving "SB". Empty pieces
    // become null so that a leading or trailing space never reaches first() on an empty string.
    val list = teamName.split(" ", limit = 2)
        .map { it.takeIf(String::isNotEmpty) }
    // An empty name, or one starting with a space, gives '?' as the first letter. For example, "
    // Comets" becomes "?C".
    val first = list.firstOrNull()?.first()?.uppercaseChar() ?: '?'
    // The second letter is optional: "Comets" alone returns "C", and "Springfield " with a
    // trailing space returns "S".
    val second = if (list.size > 1 && !list[1].isNullOrEmpty()) list[1]?.first()?.uppercaseChar()?.toString() ?: "" else ""
    return "$first$second"
}
