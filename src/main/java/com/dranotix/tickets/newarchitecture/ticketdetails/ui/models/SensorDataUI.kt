/*
 * Holds roll and pitch values, both zero when not supplied.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class SensorDataUI(
    val roll: Float = 0f,
    val pitch: Float = 0f
)
