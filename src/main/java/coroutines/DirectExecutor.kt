package coroutines

import java.util.concurrent.Executor

/**
 * An Executor that runs everything directly on the thread that calls execute()
 */
internal object DirectExecutor : Executor {
    /**
     * Runs inline, so any exception the runnable throws reaches the caller of execute().
     */
    override fun execute(runnable: Runnable) = runnable.run()
}
