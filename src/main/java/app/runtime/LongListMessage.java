/*
 * Message with an optional int version and a list of longs. newBuilder gets its builder from the
 * registered default instance. setVersion records presence in bitField0, and addAllValues swaps in
 * a mutable list before appending when the current one is not mutable. dispatchMethod answers the
 * runtime's requests for schema, instances, builders and the shared parser.
 */
package app.runtime;

import java.util.List;

public final class LongListMessage extends LiteProtoMessage implements LiteMessageOrBuilder {
    private static final LongListMessage DEFAULT_INSTANCE;
    private static volatile ParserHandle parser;
    private int bitField0;
    private int version;
    private LogOptions values = LongProtoList.EMPTY;

    static {
        LongListMessage instance = new LongListMessage();
        DEFAULT_INSTANCE = instance;
        LiteProtoMessage.registerDefaultInstance(LongListMessage.class, instance);
    }

    public LongListMessage() {
    }

    public static LongListMessageBuilder newBuilder() {
        return (LongListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * values is declared as LogOptions but always treated as a LongProtoList here, so both reads
     * cast it.
     */
    public final int getValueCount() {
        return ((LongProtoList) this.values).size();
    }

    public final long getValue(int index) {
        return ((LongProtoList) this.values).getLong(index);
    }

    public final void setVersion(int version) {
        this.bitField0 |= 1;
        this.version = version;
    }

    public final void addAllValues(List list) {
        LogOptions current = this.values;
        if (!((BaseProtoList) current).isMutable) {
            LongProtoList longList = (LongProtoList) current;
            // A list that is not mutable is replaced by a copy with capacity count + count, so a
            // count of 3 gives capacity 6 and a count of 0 gives capacity 0.
            int count = longList.count;
            // Grow to twice the current size.
            this.values = longList.mutableCopyWithCapacity(count + count);
        }
        // Appends into this.values, which is mutable at this point.
        ProtoLists.addAll(list, this.values);
    }

    /**
     * Bit 1 is set only by setVersion, so an explicitly set version of 0 can be told apart from
     * the unset default of 0.
     */
    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersionNumber() {
        return this.version;
    }

    /**
     * Returns the stored list itself. If addAllValues later swaps in a copy, a list fetched
     * earlier does not see the appended values.
     */
    public final List getValuesList() {
        return this.values;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // Same code mapping as the other messages: 1 initialized, 3 schema, 4 new instance, 5
        // builder, 6 default, 7 parser, and anything else throws NullPointerException.
        int i2 = method - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            } else if (i2 == 3) {
                return new LongListMessage();
            }
            if (i2 != 4) {
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (i2 == 6) {
                    // Double-checked locking on the volatile field, so only one parser is built
                    // even when threads race.
                    ParserHandle localParser = parser;
                    if (localParser == null) {
                        synchronized (LongListMessage.class) {
                            localParser = parser;
                            if (localParser == null) {
                                localParser = new MessageParser(DEFAULT_INSTANCE);
                                parser = localParser;
                            }
                        }
                    }
                    return localParser;
                }
                throw null;
            }
            return new LongListMessageBuilder(DEFAULT_INSTANCE);
        } else {
            return (byte) 1;
        }
    }
}
