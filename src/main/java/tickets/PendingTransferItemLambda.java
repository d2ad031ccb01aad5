/*
 * Captures the values for one pending transfer item and, when invoked, passes them with the
 * composer and changed flags to PendingTransferItemKt.a, returning its result.
 */
package tickets;

import androidx.compose.runtime.Composer;

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferItemKt;


public final class PendingTransferItemLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String label;
    public final int count;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    /**
     * flags comes before action in this parameter list, but invoke passes action before flags.
     */
    public PendingTransferItemLambda(String title, String subtitle, String label, int count, int flags, kotlin.jvm.functions.Function0 action) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.count = count;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing fails with NullPointerException if changedArg is null.
        int changed = (Integer) changedArg;
        return PendingTransferItemKt.a(this.title, this.subtitle, this.label, this.count, this.action, this.flags, composer, changed);
    }
}
