/*
 * One-argument callback with a selector. Selector 0 passes the stored id and a semantics receiver
 * to invokeClearAndSetSemantics. Any other value runs a SQL existence check against the given
 * connection. Any throwable from either branch is rethrown unchecked through rethrow.
 */
package ordersui;

import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenHeaderKt;

import kotlin.jvm.functions.Function1;

import intrinsics.Intrinsics;

import semantics.SemanticsPropertyReceiver;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

public final class PrerequisiteQuery implements Function1 {
    public final int flagsChanged;
    public final String prerequisiteId;

    public PrerequisiteQuery(final String prerequisiteId, final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.prerequisiteId = prerequisiteId;
    }

    @Override
    public Object invoke(final Object arg) {
        try {
            switch (flagsChanged) {

                case 0: return OrdersScreenHeaderKt.invokeClearAndSetSemantics(prerequisiteId, ((SemanticsPropertyReceiver) arg));

                // true when any dependency row has this id as its prerequisite
                default: final SQLiteConnection connection = (SQLiteConnection) arg;
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        // The query yields one 0-or-1 column, and the id goes in as bound
                        // parameter 1 rather than into the SQL text.
                        final SQLiteStatement statement = connection.prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                        try {
                            statement.bindText(1, prerequisiteId);
                            if (statement.step()) {
                                return ((int) statement.getLong(0)) != 0;
                            }
                            // If step reports no row, the result is false.
                            return false;
                        } finally {
                            // Closed in finally, so the statement is released whether the query
                            // returns or throws.
                            statement.close();
                        }

                }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
            // The unchecked cast lets a checked exception leave invoke, which declares none; the
            // method always throws, so its RuntimeException return type is never produced.
            throw (T) th;
        }
    }
