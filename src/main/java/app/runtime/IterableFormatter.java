/*
 * Writes a metadata value under its label, folding several values into one bracketed,
 * comma-separated string.
 */
package app.runtime;

import java.util.Iterator;

public final class IterableFormatter extends LogMetadataKey {

    public IterableFormatter(String name, Class type, boolean defaultValue, boolean overridable) {
        super(name, type, defaultValue, overridable);
    }

    @Override
    public final void writeValues(Iterator iterator, ValueWriter writer) {
        // A lone value is written unchanged, values 1, 2, 3 become "[1,2,3]", and an empty
        // iterator writes nothing. The inner loop drains the iterator, so the outer loop runs
        // once.
        while (iterator.hasNext()) {
            Object first = iterator.next();
            if (!iterator.hasNext()) {
                writer.write(first, this.label);
                return;
            }
            StringBuilder sb = new StringBuilder("[");
            sb.append(first);
            while (true) {
                sb.append(",");
                sb.append(iterator.next());
                if (!iterator.hasNext()) {
                    break;
                }
            }
            sb.append("]");
            writer.write(sb.toString(), this.label);
        }
    }
}
