package interests

import app.compat.ConfigurationSerializer

/**
 * Serializer type used by the [InterestsConfiguration] recipe.
 */
public class InterestsConfigurationSerializer : ConfigurationSerializer(null)
