package registration2

import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationConfiguration
import compat.BaseState

/**
 * Starts with no configuration until a load fills it in.
 */
class RegistrationState : BaseState<RegistrationConfiguration>(null)
