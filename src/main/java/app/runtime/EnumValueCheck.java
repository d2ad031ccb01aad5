/*
 * Accepts an int only when EnumLookup.forNumber maps it to a non-null value.
 */
package app.runtime;

public final class EnumValueCheck implements IntFilter {
    public static final EnumValueCheck INSTANCE = new EnumValueCheck();

    @Override
    public final boolean accept(int i) {
        return EnumLookup.forNumber(i) != null;
    }
}
