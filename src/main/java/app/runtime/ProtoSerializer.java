/*
 * Immutable value that pairs a default Message2 with an ExtensionRegistry and exposes them through
 * SettingsBase's getTransport and getRetryPolicy. equals and hashCode cover both fields. equals
 * accepts any SettingsBase whose two getters return equal values, not only this class.
 */
package app.runtime;

import text.TextAppender;

public final class ProtoSerializer extends SettingsBase {

    public final Message2 defaultValue;

    public final ExtensionRegistry extensionRegistry;

    public ProtoSerializer(Message2 message2, ExtensionRegistry extensionRegistry) {
        this.defaultValue = message2;
        // Only the registry is checked for null; the message is stored as given.
        if (extensionRegistry == null) {
            throw new NullPointerException("Null extensionRegistryLite");
        }
        this.extensionRegistry = extensionRegistry;
    }

    @Override
    public final Message2 getTransport() {
        return this.defaultValue;
    }

    @Override
    public final ExtensionRegistry getRetryPolicy() {
        return this.extensionRegistry;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SettingsBase) {
            SettingsBase settingsBase = (SettingsBase) obj;
            if (this.defaultValue.equals(settingsBase.getTransport()) && this.extensionRegistry.equals(settingsBase.getRetryPolicy())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The message hash is XORed with 1000003 and multiplied by 1000003, then XORed with the
        // registry hash, so both fields affect the result.
        return this.extensionRegistry.hashCode() ^ ((this.defaultValue.hashCode() ^ 1000003) * 1000003);
    }

    public final String toString() {
        String message2 = this.defaultValue.toString();
        String extensionRegistry = this.extensionRegistry.toString();
        // Capacity is presized: 53 is the length of the two fixed labels, 29 characters for
        // "ProtoSerializer{defaultValue=" plus 24 for ", extensionRegistryLite=", and 1 more for
        // the closing brace.
        StringBuilder sb = new StringBuilder(message2.length() + 53 + extensionRegistry.length() + 1);
        TextAppender.append(sb, "ProtoSerializer{defaultValue=", message2, ", extensionRegistryLite=", extensionRegistry);
        sb.append("}");
        return sb.toString();
    }
}
