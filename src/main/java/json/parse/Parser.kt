/*
 * Wraps a function that parses from a start index. map rewrites a successful output, while flatMap
 * builds the next parser from that output and resumes where the first stopped.
 */
package json.parse

class Parser<E, T: Any?>(val parse: (List<E>, Int) -> ParseResult2<T>) {

    /**
     * Consumes nothing and succeeds with value at the given index.
     */
    constructor(value: T) : this({ _, index -> Success(value, index) })

    fun <N> flatMap(transform: (T) -> Parser<E, N>): Parser<E, N> {
        val mapped = this@Parser.map(transform)
        return Parser { list: List<E>, index: Int ->
            val result = mapped.parse(list, index)
            when (result) {
                is Success -> result.value.parse(list, result.index)
                is Failure -> Failure(result.error, result.index)
            }
        }
    }

    fun <N> map(transform: (T) -> N): Parser<E, N> {
        return Parser { list: List<E>, index: Int ->
            this@Parser.parse(list, index).map(transform)
        }
    }
}
