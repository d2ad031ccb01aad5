/*
 * Each get returns a new one-element ValueList holding a new PeriodicScheduler over the holder's
 * scheduler.
 */
package app.runtime;

import common.ValueList;
import common.ValueSupplier;

public final class ListSupplier implements ValueSupplier {
    public final SourceHolder holder;

    public ListSupplier(SourceHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object get() {
        return ValueList.of(new PeriodicScheduler(holder.scheduler));
    }
}
