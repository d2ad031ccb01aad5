/*
 * Stores and loads StageEntity rows through Room's blocking helpers. getStage runs a
 * StageByIdQuery on a read-only connection outside a transaction and casts the result to a
 * nullable entity. saveStages hands the whole list to the single StageInsertionAdapter on a
 * writable connection inside one transaction. The adapter supplies the INSERT text, and bind fills
 * its seven placeholders for each entity.
 */
package app.stage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import converters.Converters

internal class StageRepositoryImpl(
    private val database: RoomDatabase,
): StageRepository {
    private val insertionAdapter = StageInsertionAdapter()
    override fun getStage(id: Long): StageEntity? {
        return performBlocking(database, true, false, StageByIdQuery(id, this)) as StageEntity?
    }
    override fun saveStages(stages: ArrayList<StageEntity>) {
        // Running inside a transaction means an exception from any row, such as a duplicate id,
        // leaves the batch uncommitted.
        performBlocking(database,false,true) { connection ->
            insertionAdapter.insert(connection, stages)
        }
    }

    class StageInsertionAdapter : EntityInsertAdapter<StageEntity>() {
        /**
         * Bind indexes 1 to 7 must follow the column order in createQuery's INSERT; nullable fields are
         * bound as SQL NULL through bindNull.
         */
        override fun bind(statement: SQLiteStatement, entity: StageEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            val subtitle = entity.subtitle
            if (subtitle == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, subtitle)
            }
            // Each list is flattened into one text column by Converters.listToString.
            statement.bindText(4, Converters.listToString(entity.photos))
            statement.bindText(5, Converters.listToString(entity.tags))
            val stageDetailLink = entity.stageDetailLink
            if (stageDetailLink == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, stageDetailLink)
            }
            val stageOrder = entity.stageOrder
            if (stageOrder == null) {
                statement.bindNull(7)
                // The order column is the last one bound, so after binding NULL there is nothing
                // left to do.
                return
            }
            statement.bindLong(7, stageOrder.toLong())
        }

        override fun createQuery(): String {
            // OR ABORT makes an existing id raise a constraint error instead of replacing the
            // stored row.
            return "INSERT OR ABORT INTO `StageEntity` (`id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder`) VALUES (?,?,?,?,?,?,?)"
        }
    }

    companion object {
        /**
         * No converter classes are reported, because bind calls Converters directly.
         */
        fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
