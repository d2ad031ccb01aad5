/*
 * Holds one shared composable lambda that renders the localized logout text at a fixed size,
 * medium weight, slight letter spacing and set line height. Its RowScope receiver lets it fill a
 * row-based content slot, such as a button's.
 */
package com.dranotix.tickets.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R

internal object ComposableSingletonsErrorFragmentKt {
    // Label shown inside the logout button of the error screen
    val logoutButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_logout),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.02.em,
            lineHeight = 18.sp,
        )
    }
}
