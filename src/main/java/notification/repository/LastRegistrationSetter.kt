package notification.repository

import app.storage3.LocalStorage
import com.allevan.leapmobile.core.notification.repository.Registration

/**
 * Stores the new registration as given; storage and oldValue are ignored.
 */
object LastRegistrationSetter : Function3<LocalStorage, Registration?, Registration?, Registration?> {
    override fun invoke(
        storage: LocalStorage,
        oldValue: Registration?,
        value: Registration?
    ): Registration? = value
}
