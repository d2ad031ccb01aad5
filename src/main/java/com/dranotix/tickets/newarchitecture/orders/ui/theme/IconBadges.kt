/*
 * Supplies the alert badge drawable as a Painter; getAlert calls painterResource, so use it only
 * inside composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.dranotix.tickets.R

object IconBadges {

    @Composable
    fun getAlert(): Painter {
        return painterResource(id = R.drawable.alert_badge)
    }

}
