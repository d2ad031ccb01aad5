package app.runtime;

public final class KnownValueCheck implements IntFilter {
    public static final KnownValueCheck INSTANCE = new KnownValueCheck();

    @Override
    public final boolean accept(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
