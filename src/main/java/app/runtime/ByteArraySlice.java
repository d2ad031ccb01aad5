/*
 * Presents part of a byte array as a ByteSequence by keeping the array, a start offset and a
 * length, and leaves the bytes where they are. Indexes from callers are relative to the window,
 * and the offset is added before the array is read. Narrowing the window returns another window
 * over the same array.
 */
package app.runtime;

public final class ByteArraySlice extends ByteArrayBase {
    private final int length;
    private final byte[] bytes;
    private final int offset;

    public ByteArraySlice(byte[] data, int off, int len) {
        super(null);
        // Checks the window off to off + len against data.length before any field is stored.
        ByteSequence.checkRange(off, off + len, data.length);
        this.bytes = data;
        this.offset = off;
        this.length = len;
    }

    @Override
    public final byte byteAt(int i) {
        return this.bytes[this.offset + i];
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ByteSequence substring(int i, int i2) {
        int length = ByteSequence.checkRange(i, i2, this.length);
        // Example: a window at offset 4 with length 10, asked for substring(2, 5), becomes offset
        // 6 with length 3. An empty range returns the shared EMPTY instead.
        return length == 0 ? ByteSequence.EMPTY : new ByteArraySlice(this.bytes, this.offset + i, length);
    }

    @Override
    public final void copyTo(byte[] target, int i, int i2, int i3) {
        System.arraycopy(this.bytes, this.offset + i, target, i2, i3);
    }

    @Override
    public final void writeTo(ByteSink output) {
        output.write(this.offset, this.bytes, this.length);
    }

    @Override
    public final boolean equalsOther(ByteSequence byteString) {
        // For LiteralBytes and ByteArraySlice arguments, the first this.length bytes are compared
        // array to array. Any other kind of sequence reverses the call, so that sequence does the
        // comparison.
        boolean z = byteString instanceof LiteralBytes;
        if (z || (byteString instanceof ByteArraySlice)) {
            int i = this.length;
            if (i > byteString.size()) {
                throw new IllegalArgumentException("Length too large: " + i + i);
            } else if (i <= byteString.size()) {
                if (z) {
                    return ByteSequence.rangeEquals(this.bytes, this.offset, ((LiteralBytes) byteString).getBytes(), 0, i);
                } else if (byteString instanceof ByteArraySlice) {
                    ByteArraySlice byteArraySlice = (ByteArraySlice) byteString;
                    return ByteSequence.rangeEquals(this.bytes, this.offset, byteArraySlice.bytes, byteArraySlice.offset, i);
                } else {
                    return byteString.substring(0, i).equals(substring(this.offset, this.offset + i));
                }
            } else {
                int otherSize = byteString.size();
                StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 27 + String.valueOf(otherSize).length());
                sb.append("Ran off end of other: 0, ");
                sb.append(i);
                sb.append(", ");
                sb.append(otherSize);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        return byteString.equalsOther(this);
    }

    @Override
    public final int partialHash(int hash, int i, int i2) {
        // The offset shifts the start so the hash covers the same bytes the window shows.
        return HashSupport.partialHash(hash, this.offset + i, this.bytes, i2);
    }

    /**
     * Returns the backing array itself, including any bytes before offset and past the window.
     */
    public final byte[] getBytes() {
		return this.bytes;
	}

    public final int getOffset() {
		return this.offset;
	}
}
