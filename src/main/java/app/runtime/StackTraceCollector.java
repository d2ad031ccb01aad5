package app.runtime;

/** Collects the stack frames of the callers of {@link ErrorReporter}. */
public final class StackTraceCollector implements StackTraceProvider {
  /**
   * Collects up to maxDepth stack frames that follow the first run of ErrorReporter frames. A
   * maxDepth of -1 means no limit.
   */
  @Override
  public final StackTraceElement[] collect(int maxDepth) {
    if (!(maxDepth == -1 || maxDepth > 0)) {
      throw new IllegalArgumentException("maxDepth must be > 0 or -1");
    }

    StackTraceElement[] traces = new Throwable().getStackTrace();

    String reporterName = ErrorReporter.class.getName();
    boolean foundReporter = false;
    int indexOfTargetInTrace = -1;

    // skip the first 3 frames
    for (int i = 3; i < traces.length; ++i) {
      if (traces[i].getClassName().equals(reporterName)) {
        foundReporter = true;
      } else if (foundReporter) {
        indexOfTargetInTrace = i;
        break;
      }
    }

    if (indexOfTargetInTrace == -1) {
      return new StackTraceElement[0];
    }

    maxDepth =
        maxDepth > 0
            ? Math.min(maxDepth, traces.length - indexOfTargetInTrace)
            : traces.length - indexOfTargetInTrace;

    StackTraceElement[] stackTrace = new StackTraceElement[maxDepth];
    System.arraycopy(traces, indexOfTargetInTrace, stackTrace, 0, maxDepth);

    return stackTrace;
  }
}
