/*
 * Wraps a log request in a LogTask and hands it to the given executor inside a TracedRunnable that
 * carries the caller's current trace context.
 */
package app.runtime;

import holder.Ref;

import java.util.concurrent.Executor;
import java.util.logging.Level;

public final class AsyncLogger {
   public static final void log(final Level level, Executor executor, Exception exc, String message, Object... args) {
      LogTask task = new LogTask(level, exc, message, args);
      int mode = TraceConfig.mode;
      TraceContext context = TraceContexts.current();
      Ref ref = new Ref<>();
      executor.execute(new TracedRunnable(ref, context, task));
   }
}
