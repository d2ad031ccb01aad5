/*
 * Builder over a ProtoLiteBase. The no-argument constructor throws NullPointerException, so
 * instances come only from the other constructor.
 */
package app.runtime;

public final class SettingsBuilderLite extends MessageBuilderBase implements ProtoMessage {
    public SettingsBuilderLite() {
        super(null);
        throw null;
    }

    public SettingsBuilderLite(ProtoLiteBase protoLiteBase) {
        super(protoLiteBase);
    }
}
