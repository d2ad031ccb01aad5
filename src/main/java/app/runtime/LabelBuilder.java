/*
 * Builder that sets the label on its wrapped LabelMessage.
 */
package app.runtime;

public final class LabelBuilder extends MessageBuilderBase implements ProtoMessage {
    public LabelBuilder() {
        super(null);
        // Throws a NullPointerException, so a usable builder comes only from the ProtoLiteBase
        // constructor.
        throw null;
    }

    public final void setLabel(String str) {
        ensureMutable();
        ((LabelMessage) this.message).setLabelValue(str);
    }

    public LabelBuilder(ProtoLiteBase protoLiteBase) {
        super(protoLiteBase);
    }
}
