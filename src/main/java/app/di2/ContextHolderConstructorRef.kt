/*
 * Builds a ContextInterestsRecipe by passing the given context and serializer straight through, as
 * an object usable wherever a two-argument factory is expected.
 */
package app.di2

import android.content.Context
import interests.ContextInterestsRecipe
import interests.InterestsConfigurationSerializer

internal object ContextHolderConstructorRef :
    Function2<Context, InterestsConfigurationSerializer, ContextInterestsRecipe> {
    override fun invoke(
        context: Context,
        serializer: InterestsConfigurationSerializer
    ): ContextInterestsRecipe {
        return ContextInterestsRecipe(
            context = context,
            serializer = serializer
        )
    }
}
