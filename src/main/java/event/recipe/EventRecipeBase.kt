package event.recipe

import app.compat.CompatBase

/**
 * Passes null to CompatBase and adds no members of its own.
 */
class EventRecipeBase: CompatBase(null)
