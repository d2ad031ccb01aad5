/*
 * Executor that passes every task to the executor held by the shared MainThreadHost.
 */
package executor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        MainThreadHost.getInstance().handlerHolder.executor.execute(runnable);
    }
}
