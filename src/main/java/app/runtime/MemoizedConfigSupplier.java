/*
 * Shared ValueAccessor supplier. It wraps one ConfigLoader, created in the constructor, in
 * SupplierTools.Memoizing and casts each result to ValueAccessor.
 */
package app.runtime;

import common.SupplierTools;
import common.ValueSupplier;

public final class MemoizedConfigSupplier implements ValueSupplier {
    /**
     * The singleton is built at class initialization, so its ConfigLoader exists as soon as the
     * class is first used.
     */
    public static final MemoizedConfigSupplier INSTANCE = new MemoizedConfigSupplier();
    public final SupplierTools.Memoizing<ValueAccessor> memoizedSupplier;

    public MemoizedConfigSupplier() {
        ConfigLoader configLoader = new ConfigLoader();
        this.memoizedSupplier = new SupplierTools.Memoizing<>(configLoader);
    }

    @Override
    public final ValueAccessor get() {
        return (ValueAccessor) this.memoizedSupplier.get();
    }
}
