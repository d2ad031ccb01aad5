/*
 * This single-argument factory object builds an InterestsRecipe from the given serializer, which
 * makes it usable wherever a Function1 of those types is expected.
 */
package app.di2

import interests.InterestsConfigurationSerializer
import interests.InterestsRecipe

internal object InterestsHolderConstructorRef : Function1<InterestsConfigurationSerializer, InterestsRecipe> {
    override fun invoke(
        serializer: InterestsConfigurationSerializer
    ): InterestsRecipe {
        return InterestsRecipe(
            serializer = serializer
        )
    }
}
