/*
 * Declares Room access to ContentActivityEntity rows: a batch insert, lookup by id, a full read
 * and a caller-built query.
 */
package activity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ContentActivityDao {
    /**
     * Only inserts; the implementation uses INSERT OR ABORT, so an existing id fails the call.
     */
    @Insert
    fun replaceAll(items: ArrayList<ContentActivityEntity>)

    @Query("SELECT * FROM ContentActivityEntity WHERE id = :id")
    fun getById(id: Long): ContentActivityEntity?

    @Query("SELECT * FROM ContentActivityEntity")
    fun getAll(): List<ContentActivityEntity>

    /**
     * The caller's query must return columns named after the entity's fields.
     */
    @RawQuery
    fun getFiltered(filter: SupportSQLiteQuery): List<ContentActivityEntity>
}
