/*
 * Metadata with no entries, shared through INSTANCE: size is 0, every indexed read throws
 * IndexOutOfBoundsException, and lookup by key returns null.
 */
package app.runtime;

public final class EmptyMetadata extends MoreInfoSecondCallbackAlt {
    public static final EmptyMetadata INSTANCE = new EmptyMetadata();

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final MetadataKey getKey(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object getValue(int index) {
        throw new IndexOutOfBoundsException("cannot read from empty metadata");
    }

    @Override
    public final Object findValue(MetadataKey key) {
        return null;
    }
}
