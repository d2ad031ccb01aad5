package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.dranotix.tickets.R

import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Composable singleton class for [ErrorCard]
 */
internal object ComposableSingletonsErrorCard {

    /**
     * @suppress
     */
    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.tickets_logout),
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.02.em,
            fontSize = 14.sp,
            lineHeight = 18.sp
        )
    }
}
