/*
 * Builder for lite messages. Only its one-argument constructor, which wraps the given message,
 * works.
 */
package app.runtime;

public final class ProtoBuilder extends MessageBuilderBase implements LiteMessageOrBuilder {
    // Unusable: always throws a NullPointerException.
    public ProtoBuilder() {
        if (true) {
            throw null;
        }
        super(null);
    }

    public ProtoBuilder(LiteProtoMessage message) {
        super(message);
    }
}
