/*
 * Given an AttributeMap, returns a rebuilt map whose entry under key contains an empty-string item
 * and has its name reset. If the key is missing, the default entry is used as the starting point.
 * The entry and the map each go through toBuilder, are edited and then built again, and the new
 * entry is stored under the same key.
 */
package app.runtime;

import java.util.Collections;

public final class KeyFunction implements base.Transform {
    public final String key;

    public KeyFunction(String str) {
        this.key = str;
    }

    public final Object apply(Object obj) {
        AttributeMap attributeMap = (AttributeMap) obj;
        // Reads RetryHandler's shared policy; the value itself is not used.
        RetryPolicy retryPolicy = RetryHandler.POLICY;
        AttributeEntry defaultEntry = AttributeEntry.getDefaultInstance();
        String entryKey = this.key;
        AttributeEntryBuilder entryBuilder = (AttributeEntryBuilder) attributeMap.getOrDefault(entryKey, defaultEntry).toBuilder();
        // The contains check stops a second empty-string item from being added when one is already
        // there.
        if (!Collections.unmodifiableList(((AttributeEntry) entryBuilder.instance).getItems()).contains("")) {
            entryBuilder.copyOnWrite();
            ((AttributeEntry) entryBuilder.instance).addItem("");
        }
        AttributeMapBuilder mapBuilder = (AttributeMapBuilder) attributeMap.toBuilder();
        // Each direct change to a builder's instance is preceded by copyOnWrite on that builder.
        entryBuilder.copyOnWrite();
        ((AttributeEntry) entryBuilder.instance).resetName("");
        AttributeEntry updatedEntry = (AttributeEntry) entryBuilder.build();
        mapBuilder.copyOnWrite();
        ((AttributeMap) mapBuilder.instance).getMutableAttributes().put(entryKey, updatedEntry);
        return (AttributeMap) mapBuilder.build();
    }
}
