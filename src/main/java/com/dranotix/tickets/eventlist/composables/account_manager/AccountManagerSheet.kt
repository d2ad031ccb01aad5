/*
 * Builds the account manager sheet: a scrolling column on a theme-dependent background with a bold
 * title, a divider and the linked accounts list below. Only the member values and the actions
 * callback go on to LinkedAccounts, so any switch, dismiss or logout raised there reaches the
 * caller through actions.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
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
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.BrandLogoHelper

@Composable
fun AccountManagerSheet(
    modifier: Modifier = Modifier,
    members: Map<TMLoginApi.BackendName, AccountManagerAccountData>,
    brandLogoHelper: BrandLogoHelper,
    actions: (LinkedAccountsActions) -> Unit
) {
    // Read once and reused for the background, title and divider colors, so all three change
    // together with the system theme.
    val isDarkTheme = isSystemInDarkTheme()
    // rememberScrollState keeps the scroll position across recompositions, so a long account list
    // scrolls inside the sheet without jumping back to the top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                if (isDarkTheme) colorResource(R.color.tickets_obsidian)
                else Color.White
            )
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.tickets_account_manager_title),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 23.sp,
            color = if (isDarkTheme) Color.White
            else colorResource(R.color.tickets_cosmos),
        )

        HorizontalDivider(
            modifier = Modifier.padding(top = 16.dp, bottom = 32.dp),
            thickness = 2.dp,
            color = if (isDarkTheme) colorResource(R.color.tickets_cosmos)
            else colorResource(R.color.tickets_very_light_gray)
        )

        // The backend-name keys are dropped here, and the rows get the values in the map's
        // iteration order.
        LinkedAccounts(
            members.values.toList(),
            brandLogoHelper,
            actions
        )
    }
}
