/*
 * Declares four step states, OFF then STEP_1 to STEP_3, in that order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

enum class Stepper {
    OFF, STEP_1, STEP_2, STEP_3
}
