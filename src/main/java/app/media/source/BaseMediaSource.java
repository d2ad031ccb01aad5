/*
 * Base for a media source shared by several callers. prepareSource registers a caller and, for the
 * first one, pins the current Looper and starts subclass preparation. refreshSourceInfo stores a
 * timeline and pushes it to every registered caller. A separate set of active callers fires
 * onEnabled and onDisabled only when it flips between empty and non-empty. releaseSource drops a
 * caller and tears everything down when none remain.
 */
package app.media.source;

import android.os.Handler;
import android.os.Looper;

import com.lansano.otpublishers.headless.UI.UIProperty.j_2;

import e7.y_2;

import j7.v_2;

import media.player.k_2;

import q7.d_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements MediaSource {

    public final ArrayList<SourceCallback> mediaSourceCallers = new ArrayList<>(1);
    public final HashSet<SourceCallback> enabledCallers = new HashSet<>(1);
    public final MediaSourceEventListener.MediaEventDispatcher eventDispatcher = new MediaSourceEventListener.MediaEventDispatcher(new CopyOnWriteArrayList<>(), 0, null);
    public final d_2.a_2 drmEventDispatcher = new d_2.a_2();

    /**
     * This is null until the first prepareSource and again after the last release. enableSource
     * depends on it being set.
     */
    public Looper playbackLooper;
    public y_2 timeline;
    public k_2 playerId;

    @Override
    public final void releaseSource(SourceCallback caller) {
        // When the last caller leaves, the enabled set is cleared directly, so onDisabled is not
        // called before releaseSourceInternal. Otherwise the caller is only disabled and the
        // source stays prepared.
        mediaSourceCallers.remove(caller);
        if (mediaSourceCallers.isEmpty()) {
            playbackLooper = null;
            timeline = null;
            playerId = null;
            enabledCallers.clear();
            releaseSourceInternal();
        } else {
            disableSource(caller);
        }
    }

    @Override
    public final void disableSource(SourceCallback caller) {
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.remove(caller);
        // onDisabled fires only on the step from some enabled callers to none. Removing an absent
        // caller, or removing from an already empty set, does nothing.
        if (!wasDisabled && enabledCallers.isEmpty()) {
            onDisabled();
        }
    }

    @Override
    public final void enableSource(SourceCallback caller) {
        // This throws NullPointerException if the source was never prepared or was fully released.
        // A caller already in the set changes nothing, so onEnabled runs once per transition from
        // empty.
        playbackLooper.getClass();
        boolean wasDisabled = enabledCallers.isEmpty();
        enabledCallers.add(caller);
        if (wasDisabled) {
            onEnabled();
        }
    }

    @Override
    public final void prepareSource(SourceCallback caller, v_2 mediaTransferListener, k_2 playerId) {
        Looper myLooper = Looper.myLooper();
        Looper looper = playbackLooper;
        // The checked condition holds only when no looper is recorded yet or this call comes from
        // that same looper.
        j_2.m(looper == null || looper == myLooper);
        // playerId is replaced on every call, so the id from the latest preparing caller wins.
        this.playerId = playerId;
        y_2 timeline = this.timeline;
        mediaSourceCallers.add(caller);
        // The first caller counts as enabled without an onEnabled call. Later callers are enabled
        // and given the timeline at once only if one has already arrived. Otherwise they wait in
        // the caller list for refreshSourceInfo.
        if (playbackLooper == null) {
            playbackLooper = myLooper;
            enabledCallers.add(caller);
            prepareSourceInternal(mediaTransferListener);
        } else if (timeline != null) {
            enableSource(caller);
            caller.onSourceInfoRefreshed(this, timeline);
        }
    }

    @Override
    public final void removeEventListener(MediaSourceEventListener eventListener) {
        CopyOnWriteArrayList<MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration> listenerList = this.eventDispatcher.listenerList;
        Iterator<MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration> it = listenerList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration next = it.next();
            // Comparison is by identity, and every registration of this listener is removed.
            // Removing while iterating works because the CopyOnWriteArrayList iterator walks a
            // snapshot.
            if (next.listener == eventListener) {
                listenerList.remove(next);
            }
        }
    }

    @Override
    public final void addEventListener(Handler eventHandler, MediaSourceEventListener eventListener) {
        // A null handler is rejected here. Adding the same listener twice creates two
        // registrations, and each is notified separately.
        eventHandler.getClass();
        MediaSourceEventListener.MediaEventDispatcher eventDispatcher = this.eventDispatcher;
        eventDispatcher.getClass();
        CopyOnWriteArrayList<MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration> listenerList = eventDispatcher.listenerList;
        MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration listenerRegistration = new MediaSourceEventListener.MediaEventDispatcher.ListenerRegistration();
        listenerRegistration.handler = eventHandler;
        listenerRegistration.listener = eventListener;
        listenerList.add(listenerRegistration);
    }

    @Override
    public final void removeDrmEventListener(d_2 eventListener) {
        d_2.a_2 drmEventDispatcher = this.drmEventDispatcher;
        CopyOnWriteArrayList<d_2.a_2.a_3> listenerList = drmEventDispatcher.c;
        Iterator<d_2.a_2.a_3> it = listenerList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            d_2.a_2.a_3 next = it.next();
            if (next.a == eventListener) {
                listenerList.remove(next);
            }
        }
    }

    @Override
    public final void addDrmEventListener(Handler eventHandler, d_2 eventListener) {
        eventHandler.getClass();
        d_2.a_2 drmEventDispatcher = this.drmEventDispatcher;
        drmEventDispatcher.getClass();
        CopyOnWriteArrayList<d_2.a_2.a_3> listenerList = drmEventDispatcher.c;
        d_2.a_2.a_3 listener = new d_2.a_2.a_3();
        listener.a = eventListener;
        listenerList.add(listener);
    }

    public void onDisabled() {
    }

    public void onEnabled() {
    }

    public abstract void prepareSourceInternal(v_2 mediaTransferListener);

    public abstract void releaseSourceInternal();

    public final void refreshSourceInfo(y_2 timeline) {
        // The timeline is stored first so callers that prepare later receive it straight away in
        // prepareSource. All callers are notified, whether enabled or not.
        this.timeline = timeline;
        Iterator<SourceCallback> it = mediaSourceCallers.iterator();
        while (it.hasNext()) {
            it.next().onSourceInfoRefreshed(this, timeline);
        }
    }
}
