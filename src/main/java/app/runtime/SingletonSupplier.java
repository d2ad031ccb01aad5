/*
 * get casts to Value whatever the Memoized wrapper around this instance's ValueFactory returns.
 * INSTANCE is one shared supplier built when the class loads.
 */
package app.runtime;

public final class SingletonSupplier implements supplier.Supplier {
  public static final SingletonSupplier INSTANCE = new SingletonSupplier();
  public final supplier.Suppliers.Memoized provider;

  public SingletonSupplier() {
    ValueFactory delegate = new ValueFactory();
    provider = new supplier.Suppliers.Memoized<>(delegate);
  }

  @Override
  public final Object get() {
    return (Value) this.provider.get();
  }
}
