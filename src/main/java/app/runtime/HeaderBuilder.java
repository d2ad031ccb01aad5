package app.runtime;

public final class HeaderBuilder extends MessageBuilderBase implements MessageOrBuilder {
    public HeaderBuilder() {
        super(null);
        throw null;
    }

    public HeaderBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
