/*
 * Holds a text field plus one value slot that stores a long, boolean, double, string or
 * ByteSequence. valueCase tags which kind is stored, and each setter replaces both the tag and the
 * value. Each getter returns its type's default unless the tag matches. bitField0 records whether
 * text was set, and dispatch serves the layout, instances, builders, the default and a lazy
 * parser.
 */
package app.runtime;

public final class ValueMessage extends ProtoLiteBase implements ProtoMessage {
    private static volatile SchemaProvider parser;
    private static final ValueMessage DEFAULT_INSTANCE = new ValueMessage();
    private int bitField0;
    /**
     * 0 means no value is stored; 2 through 6 stand for long, boolean, double, string and
     * ByteSequence, in that order.
     */
    private int valueCase = 0;
    private Object value;
    private String text = "";

    static {
        ProtoLiteBase.registerDefaultInstance(ValueMessage.class, DEFAULT_INSTANCE);
    }

    public static ValueMessageBuilder newBuilder() {
        return (ValueMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }


    // Maps the stored case number to the value kind; an unset value maps to 6.
    public final int getValueCase() {
        // Example: after setDoubleValue the stored case is 4, and this returns 3. A stored case
        // outside 0 and 2 to 6 returns 0.
        switch (this.valueCase) {
            case 0:
                return 6;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            default:
                return 0;
        }
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String str) {
        // getClass() throws NullPointerException on null before the presence bit or the field
        // changes.
        str.getClass();
        this.bitField0 |= 1;
        this.text = str;
    }

    public final long getLongValue() {
        if (this.valueCase == 2) {
            // The cast unboxes the Long that setLongValue boxed. The tag check keeps the cast from
            // meeting any other boxed type.
            return (Long) this.value;
        }
        return 0;
    }

    public final boolean getBooleanValue() {
        if (this.valueCase == 3) {
            return (Boolean) this.value;
        }
        return false;
    }

    public final void setLongValue(long l) {
        // Switching kinds drops the old value: after setLongValue(5) and then
        // setBooleanValue(true), getLongValue returns 0.
        this.valueCase = 2;
        this.value = l;
    }


    public final void setBooleanValue(boolean z) {
        this.valueCase = 3;
        this.value = z;
    }

    public final void setDoubleValue(double d) {
        this.valueCase = 4;
        this.value = d;
    }


    public final double getDoubleValue() {
        if (this.valueCase == 4) {
            return (Double) this.value;
        }
        return 0.0d;
    }


    public final String getStringValue() {
        if (this.valueCase == 5) {
            return (String) this.value;
        }
        return "";
    }


    public final ByteSequence getMessageValue() {
        return this.valueCase == 6 ? (ByteSequence) this.value : ByteSequence.EMPTY;
    }

    public final void setStringValue(String str) {
        str.getClass();
        this.valueCase = 5;
        this.value = str;
    }

    public final void setMessageValue(ByteSequence byteString) {
        byteString.getClass();
        this.valueCase = 6;
        this.value = byteString;
    }

    @Override
    public final Object dispatch(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objs = {"", "", "", ""};
                return new MessageLayout(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new ValueMessage();
            case 4:
                return new ValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser creation checks the field again under the class lock, so only one
                // SchemaSupplier is published.
                SchemaProvider schemaProvider = parser;
                if (schemaProvider == null) {
                    synchronized (ValueMessage.class) {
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
