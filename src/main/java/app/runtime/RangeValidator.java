/*
 * Accepts only the integers 0 through 4; every other value, including negatives, is rejected.
 */
package app.runtime;

public final class RangeValidator implements IntFilter {
    public static final RangeValidator INSTANCE = new RangeValidator();

    @Override
    public final boolean accept(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }
}
