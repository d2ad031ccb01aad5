package app.recipe

import app.compat.ConfigSerializerBase

/**
 * Passes null to ConfigSerializerBase; all behaviour comes from the base class.
 */
class CoreConfigurationSerializer : ConfigSerializerBase(null) {
}
