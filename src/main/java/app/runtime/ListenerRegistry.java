/*
 * Holds a process-wide volatile instance reference and a copy-on-write list of listeners, so any
 * loop over the listeners works on a snapshot while other threads add or remove.
 */
package app.runtime;

import com.google.android.gms.common.internal.ShowFirstParty;

import java.util.concurrent.CopyOnWriteArrayList;

@ShowFirstParty
public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
}
