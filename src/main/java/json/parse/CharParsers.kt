/*
 * Builds character parsers over a List<Char>: predicate tests, literal strings, repetition,
 * choices, optional matches and whitespace. Most go through satisfy, which wraps a predicate in
 * TakeWhile and turns the output into a String. parse runs a parser on a string from index 0 and
 * throws ParseException2 on failure.
 */
package json.parse

object CharParsers {
    fun literal(c: Char) = satisfy { it == c }
    fun satisfy(predicate: (Char) -> Boolean): Parser<Char, String> {
        // Elements arrive here without the Char type, so each one is cast to Char before predicate
        // sees it.
        val takeWhile = TakeWhile { predicate(it as Char) }
        val parser = Parser<Char, Any?>(takeWhile)
        return parser.map { it.toString() }
    }

    val whitespaceParser: Parser<Char, String>
    val whitespacesParser: Parser<Char, String>

    init {
        val whitespace = this.satisfy { it.isWhitespace() }
        // Joins the package-level many of single whitespace matches, while whitespacesParser uses
        // this object's many, which runs whitespace once ahead of that repetition.
        whitespaceParser = json.parse.many<Char, String>(whitespace).map { it.joinToString("") }
        whitespacesParser = many(whitespace)
    }

    fun isAlpha(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'
    fun isDigit(c: Char): Boolean = c in '0'..'9'
    /** The names callers use for [isDigit], [satisfy], [sequence] and [whitespaceParser]. */
    fun isNumeric(c: Char): Boolean = isDigit(c)
    fun satisfying(predicate: (Char) -> Boolean): Parser<Char, String> = satisfy(predicate)
    fun string(model: String): Parser<Char, String> = sequence(model)
    val whitespace: Parser<Char, String> get() = whitespaceParser

    /** One character that any of [predicates] accepts. */
    fun satisfyAny(predicates: List<(Char) -> Boolean>): Parser<Char, String> = satisfy { c -> predicates.any { it(c) } }
    /**
     * Runs parser once, then the package-level repetition of it, and concatenates every collected
     * piece into one String.
     */
    fun <E> many(parser: Parser<E, String>): Parser<E, String> {
        val rest = json.parse.many<E, String>(parser)
        return parser.prepend(rest).map { it.joinToString("") }
    }

    fun manySatisfying(predicate: (Char) -> Boolean): Parser<Char, String> {
        return many(satisfy(predicate))
    }

    fun oneOf(model: String): Parser<Char, String> {
        // Builds one exact-match parser per character of model and hands them all to firstOf with
        // ChoiceDefaults.initial.
        val parsers = model.toList().map {
            Parser<Char, Any?>(TakeWhile(EqualsValue(it)))
        }
        return firstOf(ChoiceDefaults.initial, parsers).map { it.toString() }
    }

    fun <E> optional(parser: Parser<E, String>): Parser<E, String> {
        // The fallback succeeds with an empty string at the same index, consuming nothing.
        return parser.or(Parser(""))
    }

    fun <T> parse(string: String, parser: Parser<Char, T>): T {
        val list = string.toList()
        val result = parser.parse(list, 0)
        return when (result) {
            is Success -> result.value
            is Failure -> throw ParseException2(result.error, result.index)
        }
    }

    fun sequence(model: String): Parser<Char, String> {

        return json.parse.lazy {
            val initial = Parser<Char, StringBuilder>(StringBuilder())

            val parsers = model.toList().map {
                Parser<Char, Any?>(TakeWhile(EqualsValue(it)))
            }


            // The combining lambda appends each character parser's output to the StringBuilder
            // seed.
            initial.chainLeft(parsers, { sb, ch ->
                sb.append(ch)
            })
        }.map { it.toString() }
    }

    fun <T> token(parser: Parser<Char, T>): Parser<Char, T> {
        return parser.skipBefore(whitespaceParser)
    }
}
