package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import kotlinx.coroutines.flow.Flow

/**
 * Device orientation readings for the ticket details screen; the sensors can be paused and
 * resumed.
 */
interface SensorDataRepository {
    fun cancelSensor()

    fun resumeSensor()

    fun sensorDataFlow(): Flow<SensorData>
}
