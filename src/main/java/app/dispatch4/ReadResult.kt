package app.dispatch4

/**
 * What a read of the store ended with, with the version it was read at. [FailedResult] is the
 * read that failed for good (version Int.MAX_VALUE, newer than any data).
 */
abstract class ReadResult<T>(val version: Int)
