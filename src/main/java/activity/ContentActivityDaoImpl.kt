/*
 * Maps ContentActivityEntity objects to and from rows of the ContentActivityEntity table,
 * implementing ContentActivityDao over a RoomDatabase. Writes go through one insert adapter built
 * in init, whose SQL fixes the column order that its bind step follows. Reads prepare a statement,
 * step through the rows, build entities and close the statement in finally. Every call runs inside
 * performBlocking, which blocks the caller until the connection work is done: queries on read-only
 * connections, inserts in a transaction. Photos and tags pass through Converters as text in both
 * directions, and all three readers apply the same rules for missing columns and NULLs.
 */
package activity

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import converters.Converters

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION","REDUNDANT_PROJECTION"])
class ContentActivityDaoImpl(
    __db: RoomDatabase
) : ContentActivityDao {
    /**
     * Database whose connections every method borrows through performBlocking.
     */
    val `__db`: RoomDatabase

    /**
     * Insert logic created once in init and shared by every replaceAll call.
     */
    val `__insertAdapterOfContentActivityEntity`: EntityInsertAdapter<ContentActivityEntity>
    init {
        this.`__db` = `__db`
        // The adapter supplies the SQL and the per-entity binding; EntityInsertAdapter prepares
        // the statement and runs it for each item.
        this.`__insertAdapterOfContentActivityEntity` = object :
                EntityInsertAdapter<ContentActivityEntity>() {
            // OR ABORT makes a row whose id already exists fail the statement instead of replacing
            // it; the column list order defines bind positions 1 to 7 below.
            protected override fun createQuery(): String {
                return "INSERT OR ABORT INTO `ContentActivityEntity` (`id`,`name`,`subtitle`,`description`,`photos`,`tags`,`activityOrder`) VALUES (?,?,?,?,?,?,?)"
            }

            protected override fun bind(statement: SQLiteStatement,
                    entity: ContentActivityEntity) {
                // id is bound as given, so the caller chooses every primary key; no value is
                // generated here.
                statement.bindLong(1, entity.`id`)
                statement.bindText(2, entity.`name`)
                // Absent optional fields are bound as SQL NULL, which the readers turn back into
                // null.
                val _tmpSubtitle: String? = entity.`subtitle`
                if (_tmpSubtitle == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpSubtitle)
                }
                val _tmpDescription: String? = entity.`description`
                if (_tmpDescription == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpDescription)
                }
                // Lists are stored as text through Converters and parsed back with
                // Converters.stringToList on read.
                statement.bindText(5, Converters.listToString(entity.`photos`))
                statement.bindText(6, Converters.listToString(entity.`tags`))
                // Widening Int to Long loses nothing, unlike the toInt applied on read.
                val _tmpActivityOrder: Int? = entity.`activityOrder`
                if (_tmpActivityOrder == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmpActivityOrder.toLong())
                }
            }
        }
    }

    /**
     * Only inserts: no rows are deleted first, so existing rows stay and an item whose id is
     * already stored makes the insert abort.
     */
    public override fun replaceAll(items: ArrayList<ContentActivityEntity>) {
        // Arguments false, true request a writable connection inside a transaction, so an abort
        // part-way rolls back the items of this call that were already inserted.
        performBlocking(this.`__db`, false, true) { _connection ->
            this.`__insertAdapterOfContentActivityEntity`.insert(_connection, items)
        }
    }

    /**
     * Returns the row with this id, or null when no row matches.
     */
    public override fun getById(id: Long): ContentActivityEntity? {
        val _sql: String = "SELECT * FROM ContentActivityEntity WHERE id = ?"
        // Read-only and without a transaction, since the method runs one SELECT.
        return performBlocking(this.`__db`, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Placeholders are numbered from 1; the single ? takes the id.
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            try {
                // Indexes are resolved by column name once before stepping; -1 means the result
                // has no such column.
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfSubtitle: Int = getColumnIndex(_stmt, "subtitle")
                val _columnIndexOfDescription: Int = getColumnIndex(_stmt,
                        "description")
                val _columnIndexOfPhotos: Int = getColumnIndex(_stmt, "photos")
                val _columnIndexOfTags: Int = getColumnIndex(_stmt, "tags")
                val _columnIndexOfActivityOrder: Int = getColumnIndex(_stmt,
                        "activityOrder")
                // Only the first step is read; id is the primary key, so at most one row can
                // match.
                val _result: ContentActivityEntity?
                if (_stmt.step()) {
                    val _tmpId: Long
                    // A missing id column yields 0 instead of failing, unlike name, photos and
                    // tags.
                    if (_columnIndexOfId == -1) {
                        _tmpId = 0
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpName: String
                    // error throws IllegalStateException, so a result lacking a non-null column
                    // aborts the whole read.
                    if (_columnIndexOfName == -1) {
                        error("Missing column 'name' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    // For optional fields, a missing column and a stored NULL both yield null.
                    val _tmpSubtitle: String?
                    if (_columnIndexOfSubtitle == -1 || _stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpDescription: String?
                    if (_columnIndexOfDescription == -1 || _stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotos: List<String>
                    // Photos must be present; the stored text is parsed back into a list by
                    // Converters.
                    if (_columnIndexOfPhotos == -1) {
                        error("Missing column 'photos' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpPhotos = Converters.stringToList(_stmt.getText(_columnIndexOfPhotos))
                    }
                    val _tmpTags: List<String>
                    if (_columnIndexOfTags == -1) {
                        error("Missing column 'tags' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpTags = Converters.stringToList(_stmt.getText(_columnIndexOfTags))
                    }
                    val _tmpActivityOrder: Int?
                    if (_columnIndexOfActivityOrder == -1 || _stmt.isNull(_columnIndexOfActivityOrder)) {
                        _tmpActivityOrder = null
                    } else {
                        // toInt keeps only the low 32 bits: a stored 4294967301 reads back as 5.
                        _tmpActivityOrder = _stmt.getLong(_columnIndexOfActivityOrder).toInt()
                    }
                    _result = ContentActivityEntity(_tmpId, _tmpName, _tmpSubtitle,
                            _tmpDescription, _tmpPhotos, _tmpTags, _tmpActivityOrder)
                } else {
                    // step returned false, so no row matched and null is returned rather than an
                    // error.
                    _result = null
                }
                return@performBlocking _result
            } finally {
                // Runs on both return and exception, so the statement is released before
                // performBlocking gives the connection back.
                _stmt.close()
            }
        }
    }

    /**
     * Returns every row; an empty table gives an empty list.
     */
    public override fun getAll(): List<ContentActivityEntity> {
        val _sql: String = "SELECT * FROM ContentActivityEntity"
        // Without ORDER BY, SQLite returns rows in no guaranteed order; activityOrder is not
        // applied here.
        return performBlocking(this.`__db`, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndex(_stmt, "name")
                val _columnIndexOfSubtitle: Int = getColumnIndex(_stmt, "subtitle")
                val _columnIndexOfDescription: Int = getColumnIndex(_stmt,
                        "description")
                val _columnIndexOfPhotos: Int = getColumnIndex(_stmt, "photos")
                val _columnIndexOfTags: Int = getColumnIndex(_stmt, "tags")
                val _columnIndexOfActivityOrder: Int = getColumnIndex(_stmt,
                        "activityOrder")
                // Rows are appended in the order step yields them.
                val _result: MutableList<ContentActivityEntity> = mutableListOf()
                // step returns false after the last row, ending the loop; the column indexes found
                // above serve every row.
                while (_stmt.step()) {
                    val _item: ContentActivityEntity
                    val _tmpId: Long
                    if (_columnIndexOfId == -1) {
                        _tmpId = 0
                    } else {
                        _tmpId = _stmt.getLong(_columnIndexOfId)
                    }
                    val _tmpName: String
                    if (_columnIndexOfName == -1) {
                        error("Missing column 'name' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpSubtitle: String?
                    if (_columnIndexOfSubtitle == -1 || _stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpDescription: String?
                    if (_columnIndexOfDescription == -1 || _stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpPhotos: List<String>
                    if (_columnIndexOfPhotos == -1) {
                        error("Missing column 'photos' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpPhotos = Converters.stringToList(_stmt.getText(_columnIndexOfPhotos))
                    }
                    val _tmpTags: List<String>
                    if (_columnIndexOfTags == -1) {
                        error("Missing column 'tags' for a NON-NULL value, column not found in result.")
                    } else {
                        _tmpTags = Converters.stringToList(_stmt.getText(_columnIndexOfTags))
                    }
                    val _tmpActivityOrder: Int?
                    if (_columnIndexOfActivityOrder == -1 || _stmt.isNull(_columnIndexOfActivityOrder)) {
                        _tmpActivityOrder = null
                    } else {
                        _tmpActivityOrder = _stmt.getLong(_columnIndexOfActivityOrder).toInt()
                    }
                    _item = ContentActivityEntity(_tmpId, _tmpName, _tmpSubtitle,
                            _tmpDescription, _tmpPhotos, _tmpTags, _tmpActivityOrder)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs a caller-built query with its SQL and arguments as given, so the result must include
     * the required columns or the read throws.
     */
    public override fun getFiltered(filter: SupportSQLiteQuery): List<ContentActivityEntity> {
        // copyFrom takes the caller's SQL and bound arguments into a RoomSQLiteQuery, then
        // converts it to a RoomRawQuery that can bind to the driver statement.
        val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(filter).toRoomRawQuery()
        val _sql: String = _rawQuery.sql
        return performBlocking(this.`__db`, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Binding must come after prepare and before the first step, since the values fill the
            // placeholders of the prepared SQL.
            _rawQuery.getBindingFunction().invoke(_stmt)
            try {
                val _result: MutableList<ContentActivityEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ContentActivityEntity
                    // Mapping is delegated per row, so column names are looked up again for each
                    // row.
                    _item = readContentActivityEntity(_stmt)
                    _result.add(_item)
                }
                return@performBlocking _result
            } finally {
                _stmt.close()
            }
        }
    }

    // Builds an entity from the current row of a raw query; columns are looked up by name.
    fun readContentActivityEntity(statement: SQLiteStatement): ContentActivityEntity {
        // getColumnIndex returns -1 for a name absent from the result; for example, a query
        // selecting only id and name leaves photos at -1 and the read fails below.
        val _columnIndexOfId: Int = getColumnIndex(statement, "id")
        val _columnIndexOfName: Int = getColumnIndex(statement, "name")
        val _columnIndexOfSubtitle: Int = getColumnIndex(statement, "subtitle")
        val _columnIndexOfDescription: Int = getColumnIndex(statement, "description")
        val _columnIndexOfPhotos: Int = getColumnIndex(statement, "photos")
        val _columnIndexOfTags: Int = getColumnIndex(statement, "tags")
        val _columnIndexOfActivityOrder: Int = getColumnIndex(statement,
                "activityOrder")
        val _tmpId: Long
        // As in the other readers, no id column gives 0.
        if (_columnIndexOfId == -1) {
            _tmpId = 0
        } else {
            _tmpId = statement.getLong(_columnIndexOfId)
        }
        val _tmpName: String
        if (_columnIndexOfName == -1) {
            error("Missing column 'name' for a NON-NULL value, column not found in result.")
        } else {
            _tmpName = statement.getText(_columnIndexOfName)
        }
        val _tmpSubtitle: String?
        if (_columnIndexOfSubtitle == -1 || statement.isNull(_columnIndexOfSubtitle)) {
            _tmpSubtitle = null
        } else {
            _tmpSubtitle = statement.getText(_columnIndexOfSubtitle)
        }
        val _tmpDescription: String?
        if (_columnIndexOfDescription == -1 || statement.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
        } else {
            _tmpDescription = statement.getText(_columnIndexOfDescription)
        }
        val _tmpPhotos: List<String>
        // Required list columns throw when absent, so a query that selects only some columns must
        // still include photos and tags.
        if (_columnIndexOfPhotos == -1) {
            error("Missing column 'photos' for a NON-NULL value, column not found in result.")
        } else {
            _tmpPhotos = Converters.stringToList(statement.getText(_columnIndexOfPhotos))
        }
        val _tmpTags: List<String>
        if (_columnIndexOfTags == -1) {
            error("Missing column 'tags' for a NON-NULL value, column not found in result.")
        } else {
            _tmpTags = Converters.stringToList(statement.getText(_columnIndexOfTags))
        }
        // activityOrder follows the same null and 32-bit narrowing rules as the other readers.
        val _tmpActivityOrder: Int?
        if (_columnIndexOfActivityOrder == -1 || statement.isNull(_columnIndexOfActivityOrder)) {
            _tmpActivityOrder = null
        } else {
            _tmpActivityOrder = statement.getLong(_columnIndexOfActivityOrder).toInt()
        }
        return ContentActivityEntity(_tmpId, _tmpName, _tmpSubtitle,
                _tmpDescription, _tmpPhotos, _tmpTags, _tmpActivityOrder)
    }

    companion object {
        /**
         * Converters is called through its type name, so no converter instance is listed here.
         */
        fun getRequiredTypeConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
