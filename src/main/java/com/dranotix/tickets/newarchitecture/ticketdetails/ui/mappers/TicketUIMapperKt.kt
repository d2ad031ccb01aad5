/*
 * Converts sensor data into its UI model by copying roll and pitch one to one, with no scaling or
 * checks.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI

fun SensorData.toSensorDataUI(): SensorDataUI =
    SensorDataUI(
        roll = roll,
        pitch = pitch
    )
