/*
 * String-valued flag: raw strings pass through without conversion, the default comes from the
 * constructor, and the cached value sits in a volatile field, so a value set on one thread is
 * visible to reads on others. A non-String passed to convertValue or setCachedValue fails with
 * ClassCastException.
 */
package app.runtime;

public final class StringFlag extends FlagBase {
    public final String defaultValue;
    public volatile String cachedValue;

    public StringFlag(final String name, final FlagContext context, final String specificInfo) {
        super(name, context);
        this.defaultValue = specificInfo;
    }

    @Override
    public final Object getDefaultValue() {
        return this.defaultValue;
    }

    @Override
    public final Object convertFromString(final String specificInfo) {
        return specificInfo;
    }

    @Override
    public final Object convertValue(final Object specificInfoCode) {
        return (String) specificInfoCode;
    }

    @Override
    public final Object getCachedValue() {
        return this.cachedValue;
    }

    @Override
    public final void setCachedValue(final Object value) {
        this.cachedValue = (String) value;
    }
}
