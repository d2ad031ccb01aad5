/*
 * Message builder that hands the given GeneratedMessage to MessageBuilderBase.
 */
package app.runtime;

public final class ConfigBuilder extends MessageBuilderBase implements MessageOrBuilder {
    public ConfigBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
