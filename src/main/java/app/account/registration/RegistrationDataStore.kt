package app.account.registration

import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationData

interface RegistrationDataStore {
    fun store(data: RegistrationData)
}
