/*
 * Places the measured children: the placement callback forwards its scope, along with the stored
 * measurables and placeable map, to measurer.performLayout, so placement uses the values captured
 * when this object was built.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.constraintlayout.compose.Measurer2
import e3.w1_2
import kotlin.jvm.internal.Lambda

// Extracted lambda from DependantSection
class ConstraintLayoutMeasure(
    private val measurer: Measurer2,
    private val measurables: List<*>,
    private val placeableMap: Map<*, *>
) : Lambda<Unit>(1), Function1<w1_2.a_2, Unit> {
    override fun invoke(placementScope: w1_2.a_2) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
