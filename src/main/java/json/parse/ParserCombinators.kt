package json.parse

/** Runs this parser and then [fparser], keeping only the result of this parser. */
fun <E, T, F> Parser<E, T>.chainWith(fparser: Parser<E, F>): Parser<E, T> {
  // The input consumed by fparser still counts, even though its result is dropped.
  return flatMap { t -> fparser.map { t } }
}

/**
 * Creates a new list-based parser by appending elements of the underlying parser
 * with [T] to the results of another list-based parser.
 */
@Suppress("UNCHECKED_CAST")
fun <E, T> Parser<E, T>.prepend(lparser: Parser<E, List<T>>): Parser<E, List<T>> {
  return combine(this.map(ToListFunction), lparser, ListConcat) as Parser<E, List<T>>
}

fun <E, T, N> Parser<E, T>.map(transform: (T) -> N): Parser<E, N> {
  return mapWith(transform)
}

/**
 * A lazy parser that creates its parsers when invoked.
 */
fun <E, T> lazy(make: () -> Parser<E, T>): Parser<E, T> {
  // make() runs on every parse, so the inner parser is rebuilt each time. This lets parsers refer
  // to themselves or to values not yet initialised.
  return Parser { list, i ->
    make().parse(list, i)
  }
}

/**
 * Repeat the parser and place the results in a [List]
 */
fun <E, T> many(parser: Parser<E, T>): Parser<E, List<T>> = lazy {
  // The recursive many(parser) is only built inside lazy. Built eagerly, it would recurse forever.
  // The parser must consume input on success, or the repetition never stops.
  parser.prepend(
    lparser = many(parser)
  ).or(
    Parser { list, index ->
      Success(listOf(), index)
    }
  )
}

/**
 * Accept a parser of <E, T> that is separated by another parser <E, S>.
 */
fun <E, T, S> Parser<E, T>.sepBy(separator: Parser<E, S>): Parser<E, List<T>> {
  // With no first element, this gives an empty list at the same index, as for "[]".
  return prepend(
      lparser = many(separator.skipThen(this))
    )
    .or(
      Parser { list, index ->
        Success(listOf(), index)
      }
    )
}

fun <E, T> Parser<E, T>.or(
  rparser: Parser<E, T>,
): Parser<E, T> {
  return firstOf(OrError, listOf(this, rparser))
}

/**
 * Builds a [Parser] by trying each successive parser in [parsers] list.
 * If all fail, the parser fails with the error of the last attempt,
 * or with [error] when [parsers] is empty.
 */
fun <E, T> firstOf(
  error: ParseResult,
  parsers: List<Parser<E, T>>,
): Parser<E, T> {
  // Each fallback restarts at the same index, so a failed attempt's consumed input is given back.
  // With an empty list, it fails with the given error.
  return parsers.firstOrNull()
    ?.let { first ->
      val fallback = { failure: ParseResult ->
        firstOf(failure, parsers.drop(1))
      }
      Parser { list, index ->
        when (val result = first.parse(list, index)) {
          is Success -> result
          is Failure -> fallback(result.error).parse(list, index)
        }
      }
    }
    ?: Parser { list, startIdx ->
      Failure(error, startIdx)
    }
}

/**
 * Consumes both parsers and pairs their results.
 */
fun <E, L, R> pairOf(lparser: Parser<E, L>, rparser: Parser<E, R>): Parser<E, Pair<L, R>> {
  return combine(lparser, rparser, ::Pair)
}

/**
 * Assemble left to right, one step at a time
 */
fun <E, T, R> Parser<E, R>.chainLeft(
  parsers: List<Parser<E, T>>,
  combine: (R, T) -> R
): Parser<E, R> {
  return if (parsers.isEmpty()) {
    this
  } else {
    // Folds left: for this = a and parsers [p1, p2], the result is combine(combine(a, p1), p2).
    json.parse.combine(
      lparser = this,
      rparser = parsers.first(),
      combine = combine
    ).chainLeft(
      parsers = parsers.drop(1),
      combine = combine
    )
  }
}

/**
 * Run this parser, then [parser], keeping only the result of [parser].
 */
fun <E, T, S> Parser<E, T>.skipThen(
  parser: Parser<E, S>,
): Parser<E, S> {
  return flatMap { parser }
}

/**
 * Parses a value of [T] between two occurrences of [sparser].
 * The result will be the parsed value of [T], excluding the values
 * parsed by [sparser].
 */
fun <E, T, S> Parser<E, T>.skipBefore(
  sparser: Parser<E, S>,
): Parser<E, T> {

  // The same sparser is required on both sides of the value.
  return sparser
    .skipThen(this)
    .chainWith(sparser)
}

/**
 * Consume both parsers and merge their results with [combine].
 */
fun <E, L, R, T> combine(
  lparser: Parser<E, L>,
  rparser: Parser<E, R>,
  combine: (L, R) -> T
): Parser<E, T> {
  // lparser runs first, and rparser starts where lparser stopped.
  return lparser.flatMap { loutput ->
    rparser.mapWith { r ->
      combine(loutput, r)
    }
  }
}

/**
 * The combinators above under the names their callers use (`ParserCombinators.or(a, b)`, and from
 * Java as static methods).
 */
object ParserCombinators {
  @JvmStatic fun <E, T, F> chainWith(parser: Parser<E, T>, fparser: Parser<E, F>): Parser<E, T> = parser.chainWith(fparser)
  /** Runs [parser] and then [fparser], keeping the result of [parser] (the same as [chainWith]). */
  @JvmStatic fun <E, T, F> followedBy(parser: Parser<E, T>, fparser: Parser<E, F>): Parser<E, T> = parser.chainWith(fparser)
  @JvmStatic fun <E, T> prepend(parser: Parser<E, T>, lparser: Parser<E, List<T>>): Parser<E, List<T>> = parser.prepend(lparser)
  /** One [parser] result and then the list [lparser] gives (the same as [prepend]). */
  @JvmStatic fun <E, T> andThen(parser: Parser<E, T>, lparser: Parser<E, List<T>>): Parser<E, List<T>> = parser.prepend(lparser)
  @JvmStatic fun <E, T, N> map(parser: Parser<E, T>, transform: (T) -> N): Parser<E, N> = parser.mapWith(transform)
  @JvmStatic fun <E, T> lazy(make: () -> Parser<E, T>): Parser<E, T> = json.parse.lazy(make)
  @JvmStatic fun <E, T> many(parser: Parser<E, T>): Parser<E, List<T>> = json.parse.many(parser)
  @JvmStatic fun <E, T, S> sepBy(parser: Parser<E, T>, separator: Parser<E, S>): Parser<E, List<T>> = parser.sepBy(separator)
  @JvmStatic fun <E, T> or(parser: Parser<E, T>, rparser: Parser<E, T>): Parser<E, T> = parser.or(rparser)
  @JvmStatic fun <E, L, R> pair(lparser: Parser<E, L>, rparser: Parser<E, R>): Parser<E, Pair<L, R>> = pairOf(lparser, rparser)
  @JvmStatic fun <E, T, S> skipThen(parser: Parser<E, T>, next: Parser<E, S>): Parser<E, S> = parser.skipThen(next)
  /** Runs [parser] and then [next], keeping the result of [next] (the same as [skipThen]). */
  @JvmStatic fun <E, T, S> then(parser: Parser<E, T>, next: Parser<E, S>): Parser<E, S> = parser.skipThen(next)
  @JvmStatic fun <E, T, S> skipBefore(parser: Parser<E, T>, sparser: Parser<E, S>): Parser<E, T> = parser.skipBefore(sparser)
  /** [parser] between two [sparser] matches (the same as [skipBefore]). */
  @JvmStatic fun <E, T, S> surroundedBy(parser: Parser<E, T>, sparser: Parser<E, S>): Parser<E, T> = parser.skipBefore(sparser)
  @JvmStatic fun <E, L, R, T> combine(lparser: Parser<E, L>, rparser: Parser<E, R>, combine: (L, R) -> T): Parser<E, T> =
    json.parse.combine(lparser, rparser, combine)
}
