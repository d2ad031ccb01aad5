/*
 * Keeps one random UUID in private SharedPreferences, creating and storing it on first read. After
 * clearUniqueId, the next read makes a new one.
 */
package com.dranotix.authenticationsdk.internal.configuration.domain

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

internal class UniqueIdGenerator(applicationContext: Context) {
    private val sharedPreferences: SharedPreferences =
        applicationContext.getSharedPreferences("NON_SENSITIVE_USER_DETAILS", Context.MODE_PRIVATE)

    val uniqueId: String
        get() = sharedPreferences.getString(UUID_VALUE, null) ?: saveUniqueIdWhenAbsent()

    private fun saveUniqueIdWhenAbsent(): String {
        val uuid = UUID.randomUUID().toString()

        sharedPreferences
            .edit()
            .putString(UUID_VALUE, uuid)
            .apply()
        return uuid
    }

    fun clearUniqueId() {
        sharedPreferences
            .edit()
            .remove(UUID_VALUE)
            .apply()
    }

    companion object {
        private const val UUID_VALUE = "UUID_VALUE"
    }
}
