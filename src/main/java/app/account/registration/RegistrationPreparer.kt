/*
 * A suspending contract that turns registration layout data into a PrepareResult for opening
 * registration.
 */
package app.account.registration

import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import net.rentarex.PrepareResult

interface RegistrationPreparer {
    suspend fun prepareForRegistration(data: RegistrationLayoutData): PrepareResult
}
