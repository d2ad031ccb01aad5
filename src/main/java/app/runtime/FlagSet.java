/*
 * Decodes a count-prefixed stream of typed flag entries into a naturally ordered SortedCollection;
 * FlagSet values are compared by that collection. Each entry starts with a long. Its low three
 * bits pick the value kind, and its upper bits are either zero, meaning the name follows inline,
 * or a delta added to a running name id. Any value is read right after that, so the stream's field
 * order must match the switch exactly.
 */
package app.runtime;

import app.collect.SortedCollection;
import app.text.TextJoiner;

public final class FlagSet {
    public static final FlagSet EMPTY = new FlagSet(SortedCollection.of());

    public final SortedCollection flags;

    public FlagSet(final SortedCollection flags) {
        this.flags = flags;
    }

    public static FlagSet read(final CodedInputReader reader)
            throws InvalidEndGroupException {
        // A negative count is rejected; a count of zero yields an empty set.
        final int size = reader.readInt();
        if (size < 0) {
            throw new InvalidEndGroupException("Negative number of flags");
        }
        final SortedCollection.Builder builder = SortedCollection.naturalOrder();
        long lastName = 0;
        for (int i = 0; i < size; i++) {
            final long flagStart = reader.readLong();
            final int flagType = (int) flagStart;
            // Example: a start value of 0x12 gives kind 2 and a name delta of 2, and with lastName
            // at 5 the entry's name id becomes 7.
            final long nameSize = flagStart >>> 3;
            final long nameId;
            String name;
            // A zero delta means the name is carried inline as a string, and the id stays 0.
            if (nameSize == 0) {
                name = reader.readString();
                nameId = 0;
            } else {
                nameId = nameSize + lastName;
                // Ids above 2^61 - 1 are rejected.
                if (nameId > 2305843009213693951L) {
                    throw new InvalidEndGroupException("Flag name larger than max size");
                }
                name = null;
            }
            final int valueType = flagType & 0x7;
            final FlagEntry newEntry;
            switch (valueType) {
                // Kinds 0 and 1 carry no payload; 2 reads a long, 3 a double kept as its raw bit
                // pattern, 4 a string and 5 a byte array, while 6 and 7 fall to the error.
                case 0:
                case 1:
                    newEntry = new FlagEntry(nameId, name, valueType, 0L, null);
                    break;
                case 2:
                    newEntry = new FlagEntry(nameId, name, valueType, reader.readLong(), null);
                    break;
                case 3:
                    newEntry = new FlagEntry(
                            nameId,
                            name,
                            valueType,
                            Double.doubleToRawLongBits(reader.readDouble()),
                            null);
                    break;
                case 4:
                    newEntry = new FlagEntry(nameId, name, valueType, 0L, reader.readString());
                    break;
                case 5:
                    newEntry = new FlagEntry(nameId, name, valueType, 0L, reader.readByteArray());
                    break;
                default:
                    final int bufferSize =
                            String.valueOf(valueType).length() + 23;
                    throw new InvalidEndGroupException(
                            TextJoiner.join(new StringBuilder(bufferSize), "Unrecognized flag type ", valueType));
            }
            if (newEntry.value != 0) {
                lastName = newEntry.value;
            }
            builder.add(newEntry);
        }
        return new FlagSet(builder.build());
    }

    @Override
    public final boolean equals(final Object specificInfoObject) {
        // Null and objects of other types compare unequal; equals and hashCode both delegate to
        // flags, so the two stay consistent.
        if (!(specificInfoObject instanceof FlagSet)) {
            return false;
        }

        return this.flags.equals(((FlagSet) specificInfoObject).flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
