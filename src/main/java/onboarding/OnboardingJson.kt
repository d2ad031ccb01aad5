package onboarding

import com.allevan.leapmobile.lorroren.onboarding.recipe.OnboardingConfiguration
import content.recipe.ConfigurationHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The onboarding recipe's state, one per container (OnboardingAssembly's singleton; the wiring
 * table builds it with no arguments): the onboarding configuration last loaded, null until one is.
 * The root layout reads it as [onboardingState].
 */
class OnboardingJson : ConfigurationHolder<OnboardingConfiguration>(null) {
    val onboardingState: MutableStateFlow<OnboardingConfiguration?> get() = state
}
