/*
 * Zero-argument callback that captures a Context and, on invoke, passes it to one of two static
 * calls chosen by flagsChanged.
 */
package garvadex;

import android.content.Context;

import com.dranotix.tickets.eventlist.composables.NoEventCardKt;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    public final int flagsChanged;
    public final Context context;

    public ContextSupplier(final Context context, final int flagsChanged) {
        this.flagsChanged = flagsChanged;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (flagsChanged) {
            case 0:
                return NoEventCardKt.openNoEventButtonDestination(context);

        }
    // Reached for every selector other than 0, since case 0 returns before this line.
    return io.sentry.config.b_2.p(context);
    }
}
