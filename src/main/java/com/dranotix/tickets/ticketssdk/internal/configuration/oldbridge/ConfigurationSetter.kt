/*
 * Supplies the ApigeeSetter for a context; the one implementation shown ignores the context and
 * returns the ConfigManager instance.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context

import com.dranotix.tickets.login.ConfigManager

interface ConfigurationSetter {
    fun getConfigurator(context: Context): ApigeeSetter

    class OldConfigurationHolder : ConfigurationSetter {
        override fun getConfigurator(context: Context): ApigeeSetter = ConfigManager.getInstance()
    }
}
