/*
 * Builds, once, a character parser for templates made of plain text and brace placeholders. A
 * placeholder holds a name, zero or more bracketed quoted filters, an optional '?' and an optional
 * '=' or '/' after whitespace. Plain characters yield no tokens. Braced matches pass through
 * SpanParser and SpanMapper(8), and the parts through RouteCollector(6), to give the Route2 list.
 */
package app.storage3

import app.storage3.TemplateParser.Token.LiteralToken
import app.storage3.TemplateParser.Token.NameToken
import json.parse.CharParsers
import json.parse.ConcatStrings
import json.parse.ConstantFunction
import json.parse.ListConcat
import json.parse.Parser
import json.parse.ParserCombinators
import json.parse.SpanParser
import json.parse.ToListFunction
import predicates.Predicates
import routes.RouteCollector
import spans.SpanMapper

/**
 * Accepts letters, '_' and '-'; the identifier parser below also admits digits.
 */
private fun isIdentifier(c: Char): Boolean =
    CharParsers.isAlpha(c) || c == '_' || c == '-'

class TemplateParser {

    class Route2(val pattern: StorageKey, val tokens: List<String>, val optional: Boolean, val range: IntRange) {

        companion object {
        }
    }

    sealed class Token {
        class NameToken(s: String) : Token() {
            val parsed: StorageKey = StorageKey(s)
        }

        /**
         * The constructor argument is ignored, and flag is always true.
         */
        class FlagToken(i: Int) : Token() {
            val flag: Boolean = true
        }

        class RangeToken(val range: IntRange) : Token()

        class LiteralToken(val text: String) : Token()
    }

    companion object {

        // Placeholders look like {name/part['filter']?}; text outside braces is matched separately.
        @JvmField
        val tokenParser: Parser<Char, List<Route2>> = run {
            val identifier = CharParsers.manySatisfying(Predicates.or(::isIdentifier, CharParsers::isNumeric))
            val percent = CharParsers.string("%")
            val at = CharParsers.string("@")
            val tilde = CharParsers.string("~")
            // The first name segment is an identifier or a lone '%', '@' or '~'. Each later
            // segment follows a '/' and must be an identifier. ConcatStrings joins the segments
            // with their slashes into one NameToken.
            val segment = ParserCombinators.or(ParserCombinators.or(ParserCombinators.or(identifier, percent), at), tilde)
            val slash = CharParsers.string("/")
            val concat = ConcatStrings
            val name = ParserCombinators.map(ParserCombinators.combine(segment, CharParsers.many(ParserCombinators.combine(slash, identifier, concat)), concat), ::NameToken)
            val quoted = ParserCombinators.or(
                ParserCombinators.surroundedBy(CharParsers.many(CharParsers.satisfying { it != '\'' }), CharParsers.literal('\'')),
                ParserCombinators.surroundedBy(CharParsers.many(CharParsers.satisfying { it != '"' }), CharParsers.literal('"'))
            )
            // A filter is '[', then text in single or double quotes, then ']', kept as a
            // LiteralToken. The enclosing quote character cannot appear inside the text.
            val filter = ParserCombinators.map(ParserCombinators.chainWith(ParserCombinators.skipThen(CharParsers.literal('['), quoted), CharParsers.literal(']')), ::LiteralToken)
            val question = CharParsers.string("?")
            val flagToken = Token.FlagToken(0)
            // Every '?' maps to the same shared FlagToken instance.
            val optionalFlag = question.map(ConstantFunction(flagToken))
            val outsideText = CharParsers.satisfying { it != '{' }
            val noTokens: List<Nothing> = emptyList()
            // Outside braces, each character is consumed alone and adds an empty token list.
            val text = outsideText.map(ConstantFunction(noTokens))
            val toList = ToListFunction
            val names = name.map(toList)
            val filters = ParserCombinators.many(filter)
            val listConcat = ListConcat
            // Tokens come in the order name, filters, then the flag if present. The optional
            // whitespace and '=' or '/' are consumed after them.
            val body = ParserCombinators.chainWith(
                ParserCombinators.combine(ParserCombinators.combine(names, filters, listConcat), ParserCombinators.or(optionalFlag.map(toList), Parser(noTokens)), listConcat),
                CharParsers.optional(ParserCombinators.skipThen(CharParsers.whitespace, CharParsers.oneOf("=/")))
            )
            val openBrace = CharParsers.literal('{')
            val closeBrace = CharParsers.literal('}')
            val braced = ParserCombinators.chainWith(ParserCombinators.skipThen(openBrace, body), closeBrace)
            @Suppress("UNCHECKED_CAST")
            val part = ParserCombinators.or(Parser(SpanParser(braced as Parser<Any?, Any>)).map(SpanMapper(8)) as Parser<Char, List<Route2>>, text as Parser<Char, List<Route2>>)
            ParserCombinators.andThen(part, ParserCombinators.many(part)).map(RouteCollector(6))
        }
    }
}
