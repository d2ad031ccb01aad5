/*
 * Implements PerformerDao with hand-written SQL on a Room database, running each call through
 * performBlocking on one of its connections. The three reads run read-only and pass every row
 * through mapRow, which finds columns by name. The batch insert runs in a writable transaction
 * through insertAdapter, whose bind fills the same seven columns. The photos and tags lists go
 * through Converters in both directions, so the text written by bind must be the form that mapRow
 * reads back.
 */
package app.performer

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import converters.Converters

class PerformerDaoImpl(val database: RoomDatabase) : PerformerDao {
    /**
     * Built once per DAO. The placeholder order in createQuery (id, name, subtitle, description,
     * order, photos, tags) is the index order that bind uses, so adding a column means changing
     * both in step.
     */
    val insertAdapter: EntityInsertAdapter<PerformerEntity>
    init {
        this.insertAdapter = object : EntityInsertAdapter<PerformerEntity>() {
            override fun createQuery(): String {
                return "INSERT OR ABORT INTO `PerformerEntity` (`id`,`name`,`subtitle`,`description`,`order`,`photos`,`tags`) VALUES (?,?,?,?,?,?,?)"
            }

            override fun bind(statement: SQLiteStatement, entity: PerformerEntity) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.name)
                val subtitle = entity.subtitle
                // Nullable fields bind SQL NULL rather than text, so mapRow's isNull check reads
                // them back as null.
                if (subtitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, subtitle)
                }
                val description = entity.description
                if (description == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, description)
                }
                val order = entity.order
                if (order == null) {
                    statement.bindNull(5)
                } else {
                    // The Int order widens to a long here, and mapRow narrows it back with toInt.
                    statement.bindLong(5, order.toLong())
                }
                statement.bindText(6, Converters.listToString(entity.photos))
                statement.bindText(7, Converters.listToString(entity.tags))
            }
        }
    }

    override fun replaceAll(invoker: ArrayList<PerformerEntity>): Unit {
        // Runs writable and inside a transaction. OR ABORT makes a row whose id already exists
        // fail with a constraint error, and that error undoes the rows of this batch that were
        // inserted before it.
        performBlocking(
            this.database,
            false,
            true,
        ) { _connection ->
            insertAdapter.insert(_connection, invoker)
        }
    }

    override fun findById(performerId: String): PerformerEntity? {
        return performBlocking(
            this.database,
            true,
            false,
        ) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM PerformerEntity WHERE id = ?")
            try {
                _stmt.bindText(1, performerId)
                // At most one row is read, because id is the primary key; when nothing matches,
                // the result is null.
                if (_stmt.step()) mapRow(_stmt) else null
            } finally {
                // Closed in finally, so the statement is released even when mapRow throws on a
                // missing column.
                _stmt.close()
            }
        }
    }

    override fun search(filter: SupportSQLiteQuery): List<PerformerEntity> {
        // Copies the caller's query into Room's form, so its SQL and its argument binding can run
        // against a statement on a Room connection.
        val query = RoomSQLiteQuery.copyFrom(filter).toRoomRawQuery()
        val sql = query.sql
        return performBlocking(
            this.database,
            true,
            false,
        ) { _connection ->
            val _stmt = _connection.prepare(sql)
            try {
                // Puts the filter's arguments on the prepared statement before the first step;
                // without this, every placeholder stays unbound.
                query.getBindingFunction().invoke(_stmt)
                val _result = mutableListOf<PerformerEntity>()
                while (_stmt.step()) {
                    _result.add(mapRow(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAll(): List<PerformerEntity> {
        return performBlocking(
            this.database,
            true,
            false,
        ) { _connection ->
            val _stmt = _connection.prepare("SELECT * FROM PerformerEntity")
            try {
                val _result = mutableListOf<PerformerEntity>()
                while (_stmt.step()) {
                    _result.add(mapRow(_stmt))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Reads a row by column name; nullable columns missing from the result read as null.
    fun mapRow(statement: SQLiteStatement): PerformerEntity {
        // getColumnIndex gives -1 for a column the result lacks. For example, a search that
        // selects only id and name gets -1 for photos and throws below, while a missing subtitle
        // only reads as null.
        val idIndex = getColumnIndex(statement, "id")
        val nameIndex = getColumnIndex(statement, "name")
        val subtitleIndex = getColumnIndex(statement, "subtitle")
        val descriptionIndex = getColumnIndex(statement, "description")
        val orderIndex = getColumnIndex(statement, "order")
        val photosIndex = getColumnIndex(statement, "photos")
        val tagsIndex = getColumnIndex(statement, "tags")
        if (idIndex == -1) {
            throw IllegalStateException("Missing column 'id' for a NON-NULL value, column not found in result.")
        }
        val id = statement.getText(idIndex)
        if (nameIndex == -1) {
            throw IllegalStateException("Missing column 'name' for a NON-NULL value, column not found in result.")
        }
        val name = statement.getText(nameIndex)
        var subtitle = if (subtitleIndex == -1 || statement.isNull(subtitleIndex)) null else statement.getText(subtitleIndex)
        var description = if (descriptionIndex == -1 || statement.isNull(descriptionIndex)) null else statement.getText(descriptionIndex)
        // A stored order of 3 comes back as the long 3 and turns into the Int 3; a NULL or an
        // absent column gives null.
        var order = if (orderIndex == -1 || statement.isNull(orderIndex)) null else statement.getLong(orderIndex).toInt()
        if (photosIndex == -1) {
            throw IllegalStateException("Missing column 'photos' for a NON-NULL value, column not found in result.")
        }
        val photos = Converters.stringToList(statement.getText(photosIndex))
        if (tagsIndex == -1) {
            throw IllegalStateException("Missing column 'tags' for a NON-NULL value, column not found in result.")
        }
        val tags = Converters.stringToList(statement.getText(tagsIndex))
        return PerformerEntity(id, name, subtitle, description, order, photos, tags)
    }

    companion object {
        /**
         * Lists no type converters for Room to supply, because bind and mapRow call Converters
         * directly.
         */
        fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
