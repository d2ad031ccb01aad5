/*
 * Accepts exactly the ints 0, 1 and 2. Any other value, including a negative one, is rejected.
 */
package app.runtime;

public final class KnownValueCheck implements IntFilter {
    public static final KnownValueCheck INSTANCE = new KnownValueCheck();

    @Override
    public final boolean accept(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
