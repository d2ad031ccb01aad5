package events

import java.util.concurrent.CopyOnWriteArrayList

/** App-wide events: subscribers registered here get every event posted. */
class EventBus {
    /** A subscriber that takes events; any other registered object is only held. */
    fun interface Listener {
        fun onEvent(event: Any)
    }

    private val subscribers = CopyOnWriteArrayList<Any>()

    fun register(subscriber: Any) {
        subscribers.addIfAbsent(subscriber)
    }

    fun unregister(subscriber: Any) {
        subscribers.remove(subscriber)
    }

    fun isRegistered(subscriber: Any): Boolean = subscriber in subscribers

    fun post(event: Any) {
        for (subscriber in subscribers) {
            (subscriber as? Listener)?.onEvent(event)
        }
    }

    companion object {
        private val default = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = default
    }
}
