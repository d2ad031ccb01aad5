/*
 * Lite message holding a title, extras, metadata and an enabled flag, with field presence tracked
 * in bitField0. One default instance is built in the static block and registered with
 * ProtoLiteBase. newMessage dispatches on a numeric code and returns that instance, a new message,
 * a builder, schema info or the lazily built parser.
 */
package app.runtime;

public final class SettingsMessage extends ProtoLiteBase implements ProtoMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile SchemaProvider PARSER;
    /**
     * Presence bits: 1 is name, 2 metadata, 4 extras and 8 title.
     */
    private int bitField0;
    private String title = "";
    private ProbeInfo extras;
    private Metadata metadata;
    private boolean enabled;

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ProbeInfo getExtras() {
        ProbeInfo extras = this.extras;
        // Unset extras read as ProbeInfo's default instance rather than null; use hasExtras to
        // tell set from unset.
        return extras == null ? ProbeInfo.getDefaultInstance() : extras;
    }

    public final boolean hasExtras() {
        return (bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasTitle() {
        return (bitField0 & 8) != 0;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        // Setting the title also sets bit 8, so hasTitle returns true afterward, even when the new
        // title is empty.
        this.bitField0 |= 8;
        this.title = title;
    }

    @Override
    public final Object newMessage(int i) {
        // Codes are 1-based. Code 1 returns byte 1, code 3 the schema info, 4 a new message, 5 a
        // builder, 6 the default instance and 7 the parser. Code 2 and any unlisted code fall
        // through to the default branch and throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsBuilderImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily created parser, double-checked under the class lock.
                SchemaProvider parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsMessage.class) {
                        // PARSER is read again under the class lock, so a parser that another
                        // thread created after the first check is reused. Because the field is
                        // volatile, the instance it publishes is visible to every thread.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new SchemaSupplier(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final boolean hasName() {
        return (bitField0 & 1) != 0;
    }

    public final Metadata getMetadata() {
        Metadata metadata = this.metadata;
        return metadata == null ? Metadata.getDefaultInstance() : metadata;
    }

    public final boolean hasMetadata() {
        return (bitField0 & 2) != 0;
    }

    static {
        // The default instance is created and registered during class initialization, before any
        // static method of the class can run.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        ProtoLiteBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }
}
