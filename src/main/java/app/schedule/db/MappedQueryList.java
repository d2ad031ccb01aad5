/*
 * Runs one SQL query on the SQLiteConnection passed to invoke and turns every result row into an
 * entity through the DAO's mapEventEntity. The constructor captures the SQL text, a d0_2 whose b
 * member is applied to the prepared statement, and the DAO. invoke prepares the statement, applies
 * b, steps through the rows, and closes the statement in a finally block.
 */
package app.schedule.db;

import app.ui.callbacks.h_2;

import app.wiring.d0_2;



import na.SQLiteConnection;
import na.SQLiteStatement;

import java.util.ArrayList;

public final class MappedQueryList implements kotlin.jvm.functions.Function1 {
    public final String sql;
    public final d0_2 queryBinder;
    public final ScheduleItemDaoImpl dao;

    public MappedQueryList(String str, d0_2 query, ScheduleItemDaoImpl scheduleItemDaoImpl) {
        this.sql = str;
        this.queryBinder = query;
        this.dao = scheduleItemDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            SQLiteConnection obj2 = (SQLiteConnection) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj2, "_connection");
            SQLiteStatement oneArgFunction = obj2.E1(sql);
            try {
                ((h_2) queryBinder.b).invoke(oneArgFunction);
                ArrayList arrayList = new ArrayList();
                // Each true result of z1() means a row is ready. A query with no rows returns an
                // empty list, not null.
                while (oneArgFunction.z1()) {
                    arrayList.add(this.dao.mapEventEntity(oneArgFunction));
                }
                return arrayList;
            } finally {
                oneArgFunction.close();
            }
        } catch (Throwable throwable) {
            // Checked exceptions from preparing or mapping leave unchanged, because
            // Function1.invoke declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
