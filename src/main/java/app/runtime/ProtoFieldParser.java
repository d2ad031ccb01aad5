/*
 * Reads protocol buffer fields that no schema declares and keeps them in an UnknownFieldSet.
 * getUnknownFields replaces the shared EMPTY set with a fresh one before handing it out, so stored
 * fields go into a set for that message alone. parseUnknownField reads one field based on the wire
 * type of the current tag. It stores the value under a tag rebuilt from the field number and wire
 * type, and it recurses for groups up to a depth limit.
 */
package app.runtime;

import java.io.IOException;

public final class ProtoFieldParser {
    public static UnknownFieldSet getUnknownFields(Object message) {
        GeneratedMessage gm = (GeneratedMessage) message;
        // EMPTY is compared by identity and swapped out, so callers never store into the shared
        // empty set.
        if (gm.unknownFields == UnknownFieldSet.EMPTY) {
            gm.unknownFields = UnknownFieldSet.newInstance();
        }
        return gm.unknownFields;
    }

    public static boolean parseUnknownField(int depth, ReaderState reader, Object obj) throws IOException {
        CodedInputReader input = reader.input;
        int tag = reader.tag;
        // A tag holds the field number in its upper bits and the wire type in its lowest three bits.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        // Varints are stored as Long; tag 24, for example, is field 3 with wire type 0 and is
        // stored back under 24.
        if (wireType == 0) {
            reader.setWireType(0);
            ((UnknownFieldSet) obj).storeField(fieldNumber << 3, Long.valueOf(input.readVarint64()));
            return true;
        } else if (wireType == 1) {
            reader.setWireType(1);
            ((UnknownFieldSet) obj).storeField((fieldNumber << 3) | 1, Long.valueOf(input.readFixed64()));
            return true;
        } else if (wireType == 2) {
            ((UnknownFieldSet) obj).storeField((fieldNumber << 3) | 2, reader.readBytes());
            return true;
        } else if (wireType == 3) {
            UnknownFieldSet unknownFields = UnknownFieldSet.newInstance();
            int startGroupTag = (fieldNumber << 3) | 3;
            int newDepth = depth + 1;
            // Start-group nests one level deeper, and reaching depth 100 fails.
            if (newDepth >= 100) {
                throw new InvalidEndGroupException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            }
            // Nested fields are read until the reader reports the end marker or a nested call
            // returns false at an end-group tag.
            while (reader.getFieldNumber() != Integer.MAX_VALUE && parseUnknownField(newDepth, reader, unknownFields)) {
            }
            // The end tag must be the field number shifted left three bits, plus 4; a group on
            // field 5 starts with 43 and must end with 44.
            if (((fieldNumber << 3) | 4) == reader.tag) {
                // The nested set is frozen before it is stored in its parent.
                if (unknownFields.isMutable) {
                    unknownFields.isMutable = false;
                }
                ((UnknownFieldSet) obj).storeField(startGroupTag, unknownFields);
                return true;
            }
            throw new InvalidEndGroupException("Protocol message end-group tag did not match expected tag.");
        } else if (wireType == 4) {
            // Inside a group, an end-group tag returns false so the caller's loop stops and checks
            // the tag; at the top level there is no group to close, so it fails.
            if (depth != 0) {
                return false;
            }
            throw new InvalidEndGroupException("Protocol message end-group tag did not match expected tag.");
        } else if (wireType == 5) {
            reader.setWireType(5);
            ((UnknownFieldSet) obj).storeField((fieldNumber << 3) | 5, Integer.valueOf(input.readFixed32()));
            return true;
        } else {
            // Wire types 6 and 7 reach this branch.
            throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
        }
    }
}
