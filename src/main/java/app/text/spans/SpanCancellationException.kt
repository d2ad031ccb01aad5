package app.text.spans

import java.util.concurrent.CancellationException

/**
 * Cancellation exception that does not capture a stack trace.
 */
internal abstract class SpanCancellationException(message: String? = null) :
    CancellationException(message) {

    /**
     * Installs emptyStackTrace instead of walking the stack, which keeps creating these exceptions
     * cheap.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyStackTrace
        return this
    }
}

/** The stack trace every SpanCancellationException carries: none. */
private val emptyStackTrace = arrayOf<StackTraceElement>()
