/*
 * Thread-local that gives each thread its own RecursionDepthGuard on first get().
 */
package app.runtime;

public final class PerThreadValue extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return new RecursionDepthGuard();
    }
}
