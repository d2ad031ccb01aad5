/*
 * Runs one of three deferred steps chosen by kind: kind 0 wraps the Context in DeferredAction kind
 * 0 and runs it on a new background executor, kind 1 calls g on a player control view, and any
 * other kind calls y(false) on a DashMediaSource.
 */
package app.startup;

import android.content.Context;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.ui.LegacyPlayerControlView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Context context = (Context) obj;
                // Hands the work to a single background thread.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new DeferredAction(context, 0));
                return;
            case 1:
                LegacyPlayerControlView legacyPlayerControlView = (LegacyPlayerControlView) obj;
                int ignored = LegacyPlayerControlView.L0;
                legacyPlayerControlView.g();
                return;
            default:
                ((DashMediaSource) obj).y(false);
                return;
        }
    }
}
