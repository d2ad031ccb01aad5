/*
 * Lets the Compose runtime rerun one ComposeText call by invoking this object with a fresh
 * Composer; the label, the modifier and both flag words are captured at construction.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;


/**
 * Restart lambda that recomposes ComposeText.
 */
public final class ComposeContentLambda implements Function2 {
    public final String label;
    public final Modifier state;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposeContentLambda(int changedFlags, int defaultFlags, Modifier state, String label) {
        super();
        this.label = label;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object earlyEscape, Object changes) {
        Composer composer = (Composer) earlyEscape;
        ((Integer) changes).intValue();
        // Setting the low bit forces the rerun instead of allowing a skip. The captured field is
        // untouched, so each restart starts from the same value. The Integer argument is read but
        // not used.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0b000001);
        ComposeTextKt.ComposeText(this.label, this.state, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
