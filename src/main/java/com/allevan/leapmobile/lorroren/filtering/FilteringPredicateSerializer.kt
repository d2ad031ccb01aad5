/*
 * Converts a FilteringPredicate to and from one JSON string. Decoding parses the string with
 * identifierSequenceParser, and encoding prints the tree back with explicit parentheses.
 */
package com.allevan.leapmobile.lorroren.filtering

import json.parse.CharParsers
import json.parse.ParseException2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A predicate is written in recipes as its expression string ("TAG x AND NOT FILTER day"), read
 * with [identifierSequenceParser] and written back in the same syntax.
 */
object FilteringPredicateSerializer : KSerializer<FilteringPredicate> {
    /**
     * Declared as a primitive string, so in JSON the predicate is a plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.allevan.leapmobile.lorroren.filtering.FilteringPredicate", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FilteringPredicate {
        val expression = decoder.decodeString()
        return try {
            CharParsers.parse(expression, identifierSequenceParser)
        } catch (e: ParseException2) {
            // Parser failures come out as a SerializationException carrying the expression and the
            // failing index, so they are reported like other format errors.
            throw SerializationException("Invalid filtering predicate \"$expression\" at ${e.index}")
        }
    }

    override fun serialize(encoder: Encoder, value: FilteringPredicate) = encoder.encodeString(expression(value))

    /**
     * Each NOT operand and each Logic side is wrapped in parentheses, so the text keeps the tree's
     * grouping. For example, Logic(Tag a, OR, Not(Filter day)) prints as "(TAG a) OR (NOT (FILTER
     * day))".
     */
    private fun expression(predicate: FilteringPredicate): String = when (predicate) {
        is FilteringPredicate.Tag -> "TAG ${predicate.tag}"
        is FilteringPredicate.Filter -> "FILTER ${predicate.filter}"
        is FilteringPredicate.Not -> "NOT (${expression(predicate.predicate)})"
        is FilteringPredicate.Logic ->
            "(${expression(predicate.lhs)}) ${predicate.operator.name} (${expression(predicate.rhs)})"
    }
}
