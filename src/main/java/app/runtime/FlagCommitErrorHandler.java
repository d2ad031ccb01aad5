/*
 * Error callback for a failed flag commit. It passes a tag, a message naming the store, and the
 * input cast to Throwable to d1_2.g, then returns null.
 */
package app.runtime;

import common.Function;

public final class FlagCommitErrorHandler implements Function {
    public final FlagStore flagStore;

    public FlagCommitErrorHandler(FlagStore flagStore) {
        this.flagStore = flagStore;
    }

    @Override
    public final Object apply(Object input) {
        io.sentry.android.core.d1_2.g("FlagStore", "Failed to commit to updated flags for ".concat(String.valueOf(this.flagStore.name)), (Throwable) input);
        return null;
    }
}
