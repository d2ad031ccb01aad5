package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

// Animates the offset under the header towards the header height after a fling.
internal suspend fun settleHeaderOffset(underHeaderOffset: Float, headerHeight: Float, onOffsetChanged: (Float) -> Unit) =
    animate(underHeaderOffset, headerHeight) { value, _ ->
        onOffsetChanged(value)
    }
