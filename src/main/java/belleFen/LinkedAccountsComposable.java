/*
 * Captures a list of linked accounts, a linked flag and an int key. On invoke, it forwards them
 * with the supplied Composer and the unboxed change flags to
 * LinkedAccountsKt.restartLinkedAccounts and returns that call's result.
 */
package belleFen;

import com.dranotix.tickets.eventlist.composables.account_manager.LinkedAccountsKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import java.util.List;

public final class LinkedAccountsComposable implements Function2 {
    public final List linkedAccounts;
    public final boolean isLinked;
    public final int key;

    /**
     * key comes first here but last among the stored values in the restart call, so callers must
     * not mirror this argument order there.
     */
    public LinkedAccountsComposable(int key, List linkedAccounts, boolean isLinked) {
        this.linkedAccounts = linkedAccounts;
        this.isLinked = isLinked;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return LinkedAccountsKt.restartLinkedAccounts(linkedAccounts, isLinked, key, (Composer) composer, ((Integer)changed).intValue());
    }
}
