/*
 * Runs one of two single-argument actions selected by variant. Variant 0 sets the stored text as a
 * semantics title on a receiver and sets its alpha to 0. Any other value uses the stored text as a
 * key to read long_value from the Preference table over an SQLite connection. Every throwable from
 * either branch passes through rethrow, which lets checked exceptions leave invoke unchanged.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.semantics.SemanticsHelper;
import app.semantics.SemanticsPropertyReceiver;
import app.sqlite.SQLiteConnection;
import app.sqlite.SQLiteStatement;

public final class PreferenceReadAction implements Function1 {
    public final int variant;
    public final String text;

    public PreferenceReadAction(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.variant) {
                case 0:
                    {
                        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)value;
                        SemanticsHelper.setTitle(this.text, receiver);
                        SemanticsHelper.setAlpha(receiver, 0.0F);
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        String key = this.text;
                        SQLiteConnection connection = (SQLiteConnection)value;
                        // A null connection fails here, before any statement is prepared.
                        Intrinsics.checkNotNullParameter(connection, "_connection");
                        SQLiteStatement statement = connection.prepare("SELECT long_value FROM Preference where `key`=?");
                        try {
                            // The key binds to index 1, the first and only placeholder.
                            statement.bindString(1, key);
                            // step() returns false when no row matches the key. That case, or a
                            // SQL NULL in the column, yields null rather than a Long.
                            return statement.step() && !statement.isNull(0) ? Long.valueOf(statement.getLong(0)) : null;
                        } finally {
                            // The statement is closed on every path, including when bindString or
                            // step throws.
                            statement.close();
                        }
                    }
            }
        } catch (Throwable thrown) {
            // Writing throw in front of the call tells the compiler this path ends. rethrow itself
            // never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable object is thrown as-is.
        throw (T) thrown;
    }
}
