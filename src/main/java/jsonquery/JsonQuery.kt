package jsonquery

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * A parsed JSON query (see [JsonQueryParsers]), evaluated against a JSON value (the input).
 *
 * A path is a [Union] of parts applied one after the other, each to the value the previous one
 * gave: a key ([StringLiteral]) or an [Index] (negative from the end) picks from an object or an
 * array (a key over an array picks from each element), [Dot] keeps the value, [Dollar] goes back to
 * the input, [Hash] gives the size of an array, object or string, [Caret] the keys of an object,
 * [Tilde] the values of an object or elements of an array, a [Group] `[q]` maps q over the elements
 * of an array, `(q)` evaluates q against the value, and an [Element] is a JSON literal.
 *
 * A query is a [Union] of [BinaryPair]s: terms joined by operators. Comparisons (`==`, `!=`, `===`
 * same kind and equal, `!==`, `<`, `<=`, `>`, `>=`) and `->` (evaluate the right side against the
 * value of the left) bind tighter than `&&`, which binds tighter than `||`; `&&` and `||` give one
 * of their operands, as in JavaScript. A missing value is null.
 */
sealed class JsonQuery {

    /** The value of this query against [input]. */
    fun evaluate(input: JsonElement): JsonElement = step(input, input)

    /** The value of this part applied to [current], with [root] the input of the whole query. */
    internal abstract fun step(current: JsonElement, root: JsonElement): JsonElement

    class Union(val parts: List<JsonQuery>) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement =
            if (parts.isNotEmpty() && parts.all { it is BinaryPair }) {
                evaluatePairs(parts.map { (it as BinaryPair).pair }, current, root)
            } else {
                parts.fold(current) { value, part -> part.step(value, root) }
            }
    }

    class BinaryPair(val pair: Pair<Operator, JsonQuery>) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = pair.second.step(current, root)
    }

    class Negated(val query: JsonQuery) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement =
            JsonPrimitive(!query.step(current, root).isTruthy())
    }

    class Element(val json: JsonElement) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = json
    }

    class StringLiteral(val key: String) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = when (current) {
            is JsonObject -> current[key] ?: JsonNull
            is JsonArray -> JsonArray(current.map { (it as? JsonObject)?.get(key) ?: JsonNull })
            else -> JsonNull
        }
    }

    class Index(val index: String) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement {
            val i = index.toIntOrNull() ?: return JsonNull
            return when (current) {
                is JsonArray -> current.getOrNull(if (i < 0) current.size + i else i) ?: JsonNull
                is JsonObject -> current[index] ?: JsonNull
                else -> JsonNull
            }
        }
    }

    class Group(val query: JsonQuery) : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = when (current) {
            is JsonArray -> JsonArray(current.map { query.step(it, root) })
            else -> query.step(current, root)
        }
    }

    object Dot : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = current
    }

    object Dollar : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = root
    }

    object Hash : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = when (current) {
            is JsonArray -> JsonPrimitive(current.size)
            is JsonObject -> JsonPrimitive(current.size)
            is JsonPrimitive -> if (current.isString) JsonPrimitive(current.content.length) else JsonNull
            else -> JsonNull
        }
    }

    object Caret : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement =
            if (current is JsonObject) JsonArray(current.keys.map { JsonPrimitive(it) }) else JsonNull
    }

    object Tilde : JsonQuery() {
        override fun step(current: JsonElement, root: JsonElement): JsonElement = when (current) {
            is JsonObject -> JsonArray(current.values.toList())
            is JsonArray -> current
            else -> JsonNull
        }
    }

    enum class Operator(val op: String) {
        NOTYPEQ("!=="), TYPEQ("==="), EQ("=="), NE("!="), GTE(">="), LTE("<="), GT(">"), LT("<"),
        MAP("->"), AND("&&"), OR("||"),
    }

    internal companion object {
        /** The first pair's operator only joins it to nothing (the parser gives AND). */
        fun evaluatePairs(pairs: List<Pair<Operator, JsonQuery>>, current: JsonElement, root: JsonElement): JsonElement {
            // Split into ||-alternatives of &&-terms of comparison chains.
            val alternatives = split(pairs, Operator.OR)
            var result: JsonElement = JsonNull
            for ((i, alternative) in alternatives.withIndex()) {
                result = evaluateAnd(alternative, current, root)
                if (result.isTruthy() || i == alternatives.lastIndex) return result
            }
            return result
        }

        private fun evaluateAnd(pairs: List<Pair<Operator, JsonQuery>>, current: JsonElement, root: JsonElement): JsonElement {
            val terms = split(pairs, Operator.AND)
            var result: JsonElement = JsonNull
            for ((i, term) in terms.withIndex()) {
                result = evaluateChain(term, current, root)
                if (!result.isTruthy() || i == terms.lastIndex) return result
            }
            return result
        }

        private fun evaluateChain(pairs: List<Pair<Operator, JsonQuery>>, current: JsonElement, root: JsonElement): JsonElement =
            pairs.drop(1).fold(pairs.first().second.step(current, root)) { left, (op, query) ->
                if (op == Operator.MAP) return@fold query.step(left, root)
                val right = query.step(current, root)
                JsonPrimitive(
                    when (op) {
                        Operator.EQ -> left.jsonEquals(right)
                        Operator.NE -> !left.jsonEquals(right)
                        Operator.TYPEQ -> left.isSameKind(right) && left.jsonEquals(right)
                        Operator.NOTYPEQ -> !(left.isSameKind(right) && left.jsonEquals(right))
                        Operator.GT -> left.isSameKind(right) && left.toJsonValue() > right.toJsonValue()
                        Operator.GTE -> left.isSameKind(right) && left.toJsonValue() >= right.toJsonValue()
                        Operator.LT -> left.isSameKind(right) && left.toJsonValue() < right.toJsonValue()
                        Operator.LTE -> left.isSameKind(right) && left.toJsonValue() <= right.toJsonValue()
                        else -> error("unreachable $op")
                    }
                )
            }

        /** Groups of pairs separated by [operator]; each group's first pair starts it. */
        private fun split(pairs: List<Pair<Operator, JsonQuery>>, operator: Operator): List<List<Pair<Operator, JsonQuery>>> {
            val groups = mutableListOf<MutableList<Pair<Operator, JsonQuery>>>()
            pairs.forEachIndexed { i, pair ->
                if (i == 0 || pair.first == operator) groups.add(mutableListOf(pair)) else groups.last().add(pair)
            }
            return groups
        }
    }
}
