/*
 * Declares a small generated message holding a page title and a page body, both starting empty and
 * read through getters. Its registered default instance serves builders, message info and a parser
 * that is created once under the class lock.
 */
package app.runtime;

public final class ConsentSettings extends GeneratedMessage implements MessageOrBuilder {
    private static final ConsentSettings DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private int bitField0_;
    private String pageTitle_ = "";
    private String pageBody_ = "";

    static {
        ConsentSettings consentSettings = new ConsentSettings();
        DEFAULT_INSTANCE = consentSettings;
        GeneratedMessage.registerDefaultInstance(ConsentSettings.class, consentSettings);
    }

    @Override // app.runtime.GeneratedMessage
    public final Object invokeOperation(int i) {
        // Codes 1, 3, 4, 5, 6 and 7 map to byte 1, message info, a new instance, a builder, the
        // default instance and the parser; any other code ends in a NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", ""};
            ConsentSettings messageLite = DEFAULT_INSTANCE;
            return new RawMessageInfo(messageLite, "", objArr);
        }
        if (i2 == 3) {
            return new ConsentSettings();
        }
        if (i2 == 4) {
            return new ConsentSettingsBuilder(DEFAULT_INSTANCE);
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i2 != 6) {
            throw null;
        }
        MessageParser2 messageParser2 = PARSER;
        if (messageParser2 == null) {
            synchronized (ConsentSettings.class) {
                messageParser2 = PARSER;
                if (messageParser2 == null) {
                    messageParser2 = new MessageParser(DEFAULT_INSTANCE);
                    PARSER = messageParser2;
                }
            }
        }
        return messageParser2;
    }

    public final String getPageTitle() {
        return this.pageTitle_;
    }

    public final String getPageBody() {
        return this.pageBody_;
    }
}
