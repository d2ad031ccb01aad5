package app.runtime;

public final class ValidEnumVerifier implements IntFilter {
    public static final ValidEnumVerifier INSTANCE = new ValidEnumVerifier();

    @Override
    public final boolean accept(int i) {
        if (i == 1) {
            return true;
        }
        return i == 2;
    }
}
