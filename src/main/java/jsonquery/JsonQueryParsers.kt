/*
 * Builds the character parsers for the query language out of combinators. A term starts with a
 * JSON value, one of the markers #, ^, ~ or $, a parenthesised subquery or a dot, and is followed
 * by whitespace-separated path parts. Path parts can be indexes, keys, bracket groups or the
 * shared forms. Terms join into operator and term pairs, and expression wraps them as one Union.
 * The grammar is recursive, with subqueries holding whole queries, so valuePart and term reach the
 * later declarations through lazy to avoid reading fields the object has not yet initialised.
 */
package jsonquery

import json.parse.CharParsers
import json.parse.jsonString
import json.parse.jsonValue
import json.parse.Parser
import json.parse.ParserCombinators

object JsonQueryParsers {
    // ============================================================
    // Basic value parsers
    // ============================================================

  private val numberPart = ParserCombinators.combine(
      CharParsers.optional(
          CharParsers.literal('-')
      ),
      CharParsers.manySatisfying(CharParsers::isNumeric)
  ) { sign, digits ->
    sign + digits  // combine sign and digits
  }.map { JsonQuery.Index(it) as JsonQuery }

    /**
     * The head run takes letters, '_' and '-', and the tail run adds digits, so digits appear only
     * after that first run; the two runs are joined into one key.
     */
    private val key = ParserCombinators.combine(
        CharParsers.manySatisfying {
            CharParsers.isAlpha(it) || it == '_' || it == '-'
        },
        ParserCombinators.many(
            CharParsers.satisfyAny(
                listOf<(Char) -> Boolean>(
                    CharParsers::isNumeric,
                    { c: Char -> CharParsers.isAlpha(c) || c == '_' || c == '-' }
                )
            )
        ).map { chars ->
            chars.joinToString("")
        }
    ) { head, tail ->
        head + tail
    }

    /**
     * A quoted JSON string and a bare key both become StringLiteral; this parser is used only in
     * path parts, never as the head of a term.
     */
    private val stringQuery = ParserCombinators.map(
        ParserCombinators.or(
            jsonString,
            key
        )
    ) { JsonQuery.StringLiteral(it) as JsonQuery }

    /**
     * Each marker maps to its singleton query object.
     */
    private val hash = CharParsers.literal('#')
        .map { JsonQuery.Hash as JsonQuery }

    private val caret = CharParsers.literal('^')
        .map { JsonQuery.Caret as JsonQuery }

    private val tilde = CharParsers.literal('~')
        .map { JsonQuery.Tilde as JsonQuery }

    private val dollar = CharParsers.literal('$')
        .map { JsonQuery.Dollar as JsonQuery }

    /**
     * Matches exactly one of the four marker characters #, ^, ~ and $.
     */
    private val special = ParserCombinators.or(
        ParserCombinators.or(
            ParserCombinators.or(hash, caret), tilde
        ), dollar
    )

    /**
     * The nested or calls form one choice across eight comparison operators, and let appends LT to
     * the chain built so far.
     */
    private val operators: Parser<Char, JsonQuery.Operator> =
        ParserCombinators.or(
            ParserCombinators.or(
                ParserCombinators.or(
                    ParserCombinators.or(
                        ParserCombinators.or(
                            ParserCombinators.or(
                                forOperator(JsonQuery.Operator.NOTYPEQ),
                                forOperator(JsonQuery.Operator.TYPEQ)
                            ),
                            forOperator(JsonQuery.Operator.EQ)
                        ),
                        forOperator(JsonQuery.Operator.NE)
                    ),
                    forOperator(JsonQuery.Operator.GTE)
                ),
                forOperator(JsonQuery.Operator.LTE)
            ),
            forOperator(JsonQuery.Operator.GT)
        ).let {
            // LT is added last, after GT.
            ParserCombinators.or(it, forOperator(JsonQuery.Operator.LT))
        }

    /**
     * Adds MAP, AND and OR to the comparison operators; this set is what may appear between terms
     * in query.
     */
    private val logical: Parser<Char, JsonQuery.Operator> =
        ParserCombinators.or(
            ParserCombinators.or(
                ParserCombinators.or(
                    operators,
                    forOperator(JsonQuery.Operator.MAP)
                ),
                forOperator(JsonQuery.Operator.AND)
            ),
            forOperator(JsonQuery.Operator.OR)
        )

    // ============================================================
    // Core recursive parsers
    // ============================================================

    // A whole query nested in parentheses or brackets; lazy because the query is defined below
    @JvmField
    val valuePart: Parser<Char, JsonQuery> =
        ParserCombinators.map(ParserCombinators.lazy { query }) {
            // The list of operator and term pairs from query becomes one Union node.
            JsonQuery.Union(it) as JsonQuery
        }

    /**
     * Matches '(' , a nested query possibly preceded by whitespace, and ')'; unlike groupQuery, it
     * adds no node of its own.
     */
    private val listOrValue = ParserCombinators.chainWith(
        ParserCombinators.skipThen(
            CharParsers.literal('('),
            ParserCombinators.skipBefore(valuePart, CharParsers.whitespaceParser)
        ),
        CharParsers.literal(')')
    )

    /**
     * A lone '.' becomes the Dot node.
     */
    private val dot = CharParsers.literal('.')
        .map { JsonQuery.Dot as JsonQuery }

    /**
     * Any JSON value parsed by jsonValue becomes an Element node; this form is allowed only at the
     * head of a term.
     */
    private val elementQuery = ParserCombinators.map(jsonValue) {
        JsonQuery.Element(it) as JsonQuery
    }

    /**
     * Same shape as listOrValue but with brackets, and the result is wrapped in Group.
     */
    private val groupQuery = ParserCombinators.map(
        ParserCombinators.chainWith(
            ParserCombinators.skipThen(
                CharParsers.literal('['),
                ParserCombinators.skipBefore(valuePart, CharParsers.whitespaceParser)
            ),
            CharParsers.literal(']')
        )
    ) { JsonQuery.Group(it) as JsonQuery }

    // Parts allowed both at the start of a path and after it
    private val sharedPart = ParserCombinators.or(
        ParserCombinators.or(special, listOrValue),
        dot
    )

    // First part of a path
    private val headPart = ParserCombinators.or(elementQuery, sharedPart)

    // Parts following the first one
    private val pathPart: Parser<Char, JsonQuery> =
        ParserCombinators.or(
          ParserCombinators.or(
            ParserCombinators.or(numberPart, stringQuery),
            groupQuery
          ),
          sharedPart
        )

    /**
     * The head part and any whitespace after it come first, then the path parts separated by
     * whitespace, all collected into one list as a Union. For "$ a 0" that list would be Dollar,
     * StringLiteral a and Index 0.
     */
    @JvmField
    val topQuery: Parser<Char, JsonQuery> = ParserCombinators.map(
        ParserCombinators.prepend(
            ParserCombinators.chainWith(headPart, CharParsers.whitespaceParser),
            ParserCombinators.sepBy(pathPart, CharParsers.whitespaceParser)
        )
    ) { JsonQuery.Union(it) as JsonQuery }

    /**
     * Each operand of query and of prefix is parsed through this.
     */
    private val term = ParserCombinators.lazy { topQuery }

  @JvmField
  val prefix = ParserCombinators.map(
    ParserCombinators.skipThen(CharParsers.literal('!'), term)
  ) { JsonQuery.Negated(it) as JsonQuery }

  // ============================================================
  // High-level parsers
  // ============================================================
  // The first term is joined with AND, every further one with the operator before it
  @JvmField
  val query = ParserCombinators.prepend(
        ParserCombinators.pair(
          Parser(JsonQuery.Operator.AND),
          term
        ),
        ParserCombinators.many(
          ParserCombinators.pair(
            CharParsers.token(logical),
            term
          )
        )
      ).map { pairs ->
        pairs.map { JsonQuery.BinaryPair(it) as JsonQuery }
      }

  /** A whole query as one [JsonQuery] (its terms and operators), the form the conditions evaluate. */
  @JvmField
  val expression: Parser<Char, JsonQuery> = ParserCombinators.map(query) { JsonQuery.Union(it) as JsonQuery }

  /**
   * Same parser object as expression, exposed under a second name.
   */
  @JvmField
  val queryParser: Parser<Char, JsonQuery> = expression
}
