/*
 * Draws one account entry as a row with a brand icon on the left and a column of text lines on the
 * right, in two overloads. The first takes AccountManagerAccountData plus a separately passed
 * accountId, builds the icon from the account's own team name, icon URL and icon resource, and is
 * not clickable. The second takes an AccountSwitchItem, builds the icon from the BrandLogoHelper
 * so it does not depend on the account, and reports taps through onClick. Both show a bold heading
 * followed by email, a name line, the ID and the phone, with the same sizes and colors.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.AccountSwitchItem
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.util.BrandLogoHelper

@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountManagerAccountData,
    accountId: String
) {
    // The 32dp bottom padding separates stacked rows, and spacedBy(12.dp) sets the gap between the
    // icon and the text column.
    Row(
        modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
        ,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        BrandIcon(
            Modifier,
            25,
            account.accountTeamName,
            account.accountIconUrl,
            account.accountIconRes
        )
        Column {
            // Only this heading gets the 8dp top padding and a theme-dependent color; the lines
            // below share one fixed color that ignores the theme.
            Text(
                text = account.account.name,
                modifier = Modifier.padding(top = 8.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp,
                color = if (isSystemInDarkTheme()) Color.White
                        else colorResource(R.color.tickets_cosmos)
            )

            Text(
                text = account.account.email,
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            // First and last name are joined with a single space, so an empty first or last name
            // leaves a leading or trailing space.
            Text(
                text = "${account.account.firstName} ${account.account.lastName}",
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            // The ID shown is the caller's accountId parameter, not a field of account.
            Text(
                text = "ID: $accountId",
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            // The phone is passed as the format argument of the localized string resource, which
            // places it in the template.
            Text(
                text = stringResource(R.string.tickets_account_manager_phone, account.account.phone),
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )
        }
    }

}

@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: AccountSwitchItem,
    brandLogoHelper: BrandLogoHelper,
    onClick: () -> Unit
) {
    Row(
        modifier
            .clickable(onClick = { onClick.invoke() })
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        BrandIcon(
            Modifier,
            25,
            brandLogoHelper.teamName,
            brandLogoHelper.brandLogoUrl,
            brandLogoHelper.brandLogoResourceId
        )
        Column {

            // Each field goes through toString(), and in Kotlin a null value turns into the text
            // null, so a missing field shows as that text.
            Text(
                text = account.nickname.toString(),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 23.sp,
                color = if (isSystemInDarkTheme()) Color.White
                        else colorResource(R.color.tickets_cosmos)

            )

            Text(
                text = account.email.toString(),
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            Text(
                text = account.name.toString(),
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            Text(
                text = "ID: ${account.accountId}" ,
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )

            Text(
                text = stringResource(R.string.tickets_account_manager_phone, account.phone.toString()),
                fontSize = 16.sp,
                lineHeight = 23.sp,
                color = Color(0xFF949494)
            )
        }
    }
}
