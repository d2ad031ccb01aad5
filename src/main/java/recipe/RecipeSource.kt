package recipe

import content.recipe.TryContentRecipe

/**
 * A content recipe as a feature registers it under the "recipe" tag: the content manager applies
 * it to its folder (its recipe name) of each content archive that names its key.
 */
interface RecipeSource : TryContentRecipe
