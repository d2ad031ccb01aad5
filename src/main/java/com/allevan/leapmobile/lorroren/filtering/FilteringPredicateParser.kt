package com.allevan.leapmobile.lorroren.filtering

import collections.listOf
import json.parse.ConcatStrings
import json.parse.ElementPeekParser
import json.parse.Functions
import json.parse.JoinResults
import json.parse.Parser
import json.parse.chainWith
import json.parse.defer
import json.parse.flatMap
import json.parse.isAlpha
import json.parse.isNumeric
import json.parse.literal
import json.parse.manySatisfying
import json.parse.optional
import json.parse.or
import json.parse.sequence
import json.parse.skipThen
import json.parse.takeWhileSatisfying
import json.parse.whitespace
import json.parse.whitespaces
import json.parse.zip

/**
 * Each keyword maps to its operator, and trailing whitespace is consumed so the next token starts
 * at a non-space character.
 */
val operatorParser: Parser<Char, FilteringPredicate.Operator> = sequence("AND")
    .map(Functions.ConstantFunction(FilteringPredicate.Operator.AND))
    .or(sequence("OR").map(Functions.ConstantFunction(FilteringPredicate.Operator.OR)))
    .chainWith(whitespaces)

/**
 * NOT wraps only a single filter, tag or group, so a double negation needs parentheses, as in NOT
 * (NOT TAG x).
 */
val predicateParser: Parser<Char, FilteringPredicate> = run {

    val tagParser: Parser<Char, FilteringPredicate> = sequence("TAG")
        .skipThen(whitespaces)
        .skipThen(manySatisfying(listOf(::isIdentifier, ::isNumeric)))
        .flatMap(FilteringPredicate::Tag)

    // Identifier characters, optionally followed by identifier or numeric characters.
    val valueParser = manySatisfying(::isIdentifier)
        .zip(
            optional(takeWhileSatisfying(listOf(::isIdentifier, ::isNumeric)))
                .map(JoinResults),
            ConcatStrings
        )

    // For example, "FILTER day-1" gives a Filter on "day-1": a value cannot start with a digit,
    // but digits may follow.
    val filterParser: Parser<Char, FilteringPredicate> = sequence("FILTER")
        .skipThen(whitespaces)
        .skipThen(valueParser)
        .flatMap(FilteringPredicate::Filter)

    // Deferred so that a parenthesized group can contain a whole predicate again.
    defer { predicateParser }.let { lazyExpression ->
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
            .flatMap(FilteringPredicate::Not)
            .or(withOptionalNegation)
            .chainWith(whitespace)
    }
}

// Full input: leading whitespace, one predicate, then the end-of-input check.
val identifierSequenceParser: Parser<Char, FilteringPredicate> = whitespace
    .skipThen(defer { predicateParser })
    .chainWith(Parser(ElementPeekParser))

/**
 * Digits are excluded so that identifiers never begin with one, while '_' and '-' are allowed
 * anywhere.
 */
fun isIdentifier(char: Char): Boolean = isAlpha(char) || (char == '_') || (char == '-')
