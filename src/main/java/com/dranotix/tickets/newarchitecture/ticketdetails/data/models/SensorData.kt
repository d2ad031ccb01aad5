package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

/**
 * One device orientation reading, in radians: roll (around the long axis) and pitch (tilt
 * forward or back), as SensorManager.getOrientation gives them.
 */
data class SensorData(
    val roll: Float,
    val pitch: Float,
)
