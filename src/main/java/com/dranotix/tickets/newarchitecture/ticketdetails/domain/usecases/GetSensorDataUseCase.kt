package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository
import kotlinx.coroutines.flow.Flow

/**
 * The device orientation readings for the ticket's holographic overlay, with pause and resume of
 * the sensors.
 */
class GetSensorDataUseCase(
    private val sensorDataRepository: SensorDataRepository
) {
    operator fun invoke(): Flow<SensorData> = sensorDataRepository.sensorDataFlow()

    fun cancelSensor() = sensorDataRepository.cancelSensor()

    fun resumeSensor() = sensorDataRepository.resumeSensor()
}
