/*
 * Lays out the logout screen: a centered message and one button. The screen holds no state; the
 * logout itself is whatever the caller passes as onLogout.
 */
package com.allevan.leapmobile.pelvalia.logout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.allevan.nbaallstar.R

/** The logout screen: what logging out does, and the button that does it. */
@Composable
fun LogoutScreen(onLogout: () -> Unit) {
    // spacedBy with CenterVertically keeps 16 dp between the message and the button and centers
    // the pair within the padded screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.pelvalia_logout_message))
        Button(onClick = onLogout) {
            Text(stringResource(R.string.pelvalia_logout_button))
        }
    }
}
