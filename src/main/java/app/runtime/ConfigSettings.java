/*
 * A settings message in the lite-message runtime, holding flags, booleans, a key string, a byte
 * value, lists and two nested messages, with no accessors of its own. The runtime reaches it only
 * through dispatchMethod. The static block builds and registers one default instance, which then
 * serves as the prototype for the schema info, new builders and the lazily built parser.
 */
package app.runtime;

public final class ConfigSettings extends LiteProtoMessage implements LiteMessageOrBuilder {
    private static final ConfigSettings DEFAULT_INSTANCE;
    private static volatile ParserHandle parser;
    private int bitField0;
    private boolean enabled;
    private ExtraInfo extraInfo;
    private FlagMessage flagMessage;
    private IntProtoList flags = IntArrayProtoList.EMPTY;
    private boolean hidden;
    private boolean locked;
    private ProtoList items_ = ProtoArrayList.EMPTY;
    private String key_ = "";
    private ProtoList values_ = items_;
    private ByteData value_ = ByteData.EMPTY;

    static {
        ConfigSettings instance = new ConfigSettings();
        DEFAULT_INSTANCE = instance;
        LiteProtoMessage.registerDefaultInstance(ConfigSettings.class, instance);
    }

    public ConfigSettings() {
    }

    public static ConfigSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // The code is shifted down by one: 1 gives the initialized flag as byte 1, 3 schema info,
        // 4 a new instance, 5 a builder, 6 the default instance and 7 the parser. 2 and any other
        // value end in a thrown NullPointerException.
        int i2 = method - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", SettingsMode.verifier(), "", "", "", ""});
            } else if (i2 == 3) {
                return new ConfigSettings();
            }
            if (i2 != 4) {
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (i2 == 6) {
                    // Double-checked locking: the volatile read skips the lock once a parser
                    // exists, and the re-read under the lock keeps racing threads from building
                    // two.
                    ParserHandle localParser = parser;
                    if (localParser == null) {
                        synchronized (ConfigSettings.class) {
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
            return new ConfigSettingsBuilder(DEFAULT_INSTANCE);
        } else {
            return (byte) 1;
        }
    }
}
