/*
 * Wraps a repeated list of ListItem messages in a generated message. Its registered default
 * instance supplies builders, message info and a lazily built parser.
 */
package app.runtime;

import java.util.List;

public final class ItemList extends GeneratedMessage implements MessageOrBuilder {
    private static final ItemList DEFAULT_INSTANCE;
    private static volatile MessageParser2 PARSER;
    private ProtoList items_;

    static {
        ItemList defaultInstance = new ItemList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ItemList.class, defaultInstance);
    }

    public ItemList() {
        // Each new instance starts with the shared empty list instead of allocating its own.
        ArrayProtoList list = ArrayProtoList.EMPTY;
        this.items_ = list;
    }

    @Override // app.runtime.GeneratedMessage
    public final Object invokeOperation(int i) {
        // Operation codes are shifted by one: code 3 returns message info naming ListItem as the
        // element class, code 4 a new instance, and code 7 the parser.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objects = {"", ListItem.class};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
        if (i2 == 3) return new ItemList();
        if (i2 == 4) return new ItemListBuilder(DEFAULT_INSTANCE);
        if (i2 == 5) return DEFAULT_INSTANCE;
        if (i2 != 6) throw null;

        MessageParser2 parser = PARSER;
        if (parser == null) {
            synchronized (ItemList.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new MessageParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final List getItems() {
        // Returns the field itself, not a copy or a view.
        return this.items_;
    }

    public final int itemCount() {
        return this.items_.size();
    }

    public static ItemList defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
