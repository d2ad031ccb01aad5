/*
 * Executor whose execute method returns at once without running the runnable it receives.
 */
package app.events;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
    }
}
