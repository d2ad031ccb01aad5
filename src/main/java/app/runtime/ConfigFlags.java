/*
 * Holds seven boolean flags as a message type, with a shared default instance registered when the
 * class loads. Each setter stores its flag and marks it present in bitField0. dispatch answers
 * numbered requests for the layout, new instances, builders, the default and a lazily built
 * parser.
 */
package app.runtime;

public final class ConfigFlags extends ProtoLiteBase implements ProtoMessage {
    private static volatile SchemaProvider parser;
    private static final ConfigFlags DEFAULT_INSTANCE = new ConfigFlags();
    /**
     * Holds one presence bit per flag: A is 1, B is 2, C is 4, and so on, doubling up to G at 64.
     */
    private int bitField0;
    private boolean featureA;
    private boolean featureB;
    private boolean featureC;
    private boolean featureD;
    private boolean featureE;
    private boolean featureF;
    private boolean featureG;

    static {
        ProtoLiteBase.registerDefaultInstance(ConfigFlags.class, DEFAULT_INSTANCE);
    }

    public static ConfigFlags getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigFlagsBuilder newBuilder() {
        // Builders start from DEFAULT_INSTANCE through createBuilder.
        return (ConfigFlagsBuilder) DEFAULT_INSTANCE.createBuilder();
    }


    public final boolean getFeatureA() {
        return this.featureA;
    }

    public final boolean getFeatureB() {
        return this.featureB;
    }

    public final boolean getFeatureC() {
        return this.featureC;
    }

    public final boolean getFeatureD() {
        return this.featureD;
    }

    public final boolean getFeatureE() {
        return this.featureE;
    }

    public final boolean getFeatureF() {
        return this.featureF;
    }

    public final boolean getFeatureG() {
        return this.featureG;
    }

    public final void setFeatureA(boolean featureA) {
        // The bit is set whatever the value, so setFeatureA(false) still turns bit 1 on.
        this.bitField0 |= 1;
        this.featureA = featureA;
    }

    public final void setFeatureB(boolean featureB) {
        this.bitField0 |= 2;
        this.featureB = featureB;
    }

    public final void setFeatureC(boolean featureC) {
        this.bitField0 |= 4;
        this.featureC = featureC;
    }

    public final void setFeatureD(boolean featureD) {
        this.bitField0 |= 8;
        this.featureD = featureD;
    }

    public final void setFeatureE(boolean featureE) {
        this.bitField0 |= 16;
        this.featureE = featureE;
    }

    public final void setFeatureF(boolean featureF) {
        this.bitField0 |= 32;
        this.featureF = featureF;
    }

    public final void setFeatureG(boolean featureG) {
        this.bitField0 |= 64;
        this.featureG = featureG;
    }

    @Override
    public final Object dispatch(int method) {
        // Request numbers are shifted down by one. 1 gives the byte 1, 3 the layout, 4 a new empty
        // message, 5 a builder, 6 the default and 7 the parser. 2 and any other number reach throw
        // null, which raises NullPointerException.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", "", "", "", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ConfigFlags();
            case 4:
                return new ConfigFlagsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once into a local. The second read under the class
                // lock keeps two threads from each publishing a SchemaSupplier.
                SchemaProvider schemaProvider = parser;
                if (schemaProvider == null) {
                    synchronized (ConfigFlags.class) {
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
