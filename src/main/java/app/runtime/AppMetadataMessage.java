/*
 * Message type with a name, an enabled flag, a label and a timestamp, plus one shared default
 * instance that is registered with GeneratedMessage at class load. Each setter changes the
 * instance and sets its own bit in bitField0. dynamicMethod hands out the parser, the default
 * instance, a builder or a fresh instance, depending on a numeric code.
 */
package app.runtime;

public final class AppMetadataMessage extends GeneratedMessage implements MessageOrBuilder {
    private static volatile Parser PARSER;
    private static final AppMetadataMessage DEFAULT_INSTANCE;
    /**
     * Each setter sets one bit: name 1, enabled 2, label 4, timestamp 8. For example, setName then
     * setLabel leaves 5.
     */
    private int bitField0;
    private boolean enabled;
    private long timestamp;
    private String name = "";
    private String label = "";

    static {
        AppMetadataMessage appMetadataMessage = new AppMetadataMessage();
        DEFAULT_INSTANCE = appMetadataMessage;
        GeneratedMessage.registerDefaultInstance(AppMetadataMessage.class, appMetadataMessage);
    }

    public static AppMetadataBuilder newBuilder() {
        return (AppMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setLabel(final String label) {
        // A null label throws NullPointerException here, before bitField0 or the field changes.
        label.getClass();
        bitField0 |= 4;
        this.label = label;
    }

    public final void setTimestamp(final long timestamp) {
        bitField0 |= 8;
        this.timestamp = timestamp;
    }

    /**
     * Code 7 returns the shared parser, 6 the default instance, 5 a new builder over it, 4 a new
     * empty message, 3 the schema info and 1 the byte 1. Any other code throws
     * NullPointerException.
     */
    @Override // app.runtime.GeneratedMessage
    public final Object dynamicMethod(final int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 7: {
                Parser messageParser;
                // PARSER is volatile, and the second read under the class lock keeps two threads
                // from each creating a parser.
                if ((messageParser = AppMetadataMessage.PARSER) == null) {
                    synchronized (AppMetadataMessage.class) {
                        messageParser = AppMetadataMessage.PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParser(AppMetadataMessage.DEFAULT_INSTANCE);
                            AppMetadataMessage.PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6: {
                return AppMetadataMessage.DEFAULT_INSTANCE;
            }
            case 5: {
                return new AppMetadataBuilder(AppMetadataMessage.DEFAULT_INSTANCE);
            }
            case 4: {
                return new AppMetadataMessage();
            }
            case 3: {
                final Object[] array = {"", "", "", "", ""};
                final AppMetadataMessage defaultInstance = AppMetadataMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", array);
            }
            case 1: {
                return (byte)1;
            }
        }
    }

    public final void setName(final String name) {
        // Unlike setLabel, this setter does not check for null.
        bitField0 |= 1;
        this.name = name;
    }

    public final void setEnabled() {
        this.bitField0 |= 0x2;
        this.enabled = true;
    }
}
