/*
 * Adapts ComposeContentRenderer.render to a two-argument Kotlin function. The five values fixed at
 * construction are replayed on every invoke, together with the Composer passed in, so the same
 * render call can run again with fresh flags.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;

final public class ComposeContentWrapper implements Function2 {

    public final Boolean preview;
    public final Object state;
    public final n_2 modifier;
    public final Function1 content;
    public final int flags;

    public ComposeContentWrapper(Boolean preview, Object state, n_2 modifier, Function1 content, int flags) {
        this.preview = preview;
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object safe) {
        Composer composer1 = (Composer) composer;
        ((Integer) safe).getClass();
        // The stored flags get their lowest bit set before updateChangedFlags, so flags 4 become
        // 5. The incoming Integer is only null-checked and cast, never read.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposeContentRenderer.render(preview, state, modifier, content, composer1, changedFlags);
        return Unit.INSTANCE;
    }
}
