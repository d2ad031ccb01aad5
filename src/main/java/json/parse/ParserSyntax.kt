package json.parse

/** Same as [Parser.map]: transforms the value, keeping the index and any failure. */
fun <E, T, N> Parser<E, T>.mapWith(transform: (T) -> N): Parser<E, N> =
  Parser { list, index -> parse(list, index).map(transform) }

/** Joins the strings of a list result into one string. */
object JoinResults : (List<String>) -> String {
  override fun invoke(parts: List<String>): String = parts.joinToString("")
}

/** A parser of exactly this character. */
fun Char.literal(): Parser<Char, String> = CharParsers.literal(this)

/** A parser of one character that satisfies [predicate]. */
fun test(predicate: (Char) -> Boolean): Parser<Char, String> = CharParsers.satisfy(predicate)

/** A parser of exactly the characters of [word], in order. */
fun keyword(word: String): Parser<Char, String> = CharParsers.sequence(word)

/** A parser of any one of the characters of [chars]. */
fun oneOf(chars: String): Parser<Char, String> = CharParsers.oneOf(chars)

/** This parser with the whitespace around it skipped. */
fun <T> Parser<Char, T>.token(): Parser<Char, T> = CharParsers.token(this)

/** This parser, or "" without consuming anything when it fails. */
fun <E> Parser<E, String>.optional(): Parser<E, String> = CharParsers.optional(this)

/** One or more matches of this parser, joined into one string. */
fun <E> Parser<E, String>.oneOrMore(): Parser<E, String> = CharParsers.many(this)
