/*
 * Wraps a FlagValuesImpl in a memoizing supplier, and casts whatever that supplier returns to
 * FlagValues.
 */
package app.runtime;

import common.Supplier;
import common.Suppliers;

public final class CachedSupplier implements Supplier {
    public static final CachedSupplier INSTANCE = new CachedSupplier();
    public final Suppliers.MemoizingSupplier delegate = new Suppliers.MemoizingSupplier<>(new FlagValuesImpl());

    @Override
    public final Object get() {
        return (FlagValues) this.delegate.get();
    }
}
