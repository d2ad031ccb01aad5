/*
 * Loads at most one ScheduleItemEntity whose id matches the captured value, or returns null when
 * no row matches. invoke prepares the SELECT, binds the id, finds each column's index by name,
 * builds the entity from the first row only, and always closes the statement. The DAO passed to
 * the constructor is not kept.
 */
package app.schedule.db;



import na.SQLiteConnection;
import na.SQLiteStatement;

public final class ScheduleItemByIdLoader implements kotlin.jvm.functions.Function1 {
    public final long id;

    public ScheduleItemByIdLoader(long j, ScheduleItemDaoImpl scheduleItemDaoImpl) {
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int rawColumnIndexOrThrow;
            int rawColumnIndexOrThrow2;
            int rawColumnIndexOrThrow3;
            int rawColumnIndexOrThrow4;
            int rawColumnIndexOrThrow5;
            int rawColumnIndexOrThrow6;
            int rawColumnIndexOrThrow7;
            int rawColumnIndexOrThrow8;
            int rawColumnIndexOrThrow9;
            SQLiteConnection obj2 = (SQLiteConnection) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "_connection");
            SQLiteStatement oneArgFunction = obj2.E1("SELECT * FROM ScheduleItemEntity WHERE id LIKE ?");
            try {
                // Parameter indices start at 1, so this fills the single placeholder in the query.
                oneArgFunction.s(1, id);
                // Indices are looked up by name once, before any row is read. Each lookup throws
                // if the result has no such column, so a schema change fails here rather than
                // giving a misread row.
                rawColumnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "id");
                rawColumnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "activityId");
                rawColumnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "stageId");
                rawColumnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "name");
                rawColumnIndexOrThrow5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "subtitle");
                rawColumnIndexOrThrow6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "description");
                rawColumnIndexOrThrow7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "photos");
                rawColumnIndexOrThrow8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "tags");
                rawColumnIndexOrThrow9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "performerIds");
                ScheduleItemEntity scheduleItemEntity = null;
                // Only the first row is read. Zero rows leave scheduleItemEntity null, and that
                // null is what the caller receives.
                if (oneArgFunction.z1()) {
                    long l = oneArgFunction.getLong(rawColumnIndexOrThrow);
                    long l2 = oneArgFunction.getLong(rawColumnIndexOrThrow2);
                    // stageId, subtitle and description are checked with isNull and become null.
                    // id, activityId and name are read with no null check.
                    Long l3 = oneArgFunction.isNull(rawColumnIndexOrThrow3) ? null : Long.valueOf(oneArgFunction.getLong(rawColumnIndexOrThrow3));
                    String m1 = oneArgFunction.m1(rawColumnIndexOrThrow4);
                    String m12 = oneArgFunction.isNull(rawColumnIndexOrThrow5) ? null : oneArgFunction.m1(rawColumnIndexOrThrow5);
                    String m13 = oneArgFunction.isNull(rawColumnIndexOrThrow6) ? null : oneArgFunction.m1(rawColumnIndexOrThrow6);
                    // The photos, tags and performerIds columns are each stored as one string and
                    // expanded into a list by Converters.stringToList.
                    scheduleItemEntity = new ScheduleItemEntity(l, l2, l3, m1, m12, m13, converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow7)), converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow8)), converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow9)));
                }
                return scheduleItemEntity;
            } finally {
                // This runs even when a column lookup or conversion throws, so the statement is
                // never left open.
                oneArgFunction.close();
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions unchanged, because Function1.invoke cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
