/*
 * Models a result that is either an Error holding a failure value or Data holding a success value;
 * fold calls the lambda that matches, and getOrNull drops failures.
 */
package com.dranotix.authenticationsdk

public sealed class Either<out E, out D> {

    public class Error<out E>(public val error: E) : Either<E, Nothing>()

    public class Data<out D>(public val data: D) : Either<Nothing, D>()

    public val isError: Boolean
        get() = this is Error<*>
    val isData: Boolean
        get() = this is Data<*>

    public fun <T> fold(
        failure: (E) -> T,
        success: (D) -> T
    ): T = when (this) {
        is Error<*> -> failure(error as E)
        is Data<*> -> success(data as D)
    }

    public fun getOrNull(): D? = when (this) {
        is Error<*> -> null
        is Data<*> -> data as D
    }
}
