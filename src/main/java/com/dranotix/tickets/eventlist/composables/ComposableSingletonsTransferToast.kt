/*
 * Holds one reusable composable lambda that draws the content of the in-app transfer toast. It is
 * a vertically centred row with a small red circular marker and then the localized transfer
 * message, with 9 dp between them.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Composable Singleton class for [TransferToast]
 */
internal object ComposableSingletonsTransferToast {

    /**
     * @suppress
     */
    internal var lambda1: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Red dot in front of the message
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFEB0000))
            )
            // The text sets no explicit style, so its colour and typography come from the Material
            // theme and any ambient text style where the lambda is invoked.
            Text(
                stringResource(R.string.tickets_transfer_in_app_toast_message)
            )
        }
    }
}
