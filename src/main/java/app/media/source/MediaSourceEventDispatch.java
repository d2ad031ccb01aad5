/*
 * Holds one upstream-discarded event for later delivery. The period id and load data are fixed at
 * construction, and accept forwards them to a listener.
 */
package app.media.source;

import app.util3.h_2;

final public class MediaSourceEventDispatch implements h_2 {

    public final MediaSourceEventListener.MediaEventDispatcher listenerHolder;
    public final MediaSource.MediaPeriodId mediaPeriodId;
    public final MediaLoadData loadData;

    public MediaSourceEventDispatch(MediaSourceEventListener.MediaEventDispatcher listenerHolder, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData loadData) {
        this.listenerHolder = listenerHolder;
        this.mediaPeriodId = mediaPeriodId;
        this.loadData = loadData;
    }

    /**
     * The window index is read from the dispatcher at delivery time. A listener of any other type
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object listener) {
        ((MediaSourceEventListener) listener).onUpstreamDiscarded(listenerHolder.windowIndex, mediaPeriodId, loadData);
    }
}
