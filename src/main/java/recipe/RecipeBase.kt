package recipe

/**
 * Common base of the recipe keys (features, commands, search providers, content providers,
 * automations): each is a name and a version read from a recipe. It holds no state of its own, so
 * serializable keys can extend it and keep their generated serializers.
 */
abstract class RecipeBase
