/*
 * Protocol buffer message that holds name, version and platform strings, an enabled flag and a
 * numeric status. A bit mask records which fields are present. The static initializer creates a
 * shared default instance and registers it with GeneratedMessage. dynamicMethod answers the
 * runtime's numbered requests: it returns that default, a new instance, a builder factory, schema
 * info or a lazily created parser.
 */
package app.runtime;

public final class ProbeInfo extends GeneratedMessage implements MessageOrBuilder {
    private static final ProbeInfo DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    /**
     * Presence bits: 1 id, 2 type, 4 name, 8 version, 16 platform.
     */
    private int bitField0;
    private boolean enabled;
    private String name;
    private String platform;
    private int status;
    private String version;

    public static ProbeInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasName() {
        return (this.bitField0 & 4) != 0;
    }

    public final String getNameValue() {
        return this.name;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 8) != 0;
    }

    public final String getVersionValue() {
        return this.version;
    }

    public final boolean hasPlatform() {
        return (this.bitField0 & 16) != 0;
    }

    public final String getPlatformValue() {
        return this.platform;
    }

    /**
     * Status 0 to 4 map to kinds 1 to 5. Any other stored status becomes 0 and then 1, so status 7
     * reads the same as status 0.
     */
    public final int getKind() {
        int status = this.status;
        int kind;
        if (status == 0) {
            kind = 1;
        } else if (status == 1) {
            kind = 2;
        } else if (status == 2) {
            kind = 3;
        } else if (status == 3) {
            kind = 4;
        } else if (status == 4) {
            kind = 5;
        } else {
            kind = 0;
        }
        if (kind == 0) {
            return 1;
        }
        return kind;
    }

    static {
        ProbeInfo probeInfo = new ProbeInfo();
        DEFAULT_INSTANCE = probeInfo;
        GeneratedMessage.registerDefaultInstance(ProbeInfo.class, probeInfo);
    }

    public ProbeInfo() {
        // The three strings start as the same empty string, so a new instance returns that string
        // rather than null for them.
        String str = "";
        this.name = str;
        this.version = str;
        this.platform = str;
    }

    @Override
    public final Object dynamicMethod(int method) {
        int i = method;
        // Request numbers are shifted down by one, so request 1 yields the byte 1, 3 the schema
        // info, 4 a new instance, 5 the builder factory, 6 the default and 7 the parser; request 2
        // and all others reach the default case.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.STATUS, "", "", "", ""});
            case 3:
                return new ProbeInfo();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field: the second read inside the lock
                // stops two threads from each creating and publishing a parser.
                MessageParser2 parser2 = PARSER;
                if (parser2 == null) {
                    synchronized (ProbeInfo.class) {
                        parser2 = PARSER;
                        if (parser2 == null) {
                            MessageParser messageParser = new MessageParser(DEFAULT_INSTANCE);
                            parser2 = messageParser;
                            PARSER = messageParser;
                        }
                    }
                }
                return parser2;
            default:
                throw null;
        }
    }

    public final boolean hasId() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasType() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
