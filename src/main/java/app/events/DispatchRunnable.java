/*
 * Runnable that stores a kind code, a target and one argument. When run, it casts both to the
 * types its kind expects and makes a single call: relaying an audio buffer event or a string to
 * media components, showing a date-format error, passing a record or a name to Sentry types,
 * reporting a track change, or opening a preferences file once. A kind paired with the wrong
 * target or argument types fails with ClassCastException at run time, not at construction.
 */
package app.events;

import android.content.Context;
import android.media.metrics.TrackChangeEvent;

import analytics.MetricsListener;

import com.google.android.material.textfield.TextInputLayout;
import com.dranotix.tickets.R;

import app.util3.ByteUtil;

import dates.CalendarUtil;

import decoder.Counters;

import java.text.DateFormat;
import java.util.Date;

import playback.ListenerRelay;

import prefs.PreferenceCache;

import sentry.Record;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run; any value other than 0 to 5 takes the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Argument passed along with the target; its type depends on kind, and kind 3 and the default
     * branch both accept null.
     */
    public final Object frame;

    public DispatchRunnable(int kind, Object target, Object frame) {
        this.kind = kind;
        this.target = target;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Forwards the counters to the dispatcher's listener, which must be non-null here
            // because it isn't checked.
            case 0 -> {
                AudioEventListener.AudioEventDispatcher dispatcher = (AudioEventListener.AudioEventDispatcher) this.target;
                Counters counters = (Counters) this.frame;
                AudioEventListener listener = dispatcher.listener;
                // Static read whose value is not used.
                int marker = ByteUtil.MARKER;
                listener.onAudioDecoderInputBufferReleased(counters);
            }
            case 1 -> {
                Object[] exampleArgs = new Object[1];
                com.google.android.material.datepicker.a_2 holder = (com.google.android.material.datepicker.a_2) this.target;
                Object[] formatArgs = new Object[1];
                String text = (String) this.frame;
                TextInputLayout layout = holder.a;
                DateFormat dateFormat = holder.c;
                Context context = layout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                String invalidFormatUse = context.getString(R.string.mtrl_picker_invalid_format_use);
                // Spaces become char 160, the no-break space, so the typed text isn't split across
                // lines inside the error message.
                formatArgs[0] = text.replace(' ', (char) 160);
                String usage = String.format(invalidFormatUse, formatArgs);
                String example = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example is today's date from CalendarUtil, in the field's own DateFormat and
                // with the same space replacement.
                exampleArgs[0] = dateFormat.format(new Date(CalendarUtil.currentCalendar().getTimeInMillis())).replace(' ', (char) 160);
                // The error has three lines: the generic invalid-format string, the usage string
                // with the typed text, and the example.
                layout.setError(invalidFormat + "\n" + usage + "\n" + String.format(example, exampleArgs));
                holder.a();
            }
            case 2 -> ((io.sentry.android.core.b0_2) this.target).o((Record) this.frame);
            case 3 -> {
                io.sentry.cache.h_2 cache = (io.sentry.cache.h_2) this.target;
                String name = (String) this.frame;
                // A null name goes to the one-argument a call with the file name; any other name
                // goes to d along with the same file name.
                if (name == null) {
                    cache.a("transaction.json");
                } else {
                    cache.d(name, "transaction.json");
                }
            }
            case 4 -> MetricsListener.reportTrackChange((MetricsListener) this.target, (TrackChangeEvent) this.frame);
            case 5 -> {
                ListenerRelay owner = (ListenerRelay) this.target;
                String value = (String) this.frame;
                androidx.media3.exoplayer.e_2.a_2 component = owner.componentListener;
                int marker = ByteUtil.MARKER;
                component.this$0.s.u(value);
            }
            default -> {
                PreferenceCache holder = (PreferenceCache) this.target;
                Context context = (Context) this.frame;
                // Opens the preferences only once, since a later run finds the field set and
                // skips. A null context also leaves it unset for a later try. Mode 0 is
                // Context.MODE_PRIVATE.
                if (holder.preferences == null && context != null) {
                    holder.preferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                }
            }
        }
    }
}
