package parsing

import json.parse.CharParsers
import json.parse.Failure
import json.parse.ParseException2
import json.parse.Parser
import json.parse.Success
import json.parse.chainWith

/** [parser] with the whitespace around it skipped. */
fun <T> lexeme(parser: Parser<Char, T>): Parser<Char, T> = CharParsers.token(parser)

/** Runs [parser] and then [skipped], keeping the result of [parser]. */
fun <T, S> thenSkip(parser: Parser<Char, T>, skipped: Parser<Char, S>): Parser<Char, T> = parser.chainWith(skipped)

/** Parses all of [input]: input left over after [parser] is an error, as is a failure. */
fun <T> parseAll(input: String, parser: Parser<Char, T>): T {
    val list = input.toList()
    return when (val result = parser.parse(list, 0)) {
        is Success -> if (result.index == list.size) result.value else throw IllegalArgumentException("Unexpected input at ${result.index} in: $input")
        is Failure -> throw ParseException2(result.error, result.index)
    }
}
