/*
 * Holds per-action eligibility strings, serializable through both kotlinx.serialization and Java
 * serialization; cancel and edit count as available unless marked unavailable.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

@kotlinx.serialization.Serializable
data class AssignEligibility(
    val cancel: String?,
    val edit: String?,
    val reassign: String?
) : Serializable {
    fun isCancelAvailable(): Boolean {
        // A null value counts as available, and case is ignored, so "not available" also blocks
        // the action.
        return !cancel.equals(NOT_AVAILABLE, ignoreCase = true)
    }

    fun isEditAvailable(): Boolean {
        return !edit.equals(NOT_AVAILABLE, ignoreCase = true)
    }

    companion object {
        private const val serialVersionUID: Long = -107L
        private const val NOT_AVAILABLE = "NOT AVAILABLE"
    }
}
