/*
 * Replays TabRowContent.tabRow with the stored modifier, four Function2 slots, a count, two long
 * values, a TabIndicator and a ComposableLambda. It also passes two flag words kept from
 * construction after the Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import app.ui.layout.TabIndicator;
import androidx.compose.ui.Modifier;

public final class TabRowLambda implements Function2 {
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 top;
    public final Function2 bottom;
    public final int count;
    public final long minWidth;
    public final long maxWidth;
    public final TabIndicator indicator;
    public final ComposableLambda interactionSource;
    /**
     * The first flag word is adjusted in invoke before use.
     */
    public final int flags1;
    /**
     * The second flag word is passed to tabRow exactly as stored.
     */
    public final int flags2;

    public TabRowLambda(Modifier modifier, Function2 leading, Function2 trailing, Function2 top, Function2 bottom, int count, long minWidth, long maxWidth, TabIndicator indicator, ComposableLambda interactionSource, int flags1, int flags2) {
        super();
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.top = top;
        this.bottom = bottom;
        this.count = count;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.indicator = indicator;
        this.interactionSource = interactionSource;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer currentComposer = (Composer)composer;
        ((Integer)flags).intValue();
        // Only the first word is transformed, with bit 0 forced on, so a stored 2 becomes
        // updateChangedFlags(3).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        // flags2 follows the computed word as a raw value and does not go through
        // updateChangedFlags.
        TabRowContent.tabRow(this.modifier, this.leading, this.trailing, this.top, this.bottom, this.count, this.minWidth, this.maxWidth, this.indicator, this.interactionSource, currentComposer, changedFlags, this.flags2);
        return Unit.INSTANCE;
    }
}
