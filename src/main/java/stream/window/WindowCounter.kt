/*
 * Tracks per-stream message totals and acknowledgements. Updates are synchronized and check that
 * acknowledged does not exceed total, and unacknowledged is the difference between the two.
 */
package stream.window

class WindowCounter(val streamId: Int) {
    var total = 0L
    var acknowledged = 0L

    @Synchronized
    fun update(messages: Long = 0L, acknowledged: Long = 0L) {
        // A negative increment is rejected with IllegalStateException before either counter
        // changes.
        check(messages >= 0L)
        check(acknowledged >= 0L)
        this.total += messages
        this.acknowledged += acknowledged
        check(this.acknowledged <= total)
    }

    val unacknowledged: Long
        @Synchronized get() = total - acknowledged

    override fun toString(): String {
        return "WindowCounter(streamId=$streamId, total=$total, acknowledged=$acknowledged, unacknowledged=$unacknowledged)"
    }
}
