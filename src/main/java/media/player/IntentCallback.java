/*
 * Holds one object and serves two callbacks with it. As an o.a_2 it passes the stored u_2 to a
 * listener's onTracksChanged. As a task completion callback it passes the stored Intent to j0_2.b.
 */
package media.player;

import android.content.Intent;

import app.util3.o;

import java.io.IOException;

import sk.j0_2;

import app.media.source.r_2;
import app.media.source.u_2;

public final class IntentCallback implements o.a_2, sg.d_2 {
    /**
     * Holds an Intent or a u_2, depending on which constructor ran. Each callback casts it to its
     * own type, so calling the callback that does not match the stored type throws
     * ClassCastException.
     */
    public final /* synthetic */ Object intent;

    public IntentCallback(Intent intent) {
        this.intent = intent;
    }

    @Override // h7.o.a_2
    public final void invoke(Object obj) {
        PlaybackEventListener playbackEventListener = (PlaybackEventListener) obj;
        playbackEventListener.onTracksChanged((u_2) this.intent);
    }

    @Override // sg.d_2
    public final void onComplete(com.google.android.gms.tasks.Task task) {
        j0_2.b((Intent) this.intent);
    }

    /**
     * Only data is kept. The event time, info, error and flag arguments are not stored.
     */
    public IntentCallback(PlaybackEventListener.EventTime eventTime, r_2 info, u_2 data, IOException error, boolean flag) {
        this.intent = data;
    }
}
