/*
 * Room DAO for the event table, built on the database passed in. insertAll and delete each run
 * their adapter statement inside a database transaction. getAll and loadAllByIds read rows through
 * a pooled query and map each id into a CoreDbEvent. Every method opens a Sentry child span when a
 * span is active and finishes it in a finally block, so it is closed even when the call throws.
 */
package com.dranotix.tickets.newarchitecture.core.database.dao.event;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public final class EventDao_Impl implements EventDao {
    private final RoomDatabase database;
    private final EntityDeletionOrUpdateAdapter<CoreDbEvent> deletionAdapter;
    private final EntityInsertionAdapter<CoreDbEvent> insertionAdapter;

    public EventDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<CoreDbEvent>(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a duplicate id throw. Because insertAll never reaches
                // setTransactionSuccessful in that case, the whole batch rolls back.
                return "INSERT OR ABORT INTO `event` (`id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CoreDbEvent coreDbEvent) {
                // Column 1 of the statement is bound from the entity's id.
                statement.bindString(1, coreDbEvent.getId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CoreDbEvent>(roomDatabase) {
            @Override
            public String createQuery() {
                // Matches by id only. A CoreDbEvent whose id is absent deletes nothing and raises
                // no error.
                return "DELETE FROM `event` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CoreDbEvent coreDbEvent) {
                statement.bindString(1, coreDbEvent.getId());
            }
        };
    }

    @Override
    public void insertAll(CoreDbEvent... coreDbEventArr) {
        ISpan span = Sentry.getSpan();
        // Tracing is optional: with no active span, childSpan stays null and every span call below
        // is skipped.
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao") : null;
        // Blocking DAO calls must not run inside a suspending Room transaction, and this check
        // enforces that.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(coreDbEventArr);
            // The transaction is marked successful only after every row is inserted. The span is
            // set to OK only on this path, though it is finished either way.
            this.database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            // Ends the transaction, which commits if it was marked successful and otherwise rolls
            // back, before the span is finished.
            this.database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public void delete(CoreDbEvent coreDbEvent) {
        ISpan span = Sentry.getSpan();
        ISpan childSpan = span != null ? span.startChild("db.sql.room", "com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao") : null;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(coreDbEvent);
            this.database.setTransactionSuccessful();
            if (childSpan != null) {
                childSpan.setStatus(SpanStatus.OK);
            }
        } finally {
            this.database.endTransaction();
            if (childSpan != null) {
                childSpan.finish();
            }
        }
    }

    @Override
    public List<CoreDbEvent> getAll() {
        ISpan childSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao");
        } else {
            childSpan = null;
        }
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Takes a statement from Room's shared query pool. It is released in finally, so it goes
        // back to the pool even if reading fails.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM event", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            // Presized to the row count. An empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string = cursorQuery.getString(columnIndex);
                arrayList.add(new CoreDbEvent(string));
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            statement.release();
        }
    }

    @Override
    public List<CoreDbEvent> loadAllByIds(List<Integer> list) {
        ISpan childSpan;
        ISpan span = Sentry.getSpan();
        if (span != null) {
            childSpan = span.startChild("db.sql.room", "com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao");
        } else {
            childSpan = null;
        }
        StringBuilder stringBuilderStartBuilder = StringUtil.newStringBuilder();
        stringBuilderStartBuilder.append("SELECT * FROM event WHERE id IN (");
        int size = list.size();
        // Adds one comma-separated placeholder per element. For example, a list of 2 gives "SELECT
        // * FROM event WHERE id IN (?,?)", and the acquired statement reserves 2 arguments.
        StringUtil.appendPlaceholders(stringBuilderStartBuilder, size);
        stringBuilderStartBuilder.append(")");
        String string = stringBuilderStartBuilder.toString();
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(string, size);
        int i = 1;
        // SQLite arguments are 1-based, so the first element binds at index 1 and the second at 2,
        // in list order.
        for (Integer num : list) {
            statement.bindLong(i, num.intValue());
            i++;
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                String string2 = cursorQuery.getString(columnIndex);
                arrayList.add(new CoreDbEvent(string2));
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the span is finished, and the pooled statement is
            // released last.
            cursorQuery.close();
            if (childSpan != null) {
                childSpan.finish();
            }
            statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // This DAO uses no type converters, so CoreDatabase_Impl registers an empty list for it.
        return Collections.EMPTY_LIST;
    }
}
