/*
 * Message holding one repeated list field, with a registered default instance, a parseFrom entry
 * point and dispatch by operation number. The list starts as the shared ObjectArrayList.EMPTY, and
 * getItemsList hands out that field itself rather than a copy.
 */
package app.runtime;

import java.util.List;

public final class FlagList extends GeneratedMessage implements MessageOrBuilder {

    private static final FlagList DEFAULT_INSTANCE;

    private ProtoList items = ObjectArrayList.EMPTY;

    static {
        FlagList flagList = new FlagList();
        DEFAULT_INSTANCE = flagList;
        GeneratedMessage.registerDefaultInstance(FlagList.class, flagList);
    }

    public static FlagList parseFrom(byte[] data, ParseOptions extensionRegistry) throws InvalidEndGroupException {
        // Parses against the default instance's schema and casts the result; failures are declared
        // as InvalidEndGroupException.
        return (FlagList) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public final List getItemsList() {
        return items;
    }

    @Override
    public final Object dispatch(int methodToInvoke) {
        // Ordinal 3 creates an empty FlagList and 4 a FlagListFactory over the default; the parser
        // at 6 is created lazily under double-checked locking, so at most one is stored.
        int ordinal = methodToInvoke - 1;
        switch (ordinal) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new FlagList();
            case 4:
                return new FlagListFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (ordinal != 6) {
                    throw null;
                }
                MessageParser2 p2 = parser;
                if (p2 == null) {
                    synchronized (FlagList.class) {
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

    private static volatile MessageParser2 parser;
}
