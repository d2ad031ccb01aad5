package com.dranotix.tickets.datastore.file

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.io.IOException

/*
 * This class purpose is to migrate the tickets cached files from the default application data
 * directory to the SDK cache directory.
 */
class CacheMigrationImpl : CacheMigration {
    override fun migrate(context: Context) {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val version = prefs.getInt("psdk_cache_version", 0)

        // Only version 0 migrates; once 1 is stored the copy never runs again.
        if (version == 0) {
            migrateToVersionOne(context, prefs)
        }
    }

    private fun migrateToVersionOne(context: Context, prefs: SharedPreferences) {
        val fileHelper: FileHelper = FileHelperImpl(context)
        val defaultPath = context.filesDir.path
        val newPath = fileHelper.getPDSKCachePath()
        val defaultCacheDirectory = File(defaultPath)
        val newCacheDirectory = File(newPath)

        try {
            fileHelper.copyDirectory(defaultCacheDirectory, newCacheDirectory)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        // Update cache prefs version
        val editor = prefs.edit()
        // Written even when the copy threw, so a failed migration is not retried.
        editor.putInt("psdk_cache_version", 1)
        editor.apply()
    }
}
