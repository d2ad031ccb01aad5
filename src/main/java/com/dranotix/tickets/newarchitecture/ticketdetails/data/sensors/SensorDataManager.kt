/*
 * Turns gravity and magnetic-field sensor readings into device roll and pitch, and queues each
 * result on an unbounded channel for a consumer to read. Calling init or resume registers this
 * object as the listener for both sensors, and a flag stops a second registration. Calling cancel
 * unregisters it and clears the flag, so a later resume registers again. Each event stores the
 * latest reading of its sensor type, and once both types have arrived, every event computes a new
 * orientation and sends it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import kotlinx.coroutines.channels.Channel

internal class SensorDataManager(context: Context) : SensorEventListener {
    /**
     * With unlimited capacity, trySend does not fail for lack of room, and values stay queued
     * until they are read.
     */
    val data: Channel<SensorData> = Channel(Channel.UNLIMITED)
    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * These hold the latest reading of each type and stay null until the first event arrives;
     * cancel does not clear them, so readings from before cancel are still used after resume.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    private var isListening = false

    private fun registerListeners() {
        if (isListening) {
            Log.d("SensorDataManager", "Already listening, skipping registration")
            return
        }

        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI)
        isListening = true
    }

    fun cancel() {
        Log.d("SensorDataManager", "cancel")
        sensorManager.unregisterListener(this)
        isListening = false
    }

    fun init() {
        Log.d("SensorDataManager", "init")
        registerListeners()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_GRAVITY) {
            gravity = event.values
        }
        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }

        gravity?.let { grav ->
            geomagnetic?.let { geo ->
                val r = FloatArray(9)
                val i = FloatArray(9)
                // When this returns false, no value is sent for this event.
                val isRotationMatrixAvailable = SensorManager.getRotationMatrix(r, i, grav, geo)

                if (isRotationMatrixAvailable) {
                    val orientation = FloatArray(3)
                    SensorManager.getOrientation(r, orientation)
                    // getOrientation fills azimuth, pitch and roll in radians at indexes 0, 1 and
                    // 2; azimuth is dropped.
                    data.trySend(
                        SensorData(
                            roll = orientation[2],
                            pitch = orientation[1]
                        )
                    )
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    fun resume() {
        Log.d("SensorDataManager", "resume")
        registerListeners()
    }
}
