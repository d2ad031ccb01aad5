/*
 * Message builder over a given GeneratedMessage. The no-argument constructor always throws
 * NullPointerException.
 */
package app.runtime;

public final class EventBuilder extends MessageBuilderBase implements MessageOrBuilder {
    public EventBuilder() {
        super(null);
        throw null;
    }

    public EventBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
