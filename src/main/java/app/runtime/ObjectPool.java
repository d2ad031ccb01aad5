package app.runtime;

/**
 * Pool whose create hook makes a new PooledEntry(0); the capacity goes to PoolBase.
 */
public final class ObjectPool extends PoolBase {
    @Override
    public final Object create() {
        return new PooledEntry(0);
    }

    public ObjectPool(int capacity) {
        super(capacity);
    }
}
