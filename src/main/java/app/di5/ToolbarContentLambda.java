/*
 * Composable content that, when the composer lets it run, passes owner to the composer's c method
 * and then hands the stored ComposeViewAdapter, through its a method, a remembered content lambda
 * wrapping a j_2. Every stored field except owner is forwarded unchanged to the j_2 constructor.
 */
package app.di5;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import app.di5.j_2;

import q1.d0_2;
import q1.g0_2;

public final class ToolbarContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * A ValueProviderLambda, passed to composerImpl.c before the adapter call on each executed
     * run.
     */
    public final ValueProviderLambda owner;
    public final ComposeViewAdapter adapter;
    public final long duration;
    public final Class viewType;
    public final String title;
    public final String subtitle;
    public final Class activityType;
    public final int flags;

    public ToolbarContentLambda(ValueProviderLambda owner, ComposeViewAdapter adapter, long duration, Class viewType, String title, String subtitle, Class activityType, int flags) {
        this.owner = owner;
        this.adapter = adapter;
        this.duration = duration;
        this.viewType = viewType;
        this.title = title;
        this.subtitle = subtitle;
        this.activityType = activityType;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composerImpl =
                (androidx.compose.runtime.Composer) composer;

        // This local holds the Compose change bits and shadows the field of the same name; the
        // stored value is read as this.flags below.
        int flags = (Integer) changed;

        int ignored = ComposeViewAdapter.L;

        if (composerImpl.shouldExecute((flags & 3) != 2, flags & 1)) {
            d0_2 localValue = g0_2.a;
            composerImpl.c(owner);

            ComposeViewAdapter previewAdapter = adapter;
            long durationValue = duration;
            Class viewClass = viewType;
            String titleValue = title;
            String subtitleValue = subtitle;
            Class activityClass = activityType;
            int flagsValue = this.flags;

            // rememberComposableLambda keeps one lambda wrapper for this key across
            // recompositions; the adapter call receives it with change flags 6.
            previewAdapter.a(androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-322523079, true, new j_2(durationValue, previewAdapter, viewClass, titleValue, subtitleValue, activityClass, flagsValue), composerImpl, 54),
                    composerImpl,
                    6);

        } else {
            composerImpl.skipToGroupEnd();
        }

        return kotlin.Unit.INSTANCE;
    }
}
