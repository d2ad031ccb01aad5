/*
 * Singleton supplier of a ConsentFlagValue. Each get goes to a Cached wrapper around a new
 * ConsentFlagValueSupplier, and the result is cast, so a value of another type throws
 * ClassCastException.
 */
package app.runtime;

public final class ConsentFlagSupplier implements base.ValueSupplier {
    public static final ConsentFlagSupplier INSTANCE = new ConsentFlagSupplier();
    public final base.SupplierWrappers.Cached lazyValue;

    public ConsentFlagSupplier() {
        ConsentFlagValueSupplier valueSupplier = new ConsentFlagValueSupplier();
        this.lazyValue = new base.SupplierWrappers.Cached<>(valueSupplier);
    }

    @Override // base.ValueSupplier
    public final Object get() {
        return (ConsentFlagValue) this.lazyValue.get();
    }
}
