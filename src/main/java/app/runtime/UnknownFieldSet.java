/*
 * Stores protobuf unknown fields as parallel arrays of wire tags and values, kept in insertion
 * order. storeField appends entries, grows the arrays as needed and refuses writes once the set is
 * immutable. writeTo and getSerializedSize both split each tag into a wire type and a field
 * number, then handle varint, fixed64, length-delimited, group and fixed32 values. Groups hold
 * nested sets and are processed recursively. The computed size is cached, and equality and hashing
 * compare count, tags and values in order.
 */
package app.runtime;

import java.util.Arrays;
import wire.WireSize;

public final class UnknownFieldSet {
    /**
     * EMPTY has zero capacity and is immutable, so storeField on it throws
     * UnsupportedOperationException.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * Number of used slots; array entries at or past count are spare capacity and are ignored
     * everywhere.
     */
    public int count;
    public boolean isMutable;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSerializedSize;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet() {
        // A new set is mutable with room for 8 entries before it must grow.
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int i, int[] iArr, Object[] objArr, boolean z) {
        this.memoizedSerializedSize = -1;
        this.count = i;
        this.tags = iArr;
        this.values = objArr;
        this.isMutable = z;
    }

    public static UnknownFieldSet newInstance() {
        return new UnknownFieldSet();
    }

    public final void writeTo(WriteContext writeContext) {
        CodedWriter codedWriter = writeContext.writer;
        if (this.count == 0) {
            return;
        }
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            // Low 3 bits give the wire type and the rest the field number. For example, tag 10
            // (binary 1010) is wire type 2, field 1.
            int i3 = 7 & i2;
            int i4 = i2 >>> 3;
            if (i3 != 0) {
                if (i3 != 1) {
                    if (i3 != 2) {
                        if (i3 != 3) {
                            if (i3 != 5) {
                                // Any wire type other than 0, 1, 2, 3 or 5 throws a
                                // RuntimeException wrapping InvalidProtocolBufferException.
                                throw new RuntimeException(new InvalidProtocolBufferException("Protocol message tag had invalid wire type."));
                            }
                            codedWriter.writeFixed32(i4, ((Integer) obj).intValue());
                        } else {
                            // A group is written as a start tag (type 3), its nested fields, then
                            // an end tag (type 4) with the same field number.
                            codedWriter.writeTag(i4, 3);
                            ((UnknownFieldSet) obj).writeTo(writeContext);
                            codedWriter.writeTag(i4, 4);
                        }
                    } else {
                        codedWriter.writeBytes(i4, (ByteString) obj);
                    }
                } else {
                    codedWriter.writeFixed64(i4, ((Long) obj).longValue());
                }
            } else {
                codedWriter.writeUInt64(i4, ((Long) obj).longValue());
            }
        }
    }

    public final int getSerializedSize() {
        int i;
        int i2 = this.memoizedSerializedSize;
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.count; i4++) {
            int i5 = this.tags[i4];
            int i6 = i5 & 7;
            int i7 = i5 >>> 3;
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 != 3) {
                            if (i6 == 5) {
                                ((Integer) this.values[i4]).getClass();
                                // fixed32 costs the tag size plus 4 bytes. For field 1 the tag is
                                // one byte, so the entry takes 5.
                                i = CodedWriter.computeTagSize(i7 << 3) + 4;
                                i3 = i + i3;
                            } else {
                                throw new IllegalStateException(new InvalidProtocolBufferException("Protocol message tag had invalid wire type."));
                            }
                        } else {
                            int computeTagSize = CodedWriter.computeTagSize(i7 << 3);
                            // A group counts the tag size twice because its start and end tags
                            // share a field number, plus the nested set's size.
                            i = (computeTagSize + computeTagSize) + ((UnknownFieldSet) this.values[i4]).getSerializedSize();
                            i3 = i + i3;
                        }
                    } else {
                        ByteString byteString = (ByteString) this.values[i4];
                        int computeTagSize2 = CodedWriter.computeTagSize(i7 << 3);
                        int size = byteString.size();
                        // The length-delimited arithmetic is handed to WireSize.lengthDelimited,
                        // which returns the updated running total.
                        i3 = WireSize.lengthDelimited(size, size, computeTagSize2, i3);
                    }
                } else {
                    ((Long) this.values[i4]).getClass();
                    // fixed64 costs the tag size plus 8 bytes.
                    i = CodedWriter.computeTagSize(i7 << 3) + 8;
                    i3 = i + i3;
                }
            } else {
                long longValue2 = ((Long) this.values[i4]).longValue();
                int computeTagSize3 = CodedWriter.computeTagSize(i7 << 3);
                // A varint costs the tag plus the varint length of the value. For example, 300
                // needs 2 bytes, so on field 1 it takes 3.
                i = computeTagSize3 + CodedWriter.computeUInt64SizeNoTag(longValue2);
                i3 = i + i3;
            }
        }
        this.memoizedSerializedSize = i3;
        return i3;
    }

    public final void storeField(int i, Object obj) {
        if (this.isMutable) {
            // Space is ensured before the write at index count, so the array stores never go out
            // of bounds.
            ensureCapacity(this.count + 1);
            int[] iArr = this.tags;
            int i2 = this.count;
            iArr[i2] = i;
            this.values[i2] = obj;
            this.count = i2 + 1;
            return;
        }
        // Immutable sets, including EMPTY, reject every append.
        throw new UnsupportedOperationException();
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.tags;
        if (i > iArr.length) {
            int i2 = this.count;
            // The new capacity is the larger of the required size and 1.5 times count, never below
            // 8. For example, count 8 needing 9 grows to 12.
            int i3 = (i2 / 2) + i2;
            if (i3 >= i) {
                i = i3;
            }
            if (i < 8) {
                i = 8;
            }
            // copyOf keeps the existing entries and pads the new slots.
            this.tags = Arrays.copyOf(iArr, i);
            this.values = Arrays.copyOf(this.values, i);
        }
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || !(obj instanceof UnknownFieldSet)) {
                return false;
            }
            UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
            int i = this.count;
            // Counts are compared first, so the loops read only used slots in both sets.
            if (i != unknownFieldSet.count) {
                return false;
            }
            int[] iArr = this.tags;
            int[] iArr2 = unknownFieldSet.tags;
            for (int i2 = 0; i2 < i; i2++) {
                if (iArr[i2] != iArr2[i2]) {
                    return false;
                }
            }
            Object[] objArr = this.values;
            Object[] objArr2 = unknownFieldSet.values;
            int i3 = this.count;
            for (int i4 = 0; i4 < i3; i4++) {
                // Values are compared with equals, so nested group sets are compared recursively.
                if (!objArr[i4].equals(objArr2[i4])) {
                    return false;
                }
            }
        }
        return true;
    }

    public final int hashCode() {
        // count, tags and values are each folded into a 31-based polynomial; the tag and value
        // polynomials start at 17. An empty set hashes to (527 × 31 + 17) × 31 + 17 = 506991.
        int i = (this.count + 527) * 31;
        int[] iArr = this.tags;
        int i2 = 17;
        int i3 = 17;
        for (int i4 = 0; i4 < this.count; i4++) {
            i3 = (i3 * 31) + iArr[i4];
        }
        int i5 = (i + i3) * 31;
        Object[] objArr = this.values;
        int i6 = this.count;
        for (int i7 = 0; i7 < i6; i7++) {
            i2 = (i2 * 31) + objArr[i7].hashCode();
        }
        return i5 + i2;
    }
}
