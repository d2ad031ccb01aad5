package com.allevan.leapmobile.lorroren.filtering

import json.parse.CharParsers
import json.parse.ConcatStrings
import json.parse.ElementPeekParser
import json.parse.Parser
import json.parse.chainWith
import json.parse.combine
import json.parse.lazy
import json.parse.many
import json.parse.map
import json.parse.or
import json.parse.skipThen

private fun sequence(word: String) = CharParsers.sequence(word)
private fun literal(char: Char) = CharParsers.literal(char)
private fun manySatisfying(predicates: List<(Char) -> Boolean>) = CharParsers.many(CharParsers.satisfyAny(predicates))
private fun manySatisfying(predicate: (Char) -> Boolean) = CharParsers.manySatisfying(predicate)
private fun isNumeric(char: Char) = CharParsers.isNumeric(char)
private fun <T> defer(make: () -> Parser<Char, T>) = lazy(make)

// Zero or more whitespace characters, and one or more.
private val whitespace = CharParsers.whitespace
private val whitespaces = CharParsers.whitespacesParser

/**
 * Each keyword maps to its operator, and trailing whitespace is consumed so the next token starts
 * at a non-space character.
 */
val operatorParser: Parser<Char, FilteringPredicate.Operator> = sequence("AND")
    .map { FilteringPredicate.Operator.AND }
    .or(sequence("OR").map { FilteringPredicate.Operator.OR })
    .chainWith(whitespaces)

/**
 * NOT wraps only a single filter, tag or group, so a double negation needs parentheses, as in NOT
 * (NOT TAG x).
 */
val predicateParser: Parser<Char, FilteringPredicate> = run {

    val tagParser: Parser<Char, FilteringPredicate> = sequence("TAG")
        .skipThen(whitespaces)
        .skipThen(manySatisfying(listOf(::isIdentifier, ::isNumeric)))
        .map<Char, String, FilteringPredicate>(FilteringPredicate::Tag)

    // Identifier characters, optionally followed by identifier or numeric characters.
    val valueParser = combine(
        manySatisfying(::isIdentifier),
        CharParsers.optional(manySatisfying(listOf(::isIdentifier, ::isNumeric))),
        ConcatStrings
    )

    // For example, "FILTER day-1" gives a Filter on "day-1": a value cannot start with a digit,
    // but digits may follow.
    val filterParser: Parser<Char, FilteringPredicate> = sequence("FILTER")
        .skipThen(whitespaces)
        .skipThen(valueParser)
        .map<Char, String, FilteringPredicate>(FilteringPredicate::Filter)

    // Deferred so that a parenthesized group can contain a whole predicate again.
    defer { logicParser }.let { lazyExpression ->
        literal('(')
            .chainWith(whitespace)
            .skipThen(lazyExpression.chainWith(whitespace))
            .chainWith(literal(')').chainWith(whitespace))
    }.let { groupParser ->
        filterParser.or(tagParser).or(groupParser).chainWith(whitespace)
    }.let { withOptionalNegation ->
        sequence("NOT")
            .skipThen(whitespaces)
            .skipThen(withOptionalNegation)
            .map<Char, FilteringPredicate, FilteringPredicate>(FilteringPredicate::Not)
            .or(withOptionalNegation)
            .chainWith(whitespace)
    }
}

/**
 * Predicates joined by AND / OR, combined from the left: "a OR b AND c" is (a OR b) AND c. The
 * first predicate is paired with a fixed AND, each later one with the operator parsed before it.
 */
val logicParser: Parser<Char, FilteringPredicate> = combine(
    combine(Parser<Char, FilteringPredicate.Operator>(FilteringPredicate.Operator.AND), defer { predicateParser }, ::Pair),
    many(combine(operatorParser, defer { predicateParser }, ::Pair)),
) { first, rest -> listOf(first) + rest }.map { pairs ->
    pairs.drop(1).fold(pairs.first().second) { lhs, (operator, rhs) -> FilteringPredicate.Logic(lhs, operator, rhs) }
}

// Full input: leading whitespace, the predicates, then the end-of-input check.
val identifierSequenceParser: Parser<Char, FilteringPredicate> = whitespace
    .skipThen(defer { logicParser })
    .chainWith(Parser<Char, Unit> { list, index -> ElementPeekParser(list, index) })

/**
 * Digits are excluded so that identifiers never begin with one, while '_' and '-' are allowed
 * anywhere.
 */
fun isIdentifier(char: Char): Boolean = CharParsers.isAlpha(char) || (char == '_') || (char == '-')
