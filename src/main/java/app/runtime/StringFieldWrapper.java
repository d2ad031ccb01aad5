/*
 * Builder over a ConfigRequest that exposes its tag as a string: the getter reads the tag from the
 * current instance, and the setter calls copyOnWrite before setTag.
 */
package app.runtime;

import java.util.Objects;

public final class StringFieldWrapper extends MessageBuilderBase implements MessageOrBuilder {
    public StringFieldWrapper() {
        // Always throws NullPointerException before the base constructor runs.
        super(Objects.requireNonNull((GeneratedMessage) null));
    }

    public final String getStringValue() {
        return ((ConfigRequest) this.instance).getTag();
    }

    public final void setStringValue(String str) {
        copyOnWrite();
        ConfigRequest request = (ConfigRequest) this.instance;
        request.setTag(str);
    }

    /**
     * Wraps the given message, which must be a ConfigRequest for the accessors' casts to succeed.
     */
    public StringFieldWrapper(GeneratedMessage af) {
        super(af);
    }
}
