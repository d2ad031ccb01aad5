/*
 * Bundles a SharedPreferences instance with an optional, nullable set of key strings.
 */
package datastore.migration

import android.content.SharedPreferences

class MigrationParams(
    val sharedPreferences: SharedPreferences,
    val keys: Set<String>?,
)
