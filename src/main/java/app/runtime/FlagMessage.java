/*
 * Holds a single flag, featureA, which is readable here, and registers a default instance at class
 * load. dispatch serves the layout, new instances, builders, the default and a lazily created
 * parser.
 */
package app.runtime;

public final class FlagMessage extends ProtoLiteBase implements ProtoMessage {
    private static volatile SchemaProvider parser;
    private static final FlagMessage DEFAULT_INSTANCE = new FlagMessage();
    private int bitField0;
    private boolean featureA;

    static {
        ProtoLiteBase.registerDefaultInstance(FlagMessage.class, DEFAULT_INSTANCE);
    }

    public static FlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public final boolean getFeatureA() {
        return this.featureA;
    }

    @Override
    public final Object dispatch(int method) {
        // The request number minus one picks the case. 2, or any unlisted number, ends in throw
        // null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new FlagMessage();
            case 4:
                return new FlagMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Creates the parser lazily with a double check: the second read inside the lock
                // stops a second SchemaSupplier from being published.
                SchemaProvider schemaProvider = parser;
                if (schemaProvider == null) {
                    synchronized (FlagMessage.class) {
                        schemaProvider = parser;
                        if (schemaProvider == null) {
                            schemaProvider = new SchemaSupplier(DEFAULT_INSTANCE);
                            parser = schemaProvider;
                        }
                    }
                }
                return schemaProvider;
            default:
                throw null;
        }
    }
}
