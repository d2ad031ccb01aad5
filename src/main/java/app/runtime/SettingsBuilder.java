/*
 * Builder over a ProtoLiteBase message that only passes it to MessageBuilderBase.
 */
package app.runtime;

public final class SettingsBuilder extends MessageBuilderBase implements ProtoMessage {
    public SettingsBuilder(ProtoLiteBase protoLiteBase) {
        super(protoLiteBase);
    }
}
