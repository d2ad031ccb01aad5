/*
 * Message with a name, a version, several booleans, an optional nested ProbeInfo and a list of
 * SettingsMessage items. Presence of version, name, settings and locked is kept in bitField0 bits
 * 1, 2, 8 and 0x40, while enabled and flags have no presence check. getSettings never returns
 * null, and setItem makes the list modifiable before replacing an element. Builders come from the
 * default instance, and dispatchMethod serves the runtime's schema, instance, builder and parser
 * requests.
 */
package app.runtime;

import java.util.List;

import support.ProtoListCopier;

public final class ProtoConfigList extends LiteProtoMessage implements LiteMessageOrBuilder {
    private static final ProtoConfigList DEFAULT_INSTANCE;
    private static volatile ParserHandle parser;
    private int bitField0;
    private boolean deleted;
    private boolean enabled;
    private boolean flags;
    private boolean locked;
    private String name_ = "";
    private ProbeInfo settings;
    private ProtoList items_ = ProtoArrayList.EMPTY;
    private int version;

    static {
        ProtoConfigList instance = new ProtoConfigList();
        DEFAULT_INSTANCE = instance;
        LiteProtoMessage.registerDefaultInstance(ProtoConfigList.class, instance);
    }

    public ProtoConfigList() {
    }

    public static ProtoConfigListBuilder newBuilder() {
        return (ProtoConfigListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List getItemsList() {
        // Returns the stored list itself; once setItem swaps in a copy, a reference fetched
        // earlier is no longer the message's list.
        return this.items_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    public final SettingsMessage getItem(int index) {
        // Items are cast to SettingsMessage, the element class named in the schema objects.
        return (SettingsMessage) this.items_.get(index);
    }

    public final boolean hasSettings() {
        // Bit 8 can be clear while getSettings still returns a non-null default, so use this to
        // tell set from unset.
        return (this.bitField0 & 8) != 0;
    }

    public final ProbeInfo getSettings() {
        ProbeInfo settings = this.settings;
        // A null field yields the ProbeInfo default instance instead of null.
        return settings == null ? ProbeInfo.getDefaultInstance() : settings;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean getFlags() {
        return this.flags;
    }

    public final boolean hasLocked() {
        return (this.bitField0 & 0x40) != 0;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setName(String name) {
        // Sets bit 2 as well as storing the name; after setName on a fresh message bitField0 is 2.
        this.bitField0 |= 2;
        this.name_ = name;
    }

    public final void setItem(int index, SettingsMessage item) {
        ProtoList items = this.items_;
        // A non-modifiable list is swapped for a mutable copy first. set replaces an existing
        // element and does not append, so index must be below getItemCount().
        if (!items.isModifiable()) {
            this.items_ = ProtoListCopier.mutableCopyOf(items);
        }
        this.items_.set(index, item);
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public final Object dispatchMethod(int method) {
        // Same code mapping as the other messages: 1 initialized, 3 schema, 4 new instance, 5
        // builder, 6 default, 7 parser, and anything else throws NullPointerException.
        int i2 = method - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SettingsMessage.class, "", "", "", "", ""});
            } else if (i2 == 3) {
                return new ProtoConfigList();
            } else {
                if (i2 != 4) {
                    if (i2 == 5) {
                        return DEFAULT_INSTANCE;
                    }
                    if (i2 == 6) {
                        // Double-checked locking on the volatile field, so racing threads build at
                        // most one parser.
                        ParserHandle localParser = parser;
                        if (localParser == null) {
                            synchronized (ProtoConfigList.class) {
                                localParser = parser;
                                if (localParser == null) {
                                    localParser = new MessageParser(DEFAULT_INSTANCE);
                                    parser = localParser;
                                }
                            }
                        }
                        return localParser;
                    }
                    throw null;
                }
                return new ProtoConfigListBuilder(DEFAULT_INSTANCE);
            }
        } else {
            return (byte) 1;
        }
    }
}
