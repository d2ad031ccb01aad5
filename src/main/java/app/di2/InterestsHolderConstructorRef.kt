package app.di2

import interests.InterestsConfigurationSerializer
import interests.InterestsRecipe

/**
 * Stateless factory that wraps the resolved configuration holder in an InterestsRecipe.
 */
internal object InterestsHolderConstructorRef : Function1<InterestsConfigurationSerializer, InterestsRecipe> {
    override fun invoke(
        p1: InterestsConfigurationSerializer
    ): InterestsRecipe {
        return InterestsRecipe(
            serializer = p1
        )
    }
}
