/*
 * Runs a ContentResolver query that an e_2 can cancel, turning a platform cancellation into j_2.
 */
package app.query;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import m5.e_2;
import m5.j_2;

public final class CancellableQuery {

    @Deprecated
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, e_2 ch) {
        // The platform signal is created on first use and carries over an earlier cancel.
        CancellationSignal signal = null;
        if (ch != null) {
            // Locking on ch lets concurrent callers share one signal.
            synchronized (ch) {
                if (ch.c == null) {
                    ch.c = new CancellationSignal();
                    if (ch.a) {
                        ch.c.cancel();
                    }
                }
                signal = ch.c;
            }
        }

        // With no e_2 the signal stays null and the query cannot be cancelled; any other exception
        // is rethrown unchanged.
        try {
            return resolver.query(uri, projection, selection, selectionArgs, sortOrder, signal);
        } catch (Exception e) {
            if (e instanceof OperationCanceledException) {
                throw new j_2();
            }
            throw e;
        }
    }
}
