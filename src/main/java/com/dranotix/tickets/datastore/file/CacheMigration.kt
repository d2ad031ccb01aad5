package com.dranotix.tickets.datastore.file

import android.content.Context

/**
 * Moves the SDK's cached files to where this version keeps them; run once per install.
 */
interface CacheMigration {
    fun migrate(context: Context)
}
