/*
 * Message type whose single default instance is created and registered when the class loads.
 * parseFrom builds a mutable instance from that default and merges stream contents into it through
 * the schema registered for its class. It then freezes the result and checks that it is
 * initialized. dynamicMethod serves a byte flag, the layout, new instances, a builder, the default
 * instance and a lazily created parser, each chosen by number.
 */
package app.runtime;

import java.io.IOException;
import java.io.InputStream;

public final class ConfigMessage2 extends LiteMessage implements MessageAccessor {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile MessageParser2 PARSER;
    private int bitField;
    private int count;
    private boolean enabled;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;
    private String label;
    private ProtoList values;

    static {
        ConfigMessage2 configMessage2 = new ConfigMessage2();
        DEFAULT_INSTANCE = configMessage2;
        LiteMessage.registerDefaultInstance(ConfigMessage2.class, configMessage2);
    }

    public ConfigMessage2() {
        // Defaults are an empty label and the shared empty list; no bitField bits are set.
        this.label = "";
        this.values = ProtoLists.EMPTY;
    }

    public static ConfigMessage2 parseFrom(InputStream inputStream, ExtensionTable extensionTable) throws InvalidEndGroupException {
        ConfigMessage2 configMessage2 = DEFAULT_INSTANCE;
        // Reads the stream through a 4096-byte buffer.
        CodedReader reader = CodedReader.newInstance(4096, inputStream);
        LiteMessage message = configMessage2.newMutableInstance();
        try {
            ParseSchema schema = SchemaRegistry.INSTANCE.schemaFor(message.getClass());
            CodedReaderAdapter adapter = reader.adapter;
            // Reuses an adapter the reader already holds; otherwise wraps the reader in a new one.
            if (adapter == null) {
                adapter = new CodedReaderAdapter(reader);
            }
            schema.mergeFrom(message, adapter, extensionTable);
            // The message is frozen only after a successful merge, so a failed parse never returns
            // a half-filled mutable instance.
            schema.makeImmutable(message);
        } catch (InvalidEndGroupException e) {
            // An InvalidEndGroupException raised by the stream itself is wrapped in a new one; any
            // other is rethrown unchanged.
            if (e.wasThrownFromStream()) {
                throw new InvalidEndGroupException(e);
            }
            throw e;
        } catch (UninitializedMessageError e2) {
            throw e2.asInvalidMessage();
        } catch (IOException e3) {
            // An IOException that wraps an InvalidEndGroupException is unwrapped. Any other
            // IOException is wrapped, so callers only see InvalidEndGroupException.
            if (e3.getCause() instanceof InvalidEndGroupException) {
                throw (InvalidEndGroupException) e3.getCause();
            }
            throw new InvalidEndGroupException(e3);
        } catch (RuntimeException e4) {
            if (e4.getCause() instanceof InvalidEndGroupException) {
                throw (InvalidEndGroupException) e4.getCause();
            }
            throw e4;
        }
        // The initialization check runs outside the try, so its failure is not translated by the
        // handlers above.
        LiteMessage.checkInitialized(message);
        return (ConfigMessage2) message;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The argument is shifted down by one. For example, 7 selects case 6, the parser, and 2
        // selects case 1, which has no branch and falls to default. Throwing null raises a
        // NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", CountType.internalVerifier(), "", "", ""};
                ConfigMessage2 configMessage2 = DEFAULT_INSTANCE;
                return new MessageLayout(configMessage2, "", objArr);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessage2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser2 messageParser2 = PARSER;
                if (messageParser2 == null) {
                    // The lock is taken only while no parser exists yet. The second read inside it
                    // stops two threads from each creating one.
                    synchronized (ConfigMessage2.class) {
                        messageParser2 = PARSER;
                        if (messageParser2 == null) {
                            messageParser2 = new MessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser2;
                        }
                    }
                }
                return messageParser2;
            default:
                throw null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void checkCount() {
        CountType.forNumber(this.count);
    }
}
