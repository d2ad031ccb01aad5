/*
 * Declares the Room data-access contract for schedule items: a batch insert that aborts on a
 * clashing primary key, lookup by activity ordered by id, lookup by id, and caller-built raw
 * queries.
 */
package app.schedule.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

@Dao
interface ScheduleItemDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAll(entities: ArrayList<ScheduleItemEntity>)

    @Query(
        """
        SELECT *
        FROM ScheduleItemEntity
        WHERE activityId = :activityId
        ORDER BY id
        """
    )
    fun getItemsForActivity(activityId: Long): List<ScheduleItemEntity>

    @Query("SELECT * FROM ScheduleItemEntity WHERE id = :id LIMIT 1")
    fun getItemById(id: Long): ScheduleItemEntity?

    @RawQuery
    fun getItemsForQuery(query: SupportSQLiteQuery): List<ScheduleItemEntity>
}
