/*
 * Contract for getting or resetting the DeviceSession of a project.
 */
package app.account3

import com.allevan.leapmobile.pelvalia.models.DeviceSession

interface DeviceSessionManager {

    fun getSession(project: String): DeviceSession
    fun resetSession(project: String)
}
