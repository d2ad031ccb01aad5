/*
 * Message type with an int version that defaults to 1 and an items list that starts as the shared
 * empty list. Its default instance is registered at class load. dynamicMethod hands out the
 * parser, default instance, builder, a new instance or the schema info, depending on a numeric
 * code.
 */
package app.runtime;

public final class ProtoPayload extends GeneratedMessage implements MessageOrBuilder {
    private static volatile Parser PARSER;
    private static final ProtoPayload DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Every new instance, including those made by code 4, starts at version 1, not 0.
     */
    private int version = 1;
    private ProtoList items = ProtoLists.EMPTY_LIST;

    static {
        ProtoPayload protoPayload = new ProtoPayload();
        DEFAULT_INSTANCE = protoPayload;
        GeneratedMessage.registerDefaultInstance(ProtoPayload.class, protoPayload);
    }

    /**
     * Code 7 returns the shared parser, 6 the default instance, 5 a new ProtoPayloadBuilder, 4 a
     * new message, 3 the schema info and 1 the byte 1. Other codes throw NullPointerException.
     */
    @Override // app.runtime.GeneratedMessage
    public final Object dynamicMethod(final int n) {
        switch (n) {
            default: {
                throw null;
            }
            case 7: {
                Parser messageParser;
                // The volatile field plus a second read under the class lock mean only one parser
                // is created and published.
                if ((messageParser = ProtoPayload.PARSER) == null) {
                    synchronized (ProtoPayload.class) {
                        messageParser = ProtoPayload.PARSER;
                        if (messageParser == null) {
                            messageParser = new MessageParser(ProtoPayload.DEFAULT_INSTANCE);
                            ProtoPayload.PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            }
            case 6: {
                return ProtoPayload.DEFAULT_INSTANCE;
            }
            case 5: {
                return new ProtoPayloadBuilder(ProtoPayload.DEFAULT_INSTANCE);
            }
            case 4: {
                return new ProtoPayload();
            }
            case 3: {
                final Object[] array = {"", "", ValidEnumVerifier.accept, "", TimestampedRecord.class};
                final ProtoPayload defaultInstance = ProtoPayload.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", array);
            }
            case 1: {
                return (byte)1;
            }
        }
    }
}
