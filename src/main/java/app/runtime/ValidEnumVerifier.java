/*
 * An IntFilter that accepts exactly 1 and 2, with one shared, stateless INSTANCE.
 */
package app.runtime;

public final class ValidEnumVerifier implements IntFilter {
    public static final ValidEnumVerifier INSTANCE = new ValidEnumVerifier();

    @Override
    public final boolean accept(int value) {
        if (value == 1) {
            return true;
        }
        return value == 2;
    }
}
