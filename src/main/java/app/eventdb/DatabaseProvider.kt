package app.eventdb

import event.schedule.flow.EventStore

/**
 * Exposes one EventStore; implementations decide how it is created.
 */
interface DatabaseProvider {
    val database: EventStore
}
