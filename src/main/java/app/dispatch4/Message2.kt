/*
 * Sealed message hierarchy with one case: a suspend transform, plus its optional ack, optional
 * prior ReadResult and the caller's CoroutineContext.
 */
package app.dispatch4

import kotlin.coroutines.CoroutineContext

sealed class Message<T> {
    class TransformMessage<T>(
        val transform: suspend (t: T) -> T,
        val ack: lc0.s_2<T>?,
        val state: ReadResult<T>?,
        val callerContext: CoroutineContext
    ) : Message<T>()
}
