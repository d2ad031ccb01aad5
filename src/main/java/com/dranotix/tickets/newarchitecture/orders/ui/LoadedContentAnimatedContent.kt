/*
 * Draws a full-size scrim that dims the content beneath it, blocks touches and centres a progress
 * spinner. invoke builds that composable and runs it at once on the composer it is given.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class LoadedContentAnimatedContent(
    private val modifier: Modifier,
    private val innerPadding: PaddingValues,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        // Bottom padding keeps the scrim out of the area innerPadding reserves at the bottom. The
        // clickable has an empty handler and no indication, so it swallows taps without a ripple
        // and nothing underneath reacts while loading.
        val content: @Composable () -> Unit = { Box(
            modifier =
                modifier.fillMaxSize()
                    .padding(bottom = innerPadding.calculateBottomPadding())
                    .background(
                        color = TicketsSDKTheme.colors.onPrimary.copy(alpha = 0.32f),
                        shape = RectangleShape,
                    )
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = { /* Block clicks */ },
                    ),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = TicketsSDKTheme.colors.primary,
            )
        } }
        // The composable lambda is invoked directly as a (Composer, Int) function with changed set
        // to 0, so it draws into the composer this invoke received.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
