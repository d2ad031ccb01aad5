/*
 * Serves performers from the event database as flows: each query reruns whenever the database
 * provider emits a database, turns the rows into Performer values and runs on the given background
 * context.
 */
package app.performers2

import androidx.sqlite.db.SimpleSQLiteQuery
import app.eventdb.DatabaseProvider
import app.performer.PerformerEntity
import com.allevan.leapmobile.event.performers.Performer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * Performers read from the event database, again each time the database is rebuilt; queries run
 * on [backgroundContext].
 */
internal class DatabasePerformerSource(
    private val database: DatabaseProvider,
    private val backgroundContext: CoroutineContext,
) : PerformerSource {

    /**
     * Every row the DAO's getAll gives, each as a Performer.
     */
    override fun getPerformers(): Flow<List<Performer>> =
        database.getDatabase().map { db -> db.eventDao.getAll().map(PerformerEntity::toPerformer) }.flowOn(backgroundContext)

    /**
     * Emits null when no row has that id.
     */
    override fun findPerformer(id: String): Flow<Performer?> =
        database.getDatabase().map { db -> db.eventDao.findById(id)?.toPerformer() }.flowOn(backgroundContext)

    /** [query] is a WHERE condition over the performer table (null: every performer). */
    override fun filterPerformers(query: String?, args: List<String>): Flow<List<Performer>> {
        val where = if (query == null) "" else "WHERE $query"
        // Example: query "name LIKE ?" with args ["%a%"] gives "SELECT * FROM PerformerEntity
        // WHERE name LIKE ?", with the args bound in order to the ? marks.
        val select = SimpleSQLiteQuery("SELECT * FROM PerformerEntity $where", args.toTypedArray())
        return database.getDatabase().map { db -> db.eventDao.search(select).map(PerformerEntity::toPerformer) }.flowOn(backgroundContext)
    }
}

/**
 * Copies the entity's fields one to one, its id becoming the item id.
 */
internal fun PerformerEntity.toPerformer(): Performer =
    Performer(itemId = id, name = name, subtitle = subtitle, description = description, order = order, photos = photos, tags = tags)
