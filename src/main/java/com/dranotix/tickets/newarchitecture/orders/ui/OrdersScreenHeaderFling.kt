package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

// Animates the header offset towards the top bar height, reporting every intermediate value.
internal suspend fun onPreFlingOffset(underHeaderOffset: Float, topBarHeight: Float, onOffsetChanged: (Float) -> Unit) {
    // Suspends until the animation settles; the velocity given alongside each frame's value is
    // ignored.
    animate(
        initialValue = underHeaderOffset,
        targetValue = topBarHeight,
    ) { value, _ -> onOffsetChanged(value) }
}
