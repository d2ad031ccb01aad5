/*
 * Defines a generated message with a string-keyed entry map, a version, a name, a byte payload and
 * a source string, each read through a getter. parseFrom turns a coded input into a finished,
 * immutable instance by merging through the schema registered for the class. invokeOperation gives
 * the shared runtime the default instance, builders, message info and a lazily created parser.
 */
package app.runtime;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class ConfigMessage4 extends GeneratedMessage implements MessageOrBuilder {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private ProtoMap entries_;
    private int bitField0_;
    private String name_ = "";
    private ByteString payload_;
    private String source_;
    private long version_;

    static {
        ConfigMessage4 defaultInstance = new ConfigMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
    }

    public ConfigMessage4() {
      ProtoMap map = ProtoMap.emptyMap();
      this.entries_ = map;
      this.payload_ = ByteString.EMPTY;
      this.source_ = "";
    }

    /**
     * Steps run in order: a fresh mutable instance from the default, a merge through the class's
     * schema, a freeze with makeImmutable, then checkInitialized. The catch blocks unwrap an
     * InvalidEndGroupException found as the cause of an IOException or RuntimeException, wrap
     * other IOExceptions in one, and convert missing-field errors through toInvalidException.
     */
    public static ConfigMessage4 parseFrom(CodedInputReader input, ExtensionLookup extRegistry) throws InvalidEndGroupException {
        GeneratedMessage msg = DEFAULT_INSTANCE.newMutableInstance();
        try {
            SchemaHandler schema = SchemaRegistry.INSTANCE.schemaFor(msg.getClass());
            // Reuses the reader state already attached to the input and creates one only when none
            // exists.
            ReaderState state = input.reader;
            if (state == null) {
                state = new ReaderState(input);
            }
            schema.mergeFrom(msg, state, extRegistry);
            schema.makeImmutable(msg);
        } catch (InvalidEndGroupException e) {
            // An exception raised by the underlying stream is rewrapped in a new instance; any
            // other passes through as it is.
            if (e.thrownFromInputStream()) throw new InvalidEndGroupException(e);
            throw e;
        } catch (MissingFieldsException e) {
            throw e.toInvalidException();
        } catch (IOException e) {
            if (e.getCause() instanceof InvalidEndGroupException) throw (InvalidEndGroupException) e.getCause();
            throw new InvalidEndGroupException(e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidEndGroupException) throw (InvalidEndGroupException) e.getCause();
            throw e;
        }
        GeneratedMessage.checkInitialized(msg);
        return (ConfigMessage4) msg;
    }

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final Map getEntries() {
        // A read-only view over the live map, so callers cannot write into this message's entries.
        return Collections.unmodifiableMap(this.entries_);
    }

    public final int getEntryCount() {
        return this.entries_.size();
    }

    public final long getVersion() {
        return this.version_;
    }

    public final String getName() {
        return this.name_;
    }

    public final ByteString getPayload() {
        return this.payload_;
    }

    public final String getSource() {
        return this.source_;
    }

    @Override // app.runtime.GeneratedMessage
    public final Object invokeOperation(int i) {
        // The operation code minus one selects the result. For example, code 4 gives case 3 and a
        // new empty instance, and code 7 gives case 6, the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", ConfigEntryDefaults.ENTRY};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
