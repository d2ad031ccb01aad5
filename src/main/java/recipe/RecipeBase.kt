package recipe

/**
 * Base of the keys that name a recipe part by name and version (commands, features, conditions,
 * automations, content recipes ...). It holds no state of its own, so a serializable key
 * subclass serializes only its own fields.
 */
abstract class RecipeBase
