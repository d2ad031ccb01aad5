/*
 * Pool of the given capacity whose create() supplies a fresh PooledEntry each time.
 */
package app.runtime;

public final class ObjectPool2 extends PoolBase {
    public ObjectPool2(int capacity) {
        super(capacity);
    }

    @Override
    public final Object create() {
        return new PooledEntry();
    }
}
