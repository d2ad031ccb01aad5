/*
 * Logger that drops every message. withCause and self return this same instance, so chained calls
 * stay no-ops.
 */
package app.runtime;

public final class NoOpLogger implements TaskListener, LogCall {
    @Override
    public final void log(String str, Object[] objArr) {
    }

    @Override
    public final LogCall withCause(Throwable th) {
        return this;
    }

    @Override
    public final LogCall self() {
        return this;
    }
}
