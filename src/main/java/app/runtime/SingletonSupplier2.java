/*
 * Supplies SharedSettings from a shared instance whose factory is wrapped in
 * Memoization.MemoizingSupplier.
 */
package app.runtime;

import app.suppliers.Memoization;
import app.suppliers.ValueSupplier;

public final class SingletonSupplier2 implements ValueSupplier {
    public static final SingletonSupplier2 INSTANCE = new SingletonSupplier2();
    public final Memoization.MemoizingSupplier memoized;

    public SingletonSupplier2() {
        SharedSettingsFactory impl = new SharedSettingsFactory();
        Memoization.MemoizingSupplier supplier = new Memoization.MemoizingSupplier<>(impl);
        this.memoized = supplier;
    }

    @Override
    public final Object get() {
        // Delegates to the wrapper on each call and casts the result to SharedSettings.
        return (SharedSettings) memoized.get();
    }
}
