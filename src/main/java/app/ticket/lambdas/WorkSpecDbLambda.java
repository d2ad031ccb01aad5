/*
 * On each invoke, casts the argument to the type its variant needs. Variant 0 passes the captured
 * string to a semantics function. Variant 1 asks an androidx.sqlite connection whether any
 * dependency of that work spec points at a workspec row whose state is not 2. Other values reset
 * that row's run_attempt_count. Each database branch prepares, binds, steps and closes one
 * statement, and any Throwable is rethrown unchanged.
 */
package app.ticket.lambdas;

import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.EventTicketItemLevelKt;
import kotlin.jvm.functions.Function1;

/* Runs one of several bodies chosen by variant: a semantics block or a work spec query. */
public final class WorkSpecDbLambda implements Function1 {

    public final int variant;

    public final String value;

    public WorkSpecDbLambda(String value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.variant) {
                case 0:
                    return EventTicketItemLevelKt.b(this.value, (androidx.compose.ui.semantics.SemanticsPropertyReceiver) argument);
                case 1: {
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) argument;
                    // COUNT(*)=0 makes SQLite return 1 when no such dependency row exists and 0
                    // otherwise; for example, two matching rows give a COUNT of 2 and a value of
                    // 0.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    try {
                        statement.bindText(1, this.value);
                        boolean result = false;
                        if (statement.step()) {
                            // The result is true only when the first row's value is non-zero; if
                            // step yields no row, it stays false.
                            result = ((int) statement.getLong(0)) != 0;
                        }
                        return Boolean.valueOf(result);
                    } finally {
                        statement.close();
                    }
                }
                default: {
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) argument;
                    // Binds the captured string as the workspec id, so only rows with that id are
                    // updated.
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        statement.bindText(1, this.value);
                        statement.step();
                        // The count is read after step and on the same connection, so it follows
                        // this UPDATE rather than an earlier statement.
                        int changedRows = androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
                        return Integer.valueOf(changedRows);
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from close()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
