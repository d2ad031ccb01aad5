/*
 * Declares the single call that persists a RegistrationData result.
 */
package app.account.registration

import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData

internal interface RegistrationDataStore {
    fun store(data: RegistrationData)
}
