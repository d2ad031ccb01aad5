/*
 * Async step that saves the incoming value to the URI taken from the session's URI future, records
 * the callback on the session under its lock, and returns the value wrapped by aj.x_2.o1.
 */
package app.runtime;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class UploadCallback implements aj.m_2 {
    public final aj.g_2.a_2 callback;
    public final UploadSession session;

    public UploadCallback(UploadSession session, aj.g_2.a_2 callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException, ExecutionException {
        UploadSession uploadSession = this.session;
        aj.g_2.a_2 callback = this.callback;
        // The URI comes from aj.x_2.m1 on the session's future. If that call or the save throws,
        // the callback is not recorded.
        uploadSession.save((Uri) aj.x_2.m1(uploadSession.uriFuture), obj);
        synchronized (uploadSession.lock) {
            uploadSession.callback = callback;
        }
        return aj.x_2.o1(obj);
    }
}
