/*
 * ReadResult that carries a Throwable and passes Int.MAX_VALUE to the ReadResult constructor.
 */
package app.dispatch4

class FailedResult<T>(val exception: Throwable) : ReadResult<T>(Int.MAX_VALUE)
