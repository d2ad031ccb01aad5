/*
 * Exposes a CompletableDeferred as a plain Deferred, so holders of the wrapper can await, join,
 * cancel or add handlers but cannot complete it. Each member forwards to the delegate.
 */
package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

@OptIn(InternalCoroutinesApi::class)
class DelegatingJob<T>(private val delegate: CompletableDeferred<T>) : Deferred<T> by delegate {
    /**
     * Returning Job lets context lookups by the Job key match this element.
     */
    override val key: CoroutineContext.Key<*>
        get() = Job

    override suspend fun await(): T = delegate.await()

    override fun getCancellationException(): CancellationException = delegate.getCancellationException()

    override val isActive: Boolean
        get() = delegate.isActive

    override fun cancel(cause: CancellationException?) {
        delegate.cancel(cause)
    }

    /**
     * The delegate, not this wrapper, is the element passed to operation.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return delegate.fold(initial, operation)
    }

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: CompletionHandler,
    ): DisposableHandle {
        return delegate.invokeOnCompletion(onCancelling, invokeImmediately, handler)
    }

    override fun getCompleted(): T = delegate.getCompleted()

    override val isCancelled: Boolean
        get() = delegate.isCancelled

    override fun invokeOnCompletion(handler: CompletionHandler): DisposableHandle {
        return delegate.invokeOnCompletion(handler)
    }

    /**
     * attachChild is deprecated at error level, so overriding it needs the suppression.
     */
    @Suppress("DEPRECATION_ERROR")
    override fun attachChild(child: ChildJob): ChildHandle = delegate.attachChild(child)

    override suspend fun join() = delegate.join()

    override fun start(): Boolean = delegate.start()

    /**
     * A lookup by Job returns the delegate, not this wrapper.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = delegate[key]

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = delegate.minusKey(key)

    override fun plus(context: CoroutineContext): CoroutineContext {
        // The delegate goes on the right, so it replaces any Job already in context, and the
        // result holds the delegate rather than this wrapper.
        return context.plus(delegate)
    }
}
