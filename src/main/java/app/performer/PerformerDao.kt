/*
 * Declares the storage operations on performers: inserting a batch, looking one up by id, running
 * a caller-built query and listing every row.
 */
package app.performer

import androidx.sqlite.db.SupportSQLiteQuery

interface PerformerDao {
    fun replaceAll(entities: ArrayList<PerformerEntity>)

    fun findById(performerId: String): PerformerEntity?

    fun search(filter: SupportSQLiteQuery): List<PerformerEntity>

    fun getAll(): List<PerformerEntity>
}
