/*
 * Builder bound to a GeneratedMessage default instance, with all behaviour coming from
 * MessageBuilderBase; only the one-argument constructor can complete.
 */
package app.runtime;

import java.util.Objects;

public final class DefaultMessageBuilder extends MessageBuilderBase implements MessageOrBuilder {

    /** Not supported: always fails with a NullPointerException. */
    public DefaultMessageBuilder() {
        super((GeneratedMessage) Objects.requireNonNull(null));
    }

    public DefaultMessageBuilder(GeneratedMessage defaultInstance) {
        super(defaultInstance);
    }
}
