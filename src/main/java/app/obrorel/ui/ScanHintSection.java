/*
 * Restart lambda for the empty state that prompts a scan. Invoking it with a composer runs
 * EmptyState again with the captured texts and tap callback, so the hint can be redrawn without
 * going back through its caller.
 */
package app.obrorel.ui;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelScreenKt;

import core.Unit;

import functions.Function0;
import functions.Function2;

/**
 * Passes the captured title, content description, subtitle and tap callback on to
 * ObroRelScreenKt.EmptyState. The constructor takes onTap first, but EmptyState takes it last.
 */
public final class ScanHintSection implements Function2 {
    /**
     * Holds the flags the caller passed in. invoke ORs bit 0 into them before passing them on.
     */
    public final int $$changed;
    public final Function0 $onTap;
    public final String $subtitle;
    public final String $title;
    public final String $titleContentDescription;

    public ScanHintSection(Function0 onTap, String title, String titleContentDescription, String subtitle, int changed) {
        this.$title = title;
        this.$titleContentDescription = titleContentDescription;
        this.$subtitle = subtitle;
        this.$onTap = onTap;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags of 6 become 6 | 1 = 7 before updateChangedFlags, and stored
        // flags of 7 stay 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String title = this.$title;
        String titleContentDescription = this.$titleContentDescription;
        ObroRelScreenKt.EmptyState(title, titleContentDescription, this.$subtitle, this.$onTap, composer, changed);
        return Unit.INSTANCE;
    }
}
