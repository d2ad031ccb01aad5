/*
 * Undoes one listener registration. Under the lock q1_2.b, it removes the listener from the
 * watcher stored for the key in the shared map q1_2.c.
 */
package app.dispatch4;

import java.util.LinkedHashMap;

import app.dispatch4.q1_2;

import kotlin.Unit;

public final class WatchDisposable implements lc0.y0_2 {
    public final String key;
    public final PanelCallback listener;

    public WatchDisposable(String key, PanelCallback listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        String key = this.key;
        PanelCallback listener = this.listener;
        synchronized (q1_2.b) {
            LinkedHashMap watchers = q1_2.c;
            q1_2 watchedFile = (q1_2) watchers.get(key);
            if (watchedFile != null) {
                watchedFile.a.remove(listener);
                // When the last listener leaves, the map entry is removed and stopWatching is
                // called; a key with no watcher makes dispose do nothing.
                if (watchedFile.a.isEmpty()) {
                    watchers.remove(key);
                    watchedFile.stopWatching();
                }
            }
            Unit instance = Unit.INSTANCE;
        }
    }
}
