package recipeset

import com.allevan.leapmobile.core.content.recipe.ContentRecipeInfo
import com.allevan.leapmobile.core.content.recipe.ContentRecipeKey
import content.recipe.ContentRecipe

/** The keys of these recipes. */
fun Iterable<ContentRecipe>.toKeySet(): Set<ContentRecipeKey> = mapTo(LinkedHashSet()) { it.key }

/** The recipes whose key is one of [infos] (by name and version). */
fun Iterable<ContentRecipe>.filterByKeys(infos: Set<ContentRecipeInfo>): Set<ContentRecipe> =
    filterTo(LinkedHashSet()) { it.key.info in infos }
