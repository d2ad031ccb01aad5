package com.allevan.onetrust.recipe

import content.recipe.ConfigurationHolder

/**
 * Holds the consent recipe's configuration (null until the recipe loads one); the consent manager
 * and its broadcast receivers read it.
 */
class OneTrustConfigurationHolder : ConfigurationHolder<OneTrustConfiguration>(null)
