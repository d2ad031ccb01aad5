/*
 * Pairs an Android Context with an optional settings supplier and exposes both through the
 * AppContext getters. equals accepts any AppContext with an equal context and equal settings, and
 * treats two null settings as equal.
 */
package app.runtime;

import android.content.Context;

public final class FlagsContext extends AppContext {
    /**
     * Must not be null, because equals, hashCode and toString all dereference it.
     */
    public final Context context;
    public final base.ValueSupplier hermeticFileOverrides;
    
    public FlagsContext(final Context context, final base.ValueSupplier hermeticFileOverrides) {
        super();
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }
    
    @Override
    public final Context getContext() {
        return this.context;
    }
    
    @Override
    public final base.ValueSupplier getSettings() {
        return this.hermeticFileOverrides;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o == this || (o instanceof AppContext && this.context.equals(((AppContext)o).getContext()) && ((this.hermeticFileOverrides == null) ? (((AppContext)o).getSettings() == null) : this.hermeticFileOverrides.equals(((AppContext)o).getSettings())));
    }
    
    @Override
    public final int hashCode() {
        final int hashCode = this.context.hashCode();
        final base.ValueSupplier hermeticFileOverrides = this.hermeticFileOverrides;
        int n = 0;
        if (hermeticFileOverrides != null) {
            n = hermeticFileOverrides.hashCode();
        }
        // Computes ((contextHash ^ 1000003) * 1000003) ^ settingsHash with int overflow, where
        // null settings count as 0. For example, a context hash of 0 with null settings gives
        // -721379959.
        return (hashCode ^ 0xF4243) * 1000003 ^ n;
    }
    
    @Override
    public final String toString() {
        final String string = this.context.toString();
        final String value = String.valueOf(this.hermeticFileOverrides);
        // The 45 covers the two fixed prefixes, and the extra 1 is the closing brace, so the
        // builder starts at exactly the final length.
        final StringBuilder sb = new StringBuilder(string.length() + 45 + value.length() + 1);
        sb.append("FlagsContext{context=");
        sb.append(string);
        sb.append(", hermeticFileOverrides=");
        sb.append(value);
        sb.append("}");
        return sb.toString();
    }
}
