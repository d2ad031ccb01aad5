package com.allevan.lorroren.onboarding

import com.allevan.core.data.KiboSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The number of pages of the `onboarding` sequence and the page currently shown.
 */
@Serializable
data class OnboardingSequence(var numberOfPages: Int, var currentPage: Int) : KiboSerializable<OnboardingSequence> {
    /**
     * Returns the generated serializer, so the sequence can be encoded through KiboSerializable.
     */
    override fun serializer(): KSerializer<OnboardingSequence> = OnboardingSequence.serializer()
}
