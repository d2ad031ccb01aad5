/*
 * Holds a list of ConfigItem entries plus label and tag strings, with the presence of label and
 * tag tracked in bit flags. Builders start from the shared default instance, and dynamicMethod
 * answers the message runtime by selector number. Before set, add or addAll, the item list is
 * replaced by a mutable copy if it reports itself immutable.
 */
package app.runtime;

import app.lists.ListCopies;

import java.util.ArrayList;
import java.util.List;

public final class ConfigRequest extends GeneratedMessage implements MessageOrBuilder {
    private static final ConfigRequest DEFAULT_INSTANCE;
    /**
     * Volatile so that the unlocked first read in dynamicMethod sees a fully built parser.
     */
    private static volatile MessageParser2 PARSER;
    private int flags;
    /**
     * Bit 1 marks label as set and bit 2 marks tag; unset fields read as empty strings.
     */
    private int presenceBits;
    private MessageList items = ArrayMessageList.EMPTY;
    private String label = "";
    private String tag = "";

    static {
        ConfigRequest defaultInstance = new ConfigRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConfigRequest.class, defaultInstance);
    }

    public static StringFieldWrapper newBuilder() {
        return (StringFieldWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Merges the given message into a fresh builder made from the default instance.
     */
    public static StringFieldWrapper newBuilder(ConfigRequest configRequest) {
        MessageBuilderBase builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(configRequest);
        return (StringFieldWrapper) builder;
    }

    public final boolean hasLabel() {
        return (this.presenceBits & 1) != 0;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasTag() {
        return (this.presenceBits & 2) != 0;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setItem(int i, ConfigItem item) {
        ensureItemsMutable();
        this.items.set(i, item);
    }

    public final void addItem(ConfigItem item) {
        ensureItemsMutable();
        this.items.add(item);
    }

    public final void addAllItems(ArrayList newItems) {
        ensureItemsMutable();
        AbstractMessage.addAllTo(newItems, this.items);
    }

    /**
     * Presence bits are left as they are.
     */
    public final void clearItems() {
        this.items = ArrayMessageList.EMPTY;
    }

    public final void setLabel(String label) {
        // A null label throws NullPointerException here, before the presence bit or the field
        // changes.
        label.getClass();
        this.presenceBits |= 1;
        this.label = label;
    }

    public final void setTag(String tag) {
        tag.getClass();
        this.presenceBits |= 2;
        this.tag = tag;
    }

    public final void ensureItemsMutable() {
        MessageList current = this.items;
        if (!current.isMutable()) {
            this.items = ListCopies.mutableCopy(current);
        }
    }

    @Override // app.runtime.GeneratedMessage
    public final Object dynamicMethod(int i) {
        MessageParser2 parser;
        // The selector minus one picks the result: 0 gives byte 1, 2 the message info, 3 a new
        // empty message, 4 a builder, 5 the default instance and 6 the parser. Any other value, 1
        // included, reaches throw null, which raises NullPointerException.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ConfigRequest();
            }
            if (i2 == 4) {
                return new StringFieldWrapper(DEFAULT_INSTANCE);
            }
            if (i2 == 5) {
                return DEFAULT_INSTANCE;
            }
            if (i2 != 6) {
                throw null;
            }
            // The lock is taken only while no parser exists, and the second read inside it keeps
            // racing threads from creating two parsers.
            MessageParser2 currentParser = PARSER;
            if (currentParser == null) {
                synchronized (ConfigRequest.class) {
                    MessageParser2 lockedParser = PARSER;
                    parser = lockedParser;
                    if (lockedParser == null) {
                        MessageParser messageParser = new MessageParser(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                        parser = messageParser;
                    }
                }
                return parser;
            }
            return currentParser;
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ConfigItem.class, "", "", "", ValueVerifier.INSTANCE});
    }

    public final List getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final ConfigItem getItem(int i) {
        return (ConfigItem) this.items.get(i);
    }
}
