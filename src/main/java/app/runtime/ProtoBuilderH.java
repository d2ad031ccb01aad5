package app.runtime;

/**
 * Message builder whose working constructor hands the given message to MessageBuilderBase.
 */
public final class ProtoBuilderH extends MessageBuilderBase implements LiteMessageOrBuilder {
    // Unusable: always throws a NullPointerException.
    public ProtoBuilderH() {
        if (true) {
            throw null;
        }
        super(null);
    }

    public ProtoBuilderH(LiteProtoMessage message) {
        super(message);
    }
}
