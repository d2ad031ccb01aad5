package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

/**
 * Makes the ConfigurationSetter that hands the fetched configuration to the SDK's configuration
 * holder; the old-bridge factory answers the one kept by ConfigManager.
 */
interface ConfigurationAbstractFactory {
    fun createConfigurationFactory(): ConfigurationSetter

    class OldConfigurationFactory : ConfigurationAbstractFactory {
        override fun createConfigurationFactory(): ConfigurationSetter =
            ConfigurationSetter.OldConfigurationHolder()
    }
}
