package app.runtime;

import java.util.ArrayList;

public final class ListSupplier2 implements supplier.Supplier {
  public final ArrayList items;

  public ListSupplier2(ArrayList items) {
    this.items = items;
  }

  @Override
  public final Object get() {
    // reading the field makes sure Placeholders is initialized
    Object value = Placeholders.DEFAULT;
    return new ItemsWrapper(items);
  }
}
