/*
 * Provides a one-argument callback whose behavior is chosen by kind. Kind 0 treats the argument as
 * a semantics receiver and sets the stored string as its content description. Any other kind
 * treats it as an SQLite connection and increments period_count on the workspec row whose id is
 * the stored string. Any throwable raised in either branch is rethrown as-is through sneakyThrow.
 */
package app.dispatch3;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import intrinsics.Intrinsics;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyReceiver;

import sqlite.SQLiteConnection;
import sqlite.SQLiteStatement;

public final class SemanticsAndWorkSpecAction implements Function1 {
    public final int kind;
    public final String workSpecId;

    public SemanticsAndWorkSpecAction(String workSpecId, int kind) {
        this.kind = kind;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0:
                    // Sets the stored text as the content description.
                    final SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    Intrinsics.checkNotNullParameter(receiver, "$this$clearAndSetSemantics");
                    SemanticsHelper.setContentDescription(this.workSpecId, receiver);
                    return Unit.INSTANCE;
                default:
                    final SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
                    final SQLiteStatement statement = sQLiteConnection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        // The id is bound to the single placeholder rather than placed in the SQL
                        // text; the finally block closes the statement even if binding or stepping
                        // throws.
                        statement.bindText(1, this.workSpecId);
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
