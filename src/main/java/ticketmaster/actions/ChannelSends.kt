@file:JvmName("ChannelSends")

package ticketmaster.actions

import kotlinx.coroutines.channels.SendChannel

/** A failed send as Java reads it: [closed] when the channel was closed, with its close [cause]. */
class SendFailure(@JvmField val closed: Boolean, @JvmField val cause: Throwable?)

/** Sends [element] without suspending (the channel's trySend); null when it was sent. */
fun trySendOrFailure(channel: SendChannel<Any?>, element: Any?): SendFailure? {
    val result = channel.trySend(element)
    return if (result.isSuccess) null else SendFailure(result.isClosed, result.exceptionOrNull())
}
