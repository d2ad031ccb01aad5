package app.dispatch4

/**
 * A read of type [T] that [DataStoreScope.readData] answers.
 */
interface ReadRequest<T>
