/*
 * Message type with two int-coded fields whose getters map the stored number and fall back to 1
 * when the mapping gives 0. One default instance is built in the static block and registered with
 * GeneratedMessage. dispatch then serves the default, new instances, a factory, field-layout info
 * and a shared parser, chosen by operation number.
 */
package app.runtime;

public final class ConfigMessage extends GeneratedMessage implements MessageOrBuilder {

    private static final ConfigMessage DEFAULT_INSTANCE;
    private int flagsBits;
    private int firstType_;
    private int secondType_;

    private static volatile MessageParser2 parser;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public final int getFirstTypeValue() {
        int mapped = com.lansano.otpublishers.headless.cmp.ui.a_2.t(this.firstType_);
        // A mapped result of 0 is replaced by 1, so this getter never returns 0.
        if (mapped == 0) {
            return 1;
        }
        return mapped;
    }

    public final int getSecondTypeValue() {
        int mapped = com.lansano.otpublishers.headless.cmp.ui.a_2.t(this.secondType_);
        if (mapped == 0) {
            return 1;
        }
        return mapped;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Operation numbers are 1-based: ordinal 0 gives the byte 1, 2 the RawMessageInfo, 3 a new
        // empty message, 4 a DefaultInstanceFactory over the default, 5 the default itself and 6
        // the parser.
        int ordinal = methodToInvoke - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TypeInfo.DEFAULT_TYPE, "", TypeInfo.DEFAULT_TYPE});
            case 3:
                return new ConfigMessage();
            case 4:
                return new DefaultInstanceFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (ordinal != 6) {
                    throw null;
                }
                // Double-checked locking: the volatile read skips the lock once the parser is set,
                // and the recheck under the lock ensures only one MessageParser is ever stored.
                MessageParser2 p2 = parser;
                if (p2 == null) {
                    synchronized (ConfigMessage.class) {
                        p2 = parser;
                        if (p2 == null) {
                            p2 = new MessageParser(DEFAULT_INSTANCE);
                            parser = p2;
                        }
                    }
                }
                return p2;
        }
    }
}
