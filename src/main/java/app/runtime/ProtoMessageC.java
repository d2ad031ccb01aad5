/*
 * Generated message with a key, a note, and numeric sequence, timestamp, ratio and weight fields.
 * Each setter marks its field present by OR-ing a bit into bitField, and each clear method resets
 * the value and removes that bit. The has methods test the bits. A static initializer registers
 * the default instance, and newInstance answers numbered requests in the same way as the other
 * generated messages.
 */
package app.runtime;

/**
 * A proto buffer
 *
 */
public final class ProtoMessageC extends
    GeneratedMessage implements
    MessageOrBuilder {
  public ProtoMessageC() {
    key = "";
    note = "";
  }

  private int bitField;
  private String key;
  private String note;
  private long sequence_;
  private long timestamp_;
  private float ratio_;
  private double weight_;

  static {
    ProtoMessageC defaultInstance = new ProtoMessageC();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(
        ProtoMessageC.class, defaultInstance);
  }

  public static ExtrasBuilder newBuilder() {
    return (ExtrasBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public boolean hasNote() {
    // Presence bits are timestamp 0x1, key 0x2, note 0x4, sequence 0x8, ratio 0x10 and weight
    // 0x20.
    boolean state = (bitField & 0x00000004) != 0;
    return state;
  }

  public String getNote() {
    return note;
  }

  public boolean hasSequenceValue() {
    boolean state = (bitField & 0x00000008) != 0;
    return state;
  }

  public long getSequence() {
    long value = sequence_;
    return value;
  }

  public boolean hasRatio() {
    boolean state = (bitField & 0x00000010) != 0;
    return state;
  }

  public float getRatio() {
    float value = ratio_;
    return value;
  }

  public boolean hasWeight() {
    boolean state = (bitField & 0x00000020) != 0;
    return state;
  }

  public double getWeight() {
    double value = weight_;
    return value;
  }

  public final void setTimestamp(long value) {
    bitField |= 0x00000001;
    timestamp_ = value;
  }

  public final void setKey(String value) {
    // getClass() rejects null with NullPointerException before the bit is set, so a failed call
    // leaves presence unchanged.
    value.getClass();
    bitField |= 0x00000002;
    key = value;
  }

  public final void setNote(String value) {
    value.getClass();
    bitField |= 0x00000004;
    note = value;
  }

  public final void clearNote() {
    // For example, after setNote("x") followed by this call, bit 0x4 is cleared, hasNote returns
    // false, and note again equals the default instance's value.
    bitField &= ~0x00000004;
    note =
        DEFAULT_INSTANCE.note;
  }

  public final void setSequence(long value) {
    bitField |= 0x00000008;
    sequence_ = value;
  }

  public final void clearSequence() {
    bitField &= ~0x00000008;
    // Resetting to 0L matches the default number, since presence is tracked only by bit 0x8.
    sequence_ = 0L;
  }

  public final void setWeight(double value) {
    bitField |= 0x00000020;
    weight_ = value;
  }

  public final void clearWeight() {
    bitField &= ~0x00000020;
    weight_ = 0D;
  }

  @Override
  public final Object newInstance(int method) {
    switch (method-1) {
      case 0: {
        return (byte) 1;
      }
      case 2: {
        Object[] objects = new Object[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
        };
        String info = "";
        return new MessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new ProtoMessageC();
      }
      case 4: {
        return new ExtrasBuilder(DEFAULT_INSTANCE);
      }
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // Same lazy creation as the other messages: the volatile read avoids locking once the
        // parser exists, and the second read under the lock prevents a duplicate.
        MessageParser2 parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageC.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultProtoParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default: {
        throw null;
      }
    }
  }

  private static final ProtoMessageC DEFAULT_INSTANCE;

  private static volatile MessageParser2 PARSER;

  public boolean hasTimestamp() {
    boolean state = (bitField & 0x00000001) != 0;
    return state;
  }

  public long getTimestamp() {
    long value = timestamp_;
    return value;
  }

  public String getKey() {
    return key;
  }
}
