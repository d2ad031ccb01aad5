/*
 * Declares a generated message with a microsecond timestamp, a name that starts empty and a bit
 * field. It is registered through a default instance that serves builders and a parser.
 */
package app.runtime;

public final class TimestampedRecord extends GeneratedMessage implements MessageOrBuilder {
    private static final TimestampedRecord DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private long timestampMicros_;
    private String name_ = "";
    private int bitField0_;

    static {
        TimestampedRecord defaultInstance = new TimestampedRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(TimestampedRecord.class, defaultInstance);
    }

    @Override // app.runtime.GeneratedMessage
    public final Object invokeOperation(int i) {
        // Codes 1 and 3 to 7 map in turn to byte 1, message info from the default instance, a new
        // instance, a builder, the default and the parser.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objects = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 == 3) return new TimestampedRecord();
        if (i2 == 4) return new TimestampedRecordBuilder(DEFAULT_INSTANCE);
        if (i2 == 5) return DEFAULT_INSTANCE;
        if (i2 != 6) throw null;

        // Created at most once; after the first call, the volatile read returns the parser without
        // locking.
        MessageParser2 parser = PARSER;
        if (parser == null) {
            synchronized (TimestampedRecord.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new MessageParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }
}
