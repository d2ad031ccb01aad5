/*
 * Placement lambda that, when invoked, runs the measurer's layout over the given measurables and
 * their already measured placeables.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import androidx.constraintlayout.compose.Measurer2

class ConfirmedAssigneeMeasureBlock(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is an extension on PlacementScope declared in Measurer2, so it is
        // reachable only inside with(measurer).
        with(measurer) {
            scope.performLayout(measurables, placeableMap)
        }
    }
}
