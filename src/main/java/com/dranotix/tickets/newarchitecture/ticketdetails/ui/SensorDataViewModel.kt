/*
 * Gives the UI sensor readings as a StateFlow and ties the sensor to lifecycle events. The use
 * case's readings are mapped to UI models and shared in viewModelScope. onPause and onCleared
 * cancel the sensor, and onResume resumes it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetSensorDataUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.toSensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class SensorDataViewModel(
    private val getSensorDataUseCase: GetSensorDataUseCase,
) : ViewModel() {
    /**
     * Eager sharing starts collecting as soon as the ViewModel is created. An empty SensorDataUI
     * is shown until the first mapped reading arrives, and null readings or readings that map to
     * null are skipped.
     */
    val sensorData: StateFlow<SensorDataUI> =
        getSensorDataUseCase()
        .filterNotNull()
        .mapNotNull { it.toSensorDataUI() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            SensorDataUI(),
        )

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops the sensor when the ViewModel is destroyed, even without a
        // preceding onPause.
        getSensorDataUseCase.cancelSensor()
    }

    fun onPause() {
        getSensorDataUseCase.cancelSensor()
    }

    fun onResume() {
        getSensorDataUseCase.resumeSensor()
    }
}
