package com.dranotix.tickets.newarchitecture.util

/**
 * Boolean settings by name (SharedPreferencesManager reads them from the "Configuration" store).
 */
interface PreferencesProvider {
    fun get(name: String): Boolean
}
