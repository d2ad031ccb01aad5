package app.location.support

import app.compat.ConfigurationHolder

/**
 * Passes null to the base, so no configuration is given at construction.
 */
class LocationConfigurationHolder : ConfigurationHolder<LocationConfiguration>(null)
