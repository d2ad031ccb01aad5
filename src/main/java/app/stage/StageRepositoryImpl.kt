package app.stage

import aj.z_2
import c90.Converters
import app.wiring.u_2
import ia.b_2
import na.c_2

internal class StageRepositoryImpl(
    private val database: u_2,
): StageRepository {
    /**
     * Built once and reused by every saveStages call.
     */
    private val insertionAdapter = StageInsertionAdapter(4)
    override fun getStage(id: Long): StageEntity? {
        return b_2.c(database, true, false, StageByIdQuery(id, this))
    }
    override fun saveStages(stages: ArrayList<StageEntity>) {
        b_2.c(database,false,true) {
            insertionAdapter.insert(stages)
        }
    }

    class StageInsertionAdapter(id: Int) : z_2<StageEntity>(id) {
        /**
         * Bind indexes 1 to 7 must follow the column order in F0's INSERT; nullable fields are
         * bound as SQL NULL through v.
         */
        override fun B0(statement: c_2, entity: StageEntity) {
            statement.s(1, entity.id)
            statement.P(2, entity.name)
            val subtitle = entity.subtitle
            if (subtitle == null) {
                statement.v(3)
            } else {
                statement.P(3, subtitle)
            }
            // Photos and tags are each stored as one string column through Converters.
            statement.P(4, Converters.listToString(entity.photos))
            statement.P(5, Converters.listToString(entity.tags))
            val stageDetailLink = entity.stageDetailLink
            if (stageDetailLink == null) {
                statement.v(6)
            } else {
                statement.P(6, stageDetailLink)
            }
            val stageOrder = entity.stageOrder
            // Index 7 is the last placeholder, so returning after binding NULL leaves nothing
            // unbound.
            if (stageOrder == null) {
                statement.v(7)
                return
            }
            // Int is widened to Long for the integer binder.
            statement.s(7, stageOrder.toLong())
        }

        override fun F0(): String {
            // OR ABORT makes a duplicate id fail the statement rather than replace the existing
            // row.
            return "INSERT OR ABORT INTO `StageEntity` (`id`,`name`,`subtitle`,`photos`,`tags`,`stageDetailLink`,`stageOrder`) VALUES (?,?,?,?,?,?,?)"
        }
    }

    companion object
}
