/*
 * A fixed list view over the first length slots of a backing array, with no offset and never
 * partial. get checks the index against length rather than the array size, and a null slot fails
 * when it is dereferenced. internalArray exposes the backing array itself, so callers must not
 * write to it. copyInto returns the next free index in the target.
 */
package location;

public final class ImmutableObjectList extends Key {

    /**
     * Shared instance of length zero over an empty array.
     */
    static final Key EMPTY = new ImmutableObjectList(new Object[0], 0);

    final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        Object element = elements[index];
        // A null element throws NullPointerException here instead of being returned.
        element.getClass();
        return element;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getLength() {
        return length;
    }

    @Override
    public final boolean isPartial() {
        return false;
    }

    @Override
    public final int copyInto(Object[] target, int offset) {
        Object[] elements = this.elements;
        int length = this.length;
        // Copies the first length elements into target starting at offset and returns the index
        // just past the last copied element.
        System.arraycopy(elements, 0, target, offset, length);
        return offset + length;
    }
}
