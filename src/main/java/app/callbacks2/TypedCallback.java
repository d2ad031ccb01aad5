/*
 * Groups one-line implementations of several callback interfaces in one final class; kind is read
 * only by invoke, whose branches both cast the argument to a playback listener and null-check it.
 * The other overrides return null, fetch a value from a registrar, delegate to a static view
 * helper, or only null-check their argument, and two static helpers serve Compose group handling
 * and string building.
 */
package app.callbacks2;

import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView;

import app.views.InsetsListener;
import app.views.TimelineItemBinding;

import media.player.PlaybackEventListener;
import app.util3.StateHolder;
import components.ComponentContainer;
import components.ComponentFactory;
import decoder.DecoderCounters;
import lang.Intrinsics;
import tasks.OnCompleteListener;
import tasks.Task;
import tracking.Holder;

public final class TypedCallback implements StateHolder.Event,
        ComponentFactory,
        Holder.Factory,
        OnCompleteListener,
        InsetsListener {
    public final int kind;

    public TypedCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Ends the currently open replace group before starting one keyed by key, so it must be called
     * while a replace group is open; the remembered value returned belongs to the new group.
     */
    public static Object startGroupAndRead(androidx.compose.runtime.Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /**
     * A null text appends "null" rather than throwing.
     */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder().append(text);
    }

    @Override
    public final Object provide() {
        return null;
    }

    @Override
    public final Object create(ComponentContainer input) {
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public final void invoke(Object obj) {
        // kind 1 matches case 1, while kind 2 from the three-argument constructor and any other
        // value take default.
        switch(kind) {
            case 1: {
                PlaybackEventListener listener = (PlaybackEventListener) obj;
                listener.getClass();
                return;
            }
            default: {
                PlaybackEventListener listener = (PlaybackEventListener) obj;
                listener.getClass();
                return;
            }
        }
    }

    @Override
    public final TimelineItemBinding onApplyWindowInsets(View view, TimelineItemBinding insets) {
        return TmxTicketDetailsView.E(view, insets);
    }

    @Override
    public final void onComplete(Task task) {
        // Only rejects a null task; whether the task succeeded is not inspected.
        Intrinsics.checkNotNull(task, "it");
    }

    public TypedCallback(PlaybackEventListener.EventTime eventTime) {
        kind = 1;
    }

    public TypedCallback(PlaybackEventListener.EventTime eventTime, androidx.media3.common.a_2 format, DecoderCounters decoderCounters) {
        kind = 2;
    }
}
