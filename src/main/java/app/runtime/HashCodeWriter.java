package app.runtime;

public final class HashCodeWriter extends Key {
    public HashCodeWriter(FieldDescriptor descriptor, int index) {
        super(descriptor, index);
    }

    @Override // app.runtime.Key
    public final void write(FieldPrinter printer, Object obj) {
        printer.printNumber(obj.hashCode(), NumberStyle.HEX, this.index);
    }
}
