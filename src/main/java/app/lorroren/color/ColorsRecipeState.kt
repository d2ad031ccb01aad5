package app.lorroren.color

import compat.StateBase

/**
 * Passes null to StateBase. It serves as state for ColorsRecipe and ColorsFileRecipe.
 */
class ColorsRecipeState : StateBase(null)
