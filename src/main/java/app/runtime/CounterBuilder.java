/*
 * Builder for CounterMessage. Each setter calls copyOnWrite before delegating to the
 * CounterMessage held in instance, and the one-argument constructor supplies that message.
 */
package app.runtime;

public final class CounterBuilder extends MessageBuilderBase implements LiteMessageOrBuilder {
    // Unusable: always throws a NullPointerException.
    public CounterBuilder() {
        super(null);
        if (true) {
            throw null;
        }
    }

    public final void setCountA(int i2) {
        copyOnWrite();
        ((CounterMessage) this.instance).setCountA(i2);
    }

    public final void setCountB(int i2) {
        copyOnWrite();
        ((CounterMessage) this.instance).setCountB(i2);
    }

    public CounterBuilder(LiteProtoMessage message) {
        super(message);
    }
}
