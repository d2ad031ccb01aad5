/*
 * Adapts a SensorDataManager, created and initialised once per instance, to the
 * SensorDataRepository interface, forwarding cancel and resume and exposing its data channel as a
 * Flow.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.repositories

import android.content.Context
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors.SensorDataManager
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.SensorDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class SensorDataRepositoryImpl(
    context: Context
) : SensorDataRepository {

    private val sensorDataManager = SensorDataManager(context)

    init {
        sensorDataManager.init()
    }

    override fun cancelSensor() {
        sensorDataManager.cancel()
    }

    override fun resumeSensor() {
        sensorDataManager.resume()
    }

    /**
     * receiveAsFlow reads the one channel, so with several collectors each reading reaches only
     * one of them.
     */
    override fun sensorDataFlow(): Flow<SensorData> = sensorDataManager.data.receiveAsFlow()

}
