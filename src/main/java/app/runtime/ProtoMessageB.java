/*
 * Generated message holding a repeated item list, a label, and several time and count fields. Each
 * scalar setter records presence by OR-ing its bit into bitField, and the has methods test those
 * bits. The getters return the stored value whether or not its bit is set. The item list starts as
 * a shared empty constant and is copied by ensureItemsMutable before its first change. newInstance
 * answers numbered requests, including one for a lazily built shared parser.
 */
package app.runtime;

import java.util.List;

/**
 * A proto buffer
 *
 */
public final class ProtoMessageB extends
    GeneratedMessage implements
    MessageOrBuilder {
  public ProtoMessageB() {
    // items begins as the shared empty list, so the first mutation forces a copy.
    items = ListConstants.EMPTY_LIST;
    label = "";
  }

  private int bitField;
  private String label;
  private long startTime_;
  private ProtoList items;
  private long endTime_;
  private int count_;
  private long duration_;
  private long lastSeen_;
  private long expiry_;

  private static volatile MessageParser2 PARSER;
  private static final ProtoMessageB DEFAULT_INSTANCE;

  static {
    ProtoMessageB defaultInstance = new ProtoMessageB();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessage.registerDefaultInstance(
        ProtoMessageB.class, defaultInstance);
  }

  public static DataBuilder newBuilder() {
    return (DataBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public int getItemsCount() {
    return ((ProtoList) items).size();
  }

  public ProtoItem getItems(int index) {
    return (ProtoItem) (items)
        .get(index);
  }

  public String getLabel() {
    return label;
  }

  public boolean hasStartTime() {
    // Only setStartTime sets bit 0x2. For example, after setStartTime(5) and setCount(2) bitField
    // is 0xA, so this returns true while hasEndTime, which tests 0x4, returns false.
    boolean state = (bitField & 0x00000002) != 0;
    return state;
  }

  public long getStartTime() {
    long value = startTime_;
    return value;
  }

  public boolean hasEndTime() {
    boolean state = (bitField & 0x00000004) != 0;
    return state;
  }

  public long getEndTime() {
    long value = endTime_;
    return value;
  }

  public boolean hasCount() {
    boolean state = (bitField & 0x00000008) != 0;
    return state;
  }

  public int getCount() {
    return count_;
  }

  public boolean hasLastSeen() {
    boolean state = (bitField & 0x00000020) != 0;
    return state;
  }

  public long getLastSeen() {
    long value = lastSeen_;
    return value;
  }

  public boolean hasExpiry() {
    boolean state = (bitField & 0x00000040) != 0;
    return state;
  }

  public long getExpiry() {
    long value = expiry_;
    return value;
  }

  public final void setItem(int index, ProtoItem value) {
    ensureItemsMutable();
    (items)
        .set(index, value);
  }

  public final void addItem(ProtoItem value) {
    // getClass() throws NullPointerException for a null item before the list is touched.
    value.getClass();
    ensureItemsMutable();
    (items)
        .add(
            (ProtoItem) value);
  }

  public final void addAllItems(
      Iterable<? extends ProtoItem> values) {
    ensureItemsMutable();
    // The copy is made first, so the shared empty list is never modified.
    AbstractMessageBase.addAllTo(values, items);
  }

  public final void clearItems() {
    // Puts the shared constant back without copying, so the next mutation copies again.
    items = ListConstants.EMPTY_LIST;
  }

  public final void removeItem(int index) {
    ensureItemsMutable();
    items.remove(index);
  }

  public final void setLabel(String value) {
    value.getClass();
    bitField |= 0x00000001;
    label = value;
  }

  public final void setStartTime(long value) {
    bitField |= 0x00000002;
    startTime_ = value;
  }

  public final void setEndTime(long value) {
    bitField |= 0x00000004;
    endTime_ = value;
  }

  public final void setCount(int value) {
    bitField |= 0x00000008;
    count_ = value;
  }

  public final void setDuration(long value) {
    bitField |= 0x00000010;
    duration_ = value;
  }

  public final void setLastSeen(long value) {
    bitField |= 0x00000020;
    lastSeen_ = value;
  }

  public final void setExpiry(long value) {
    bitField |= 0x00000040;
    expiry_ = value;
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
            ProtoItem.class,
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
        return new ProtoMessageB();
      }
      case 4: {
        return new DataBuilder(DEFAULT_INSTANCE);
      }
      case 5:
        return DEFAULT_INSTANCE;
      case 6: {
        // Double-checked creation: the volatile read skips the lock once the parser exists, and
        // the re-read inside the lock stops two threads from each building one.
        MessageParser2 parser = PARSER;
        if (parser == null) {
          synchronized (ProtoMessageB.class) {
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

  /** Replaces the item list with a modifiable copy when it is not modifiable. */
  public final void ensureItemsMutable() {
    ProtoList current = this.items;
    // An unmodifiable list, including the shared empty one, is replaced by a modifiable copy. A
    // list that is already modifiable is kept, so a run of mutations copies only once.
    if (!current.isModifiable()) {
      this.items = lists.ProtoLists.mutableCopy(current);
    }
  }

  public List getItemsList() {
    // Returns the stored list itself, not a copy.
    return items;
  }
}
