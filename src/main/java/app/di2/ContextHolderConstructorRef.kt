package app.di2

import android.content.Context
import interests.ContextInterestsRecipe
import interests.InterestsConfigurationHolder

/**
 * Argument order, Context then holder, must match the shape DependencyResolverFunction kind 0
 * casts to.
 */
internal object ContextHolderConstructorRef :
    Function2<Context, InterestsConfigurationHolder, ContextInterestsRecipe> {
    override fun invoke(
        p1: Context,
        p2: InterestsConfigurationHolder
    ): ContextInterestsRecipe {
        return ContextInterestsRecipe(
            context = p1,
            interestsConfigurationHolder = p2
        )
    }
}
