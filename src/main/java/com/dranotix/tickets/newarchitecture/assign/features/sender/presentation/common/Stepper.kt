/*
 * Draws a progress bar of three equal-width segments with gaps between them. Segments up to the
 * current step use the theme's primary colour, and the rest use a fixed hex colour.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
fun Stepper(state: Stepper, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // Index of the last highlighted segment; -1 highlights none
        val currentStep = when (state) {
            Stepper.OFF -> -1
            Stepper.STEP_1 -> 0
            Stepper.STEP_2 -> 1
            Stepper.STEP_3 -> 2
        }
        // Highlights each segment at or below currentStep; e.g. STEP_2 gives currentStep 1, so
        // segments 0 and 1 are primary and segment 2 is not.
        for (step in 0..2) {
            val color = if (step <= currentStep) {
                AssignTheme.colors.primary
            } else {
                Color(android.graphics.Color.parseColor("#d6d6d6"))
            }
            // weight(1f) gives each 5 dp-high segment an equal share of the width left after the
            // gaps.
            Spacer(
                modifier = Modifier
                    .background(color)
                    .height(5.dp)
                    .weight(1f)
            )
            // Adds gaps only between segments, which gives two 3 dp gaps and none after the last
            // segment.
            if (step < 2) Spacer(modifier = Modifier.width(3.dp))
        }
    }
}
