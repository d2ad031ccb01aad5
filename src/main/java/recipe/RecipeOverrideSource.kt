package recipe

import content.recipe.AssetOverrides

/**
 * The same recipe as a feature registers it under the "recipeOverride" tag: it reads its folder
 * from the app's own assets (the overrides copy) instead of a content archive.
 */
interface RecipeOverrideSource : RecipeSource, AssetOverrides
