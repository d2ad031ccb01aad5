/*
 * Holds one map of string keys to ConfigMessage3 values as a generated message. A default
 * instance, registered when the class loads, backs the builder, the message info and the parser.
 * New instances share an empty map, which is copied before the first write.
 */
package app.runtime;

public final class AttributeMap extends GeneratedMessage implements MessageOrBuilder {
    private static final AttributeMap DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private ProtoMap attributes_;

    static {
        AttributeMap defaultInstance = new AttributeMap();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(AttributeMap.class, defaultInstance);
    }

    public AttributeMap() {
        ProtoMap map = ProtoMap.emptyMap();
        this.attributes_ = map;
    }

    @Override // app.runtime.GeneratedMessage
    public final Object invokeOperation(int i) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objects = {"", AttributeEntryDefaults.ENTRY};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 == 3) return new AttributeMap();
        if (i2 == 4) return new AttributeMapBuilder(DEFAULT_INSTANCE);
        if (i2 == 5) return DEFAULT_INSTANCE;
        if (i2 != 6) throw null;

        // Double-checked locking: the volatile field is read once into a local and rechecked under
        // the class lock, so only one parser is created and published.
        MessageParser2 parser = PARSER;
        if (parser == null) {
            synchronized (AttributeMap.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new MessageParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final ConfigMessage3 getOrDefault(String str, ConfigMessage3 configMessage) {
        // Forces a NullPointerException for a null key before the lookup happens.
        str.getClass();
        ConfigMessage3 got = (ConfigMessage3) this.attributes_.get(str);
        return got != null ? got : configMessage;
    }

    public final ProtoMap getMutableAttributes() {
        ProtoMap map = this.attributes_;
        // The shared empty map set in the constructor cannot be written, so the first call swaps
        // in a mutable copy and later calls return that same copy.
        if (!map.isMutable()) {
            ProtoMap copy = map.mutableCopy();
            this.attributes_ = copy;
            return copy;
        }
        return map;
    }

    public static AttributeMap defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
