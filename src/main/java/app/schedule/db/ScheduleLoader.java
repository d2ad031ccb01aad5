/*
 * Runs one of two read queries on the SQLiteConnection given to invoke, chosen by which
 * constructor built the object. Mode 0 returns every ScheduleItemEntity for an activity id. Any
 * other mode returns every TimeSlotEntity for a schedule item id. Both paths prepare a statement,
 * bind the id to the single placeholder, look up column indices by name, build one entity per row
 * into an ArrayList, and close the statement in a finally block.
 */
package app.schedule.db;



import na.SQLiteConnection;
import na.SQLiteStatement;

import app.timeslot2.TimeSlotEntity;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleLoader implements kotlin.jvm.functions.Function1 {
    /**
     * Only the constructors set this, to 0 or 1. invoke treats 0 as schedule items and every other
     * value as time slots.
     */
    public final int mode;
    public final long id;

    // Loads the time slots of the schedule item with the given id.
    public ScheduleLoader(long j) {
        this.mode = 1;
        this.id = j;
    }

    // Loads the schedule items of the activity with the given id.
    public ScheduleLoader(long j, ScheduleItemDaoImpl scheduleItemDaoImpl) {
        this.mode = 0;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            // The default branch also catches any mode other than 0, so it covers mode 1.
            switch (mode) {
                case 0:
                    return ScheduleLoader.loadScheduleItems(this.id, obj);
                default:
                    return ScheduleLoader.loadTimeSlots(this.id, obj);
            }
        } catch (Throwable throwable) {
            // Rethrows checked exceptions from either query unchanged, because Function1.invoke
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns all schedule items whose activityId matches j, in the order the query yields them.
     * If no row matches, the list is empty.
     */
    private static final List loadScheduleItems(long j, Object obj) throws Exception {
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
        SQLiteStatement oneArgFunction = obj2.E1("SELECT * FROM ScheduleItemEntity WHERE activityId LIKE ?");
        try {
            // Binds j to placeholder 1, the only one in the query.
            oneArgFunction.s(1, j);
            // Each index is found once by column name and throws if the column is absent, so rows
            // are read by position afterwards.
            rawColumnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "id");
            rawColumnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "activityId");
            rawColumnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "stageId");
            rawColumnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "name");
            rawColumnIndexOrThrow5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "subtitle");
            rawColumnIndexOrThrow6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "description");
            rawColumnIndexOrThrow7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "photos");
            rawColumnIndexOrThrow8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "tags");
            rawColumnIndexOrThrow9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "performerIds");
            ArrayList arrayList = new ArrayList();
            while (oneArgFunction.z1()) {
                long l = oneArgFunction.getLong(rawColumnIndexOrThrow);
                long l2 = oneArgFunction.getLong(rawColumnIndexOrThrow2);
                // stageId, subtitle and description may be NULL and are mapped to null. name is
                // read with no check.
                Long l3 = oneArgFunction.isNull(rawColumnIndexOrThrow3) ? null : Long.valueOf(oneArgFunction.getLong(rawColumnIndexOrThrow3));
                String m1 = oneArgFunction.m1(rawColumnIndexOrThrow4);
                String m12 = oneArgFunction.isNull(rawColumnIndexOrThrow5) ? null : oneArgFunction.m1(rawColumnIndexOrThrow5);
                String m13 = oneArgFunction.isNull(rawColumnIndexOrThrow6) ? null : oneArgFunction.m1(rawColumnIndexOrThrow6);
                // The three list columns are stored as strings and expanded by
                // Converters.stringToList before the entity is built.
                arrayList.add(new ScheduleItemEntity(l, l2, l3, m1, m12, m13, converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow7)), converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow8)), converters.Converters.stringToList(oneArgFunction.m1(rawColumnIndexOrThrow9))));
            }
            return arrayList;
        } finally {
            // The statement is closed even if a lookup or a conversion throws part-way through the
            // rows.
            oneArgFunction.close();
        }
    }

    /**
     * Returns all time slots whose scheduleItemId matches j as TimeSlotEntity objects. If no row
     * matches, the list is empty.
     */
    private static final List loadTimeSlots(long j, Object obj) throws Exception {
        int rawColumnIndexOrThrow;
        int rawColumnIndexOrThrow2;
        int rawColumnIndexOrThrow3;
        int rawColumnIndexOrThrow4;
        int rawColumnIndexOrThrow5;
        SQLiteConnection obj2 = (SQLiteConnection) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "_connection");
        SQLiteStatement oneArgFunction = obj2.E1("SELECT * FROM TimeSlotEntity WHERE scheduleItemId LIKE ?");
        try {
            oneArgFunction.s(1, j);
            rawColumnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "id");
            rawColumnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "scheduleItemId");
            rawColumnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "dayOfEvent");
            rawColumnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "startDate");
            rawColumnIndexOrThrow5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(oneArgFunction, "endDate");
            ArrayList arrayList = new ArrayList();
            while (oneArgFunction.z1()) {
                long l = oneArgFunction.getLong(rawColumnIndexOrThrow);
                long l2 = oneArgFunction.getLong(rawColumnIndexOrThrow2);
                // dayOfEvent is read with no null check. startDate and endDate may be NULL and are
                // mapped to null.
                String m1 = oneArgFunction.m1(rawColumnIndexOrThrow3);
                String m12 = oneArgFunction.isNull(rawColumnIndexOrThrow4) ? null : oneArgFunction.m1(rawColumnIndexOrThrow4);
                String m13 = oneArgFunction.isNull(rawColumnIndexOrThrow5) ? null : oneArgFunction.m1(rawColumnIndexOrThrow5);
                arrayList.add(new TimeSlotEntity(l, l2, m1, m12, m13));
            }
            return arrayList;
        } finally {
            // Closing in finally releases the statement on both a normal return and a failure.
            oneArgFunction.close();
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
