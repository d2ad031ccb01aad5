/*
 * Builder bound to the given GeneratedMessage, with all behaviour coming from MessageBuilderBase.
 */
package app.runtime;

public final class MessageBuilder extends MessageBuilderBase implements MessageOrBuilder {
    public MessageBuilder(GeneratedMessage message) {
        super(message);
    }
}
