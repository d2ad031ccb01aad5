package registration

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey

/** The registration screen's feature key (the registration fragment's companion). */
object RegistrationFragmentCompanion {
    val key = FeatureKey("Pelvalia.Registration", 1)
}
