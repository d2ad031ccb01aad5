package interests

import com.allevan.leapmobile.lorroren.interests.recipe.InterestsConfiguration
import content.recipe.ConfigurationHolder

/**
 * Serializer type used by the [InterestsConfiguration] recipe.
 */
public class InterestsConfigurationSerializer : ConfigurationHolder<InterestsConfiguration>(null)
