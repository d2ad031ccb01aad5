/*
 * Holds one process-wide mutable set of key strings, shared by every caller.
 */
package datastore.migration

object MigrationRegistry {

    val migratedKeys = mutableSetOf<String>()
}
