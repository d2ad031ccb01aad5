/*
 * Holds one shared FlagDefinition that uses STRING for both of its types and has empty text.
 */
package app.runtime;

public final class Constants {
    public static final FlagDefinition EMPTY_FLAG;

    static {
        FlagType stringType = FlagType.STRING;
        EMPTY_FLAG = new FlagDefinition(stringType, stringType, "");
    }
}
