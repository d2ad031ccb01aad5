package app.serialization2

import jsonformat.JsonFactory

object JsonConfigInitializer {
    const val VERSION = 0

    /**
     * Runs on the first access to the object. Reading VERSION does not trigger it, because const
     * values are inlined.
     */
    init {
        // Builds the JSON configuration; the result is not kept.
        JsonFactory.create(CompositeJsonMapper(0))
    }
}
