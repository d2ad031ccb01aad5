/*
 * Declares load and format callbacks for media sources, each a no-op by default, so listeners
 * override only what they need. MediaEventDispatcher holds handler/listener registrations plus a
 * window index and period id. Each dispatch method packs its arguments into a MediaLoadData and
 * wraps it in a callback object that also carries the dispatcher. dispatchEvent then hands that
 * callback to every registration along with its handler.
 */
package app.media.source;

import android.os.Handler;

import androidx.media3.common.a_2;

import app.util3.d0_2;
import app.util3.h_2;

import tasks.b_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import nf.i_2;

import q80.d6_2;

public interface MediaSourceEventListener {

    default void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    default void onLoadStarted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadRetried(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
    }

    default void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
    }

    default void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    default void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
    }

    /**
     * BaseMediaSource creates one of these with window index 0 and no period id, and adds or
     * removes registrations on listenerList directly.
     */
    final class MediaEventDispatcher {

        public final CopyOnWriteArrayList<ListenerRegistration> listenerList;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public MediaEventDispatcher(CopyOnWriteArrayList<ListenerRegistration> listenerList, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.listenerList = listenerList;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        /**
         * Walks a snapshot of the copy-on-write list exactly once, so registrations added or
         * removed during dispatch do not affect this pass. For each registration, its handler and
         * a b_2 carrying the callback and the raw listener go to d0_2.N.
         */
        public final void dispatchEvent(h_2<MediaSourceEventListener> callback) {
            Iterator iterator = listenerList.iterator();
            while (true) {
                while (iterator.hasNext()) {
                    ListenerRegistration listenerRegistration = (ListenerRegistration) iterator.next();
                    Object obj = listenerRegistration.listener;
                    d0_2.N(
                            listenerRegistration.handler,
                            new b_2(
                                    2,
                                    callback,
                                    obj));
                }
                return;
            }
        }

        /**
         * Fixes the data type at 1 and converts only the one time through d0_2.U. The end slot
         * gets -9223372036854775807, which is Long.MIN_VALUE + 1.
         */
        public final void dispatchDownstreamFormatChanged(int trackType, a_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
            // the end time is left unset
            MediaLoadData mediaLoadData = new MediaLoadData(1, trackType, trackFormat, trackSelectionReason, trackSelectionData, d0_2.U(mediaTimeMs), -9223372036854775807L);
            dispatchEvent(new i_2(this, mediaLoadData));
        }

        public final void dispatchLoadStarted(LoadEventInfo loadEventInfo, int dataType, int trackType, a_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            // Both times go through d0_2.U. The completed, error and canceled variants below build
            // MediaLoadData the same way and differ only in the callback object and its extra
            // arguments.
            MediaLoadData mediaLoadData = new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, d0_2.U(mediaStartTimeMs), d0_2.U(mediaEndTimeMs));
            dispatchEvent(new d6_2(this, loadEventInfo, mediaLoadData));
        }

        public final void dispatchLoadCompleted(LoadEventInfo loadEventInfo, int dataType, int trackType, a_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
            MediaLoadData mediaLoadData = new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, d0_2.U(mediaStartTimeMs), d0_2.U(mediaEndTimeMs));
            dispatchEvent(new MobileTransferFirstCallback(this, loadEventInfo, mediaLoadData));
        }

        public final void dispatchLoadError(LoadEventInfo loadEventInfo, int dataType, int trackType, a_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, boolean wasCanceled) {
            MediaLoadData mediaLoadData = new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, d0_2.U(mediaStartTimeMs), d0_2.U(mediaEndTimeMs));
            // error and wasCanceled travel with the callback unchanged.
            dispatchEvent(new MobileTransferSecondCallback(this, loadEventInfo, mediaLoadData, error, wasCanceled));
        }

        public final void dispatchLoadCanceled(LoadEventInfo loadEventInfo, int dataType, int trackType, a_2 trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, int retryCount) {
            MediaLoadData mediaLoadData = new MediaLoadData(dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, d0_2.U(mediaStartTimeMs), d0_2.U(mediaEndTimeMs));
            // retryCount is handed to the callback object alongside the load data.
            dispatchEvent(new InstallmentsPaymentSecondCallbackAlt(this, loadEventInfo, mediaLoadData, retryCount));
        }

        /**
         * A plain mutable pair whose handler is passed on by dispatchEvent. The listener is stored
         * untyped, and dispatchEvent never casts it.
         */
        public static final class ListenerRegistration {
            public Handler handler;
            public Object listener;
        }
    }
}
