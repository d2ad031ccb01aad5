/*
 * Parse outcome, where map rewrites only a Success value and copies a Failure's error and index
 * unchanged.
 */
package json.parse

sealed class ParseResult2<T> {

    fun <N> map(transform: (T) -> N): ParseResult2<N> {
        return when (this) {
            is Success -> Success(transform(this.value), this.index)
            is Failure -> Failure(this.error, this.index)
        }
    }
}
