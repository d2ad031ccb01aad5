package app.di2

import interests.InterestsConfigurationHolder
import interests.InterestsRecipe

/**
 * Stateless factory that wraps the resolved configuration holder in an InterestsRecipe.
 */
internal object InterestsHolderConstructorRef : Function1<InterestsConfigurationHolder, InterestsRecipe> {
    override fun invoke(
        p1: InterestsConfigurationHolder
    ): InterestsRecipe {
        return InterestsRecipe(
            interestsConfiguration = p1
        )
    }
}
