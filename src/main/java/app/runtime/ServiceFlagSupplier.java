/*
 * Singleton supplier of a BooleanFlagValue. Each get goes to a Cached wrapper around a new
 * BooleanFlagValueSupplier, and the result is cast, so a value of another type throws
 * ClassCastException.
 */
package app.runtime;

public final class ServiceFlagSupplier implements base.ValueSupplier {
    public static final ServiceFlagSupplier INSTANCE = new ServiceFlagSupplier();
    public final base.SupplierWrappers.Cached lazyValue;

    public ServiceFlagSupplier() {
        BooleanFlagValueSupplier valueSupplier = new BooleanFlagValueSupplier();
        this.lazyValue = new base.SupplierWrappers.Cached<>(valueSupplier);
    }

    @Override // base.ValueSupplier
    public final Object get() {
        return (BooleanFlagValue) this.lazyValue.get();
    }
}
