/*
 * Turns a predicate string into an Expression tree in two passes. tokenize splits the text into
 * operator, parenthesis and word tokens, turning the word operators into their symbols. Reader
 * then descends recursively, with one method per precedence level. The tree evaluates either
 * against lambdas, for a single value, or against flows through evaluateFlow, which combines only
 * the conditions the predicate names.
 */
package parser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/**
 * Parses the predicate of a condition set: the names of its conditions joined by `&&` (or `and`),
 * `||` (or `or`), `!` (or `not`) and parentheses, and the constants `true` and `false`; `!` binds
 * tightest, then `&&`, then `||`. For example `ipLocation && (draft || !time)`.
 */
class ConditionParser {

    fun parse(predicate: String): Expression = Reader(tokenize(predicate)).readAll()

    /** A parsed predicate, evaluated over the conditions it names. */
    sealed class Expression {
        /**
         * The value of the predicate. Each condition is evaluated only when the predicate reaches
         * it (`false && x` never evaluates x). A name the map lacks throws IllegalArgumentException.
         */
        abstract fun evaluate(conditions: Map<String, () -> Boolean>): Boolean

        /** The value of the predicate as the conditions' flows emit; repeats are dropped. */
        fun evaluateFlow(conditions: Map<String, Flow<Boolean>>): Flow<Boolean> {
            // Only the named conditions are subscribed, and a predicate made only of constants
            // emits once. A missing flow throws as soon as evaluateFlow is called, not when the
            // result is collected.
            val used = names().toList()
            if (used.isEmpty()) return flowOf(evaluate(emptyMap()))
            val flows = used.map { conditions[it] ?: throw IllegalArgumentException("Unknown condition $it") }
            return combine(flows) { values ->
                val byName = used.indices.associate { i -> used[i] to { values[i] } }
                evaluate(byName)
            }.distinctUntilChanged()
        }

        internal abstract fun names(): Set<String>

        data class Name(val name: String) : Expression() {
            override fun evaluate(conditions: Map<String, () -> Boolean>): Boolean =
                (conditions[name] ?: throw IllegalArgumentException("Unknown condition $name"))()

            override fun names() = setOf(name)
        }

        data class Constant(val value: Boolean) : Expression() {
            override fun evaluate(conditions: Map<String, () -> Boolean>) = value
            override fun names() = emptySet<String>()
        }

        data class Not(val operand: Expression) : Expression() {
            override fun evaluate(conditions: Map<String, () -> Boolean>) = !operand.evaluate(conditions)
            override fun names() = operand.names()
        }

        data class And(val left: Expression, val right: Expression) : Expression() {
            override fun evaluate(conditions: Map<String, () -> Boolean>) =
                left.evaluate(conditions) && right.evaluate(conditions)

            override fun names() = left.names() + right.names()
        }

        data class Or(val left: Expression, val right: Expression) : Expression() {
            override fun evaluate(conditions: Map<String, () -> Boolean>) =
                left.evaluate(conditions) || right.evaluate(conditions)

            override fun names() = left.names() + right.names()
        }
    }

    /**
     * ParseException is an IllegalArgumentException, so one catch of IllegalArgumentException
     * covers both parse errors and unknown-condition errors.
     */
    class ParseException(message: String) : IllegalArgumentException(message)

    private fun tokenize(text: String): List<String> {
        val tokens = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                c.isWhitespace() -> i++
                c == '(' || c == ')' || c == '!' -> { tokens += c.toString(); i++ }
                // Only doubled & and | are operators. A single & or | reaches the else branch and
                // throws.
                text.startsWith("&&", i) || text.startsWith("||", i) -> { tokens += text.substring(i, i + 2); i += 2 }
                // Names may contain letters, digits, '_', '-' and '.', so `a-b` is one name.
                // "and", "or" and "not" become operators only as whole words, so "android" stays a
                // name.
                c.isLetterOrDigit() || c == '_' || c == '-' || c == '.' -> {
                    val start = i
                    while (i < text.length && (text[i].isLetterOrDigit() || text[i] == '_' || text[i] == '-' || text[i] == '.')) i++
                    tokens += when (val word = text.substring(start, i)) {
                        "and" -> "&&"
                        "or" -> "||"
                        "not" -> "!"
                        else -> word
                    }
                }
                else -> throw ParseException("Unexpected '$c' at $i in \"$text\"")
            }
        }
        return tokens
    }

    private class Reader(private val tokens: List<String>) {
        private var position = 0

        fun readAll(): Expression {
            val expression = readOr()
            // Tokens left after a complete expression are rejected: for `a b`, `a` is read and
            // then parsing fails on 'b'.
            if (position != tokens.size) throw ParseException("Unexpected '${tokens[position]}'")
            return expression
        }

        private fun readOr(): Expression {
            var left = readAnd()
            // Looping instead of recursing groups chains to the left: `a || b || c` becomes
            // Or(Or(a, b), c).
            while (peek() == "||") { position++; left = Expression.Or(left, readAnd()) }
            return left
        }

        /**
         * Because And sits below Or, `!a && b || c` parses as Or(And(Not(a), b), c).
         */
        private fun readAnd(): Expression {
            var left = readUnary()
            while (peek() == "&&") { position++; left = Expression.And(left, readUnary()) }
            return left
        }

        /**
         * A binary operator or ')' where an operand is expected is an error. Any other word, a
         * number included, becomes a Name. `!!a` nests two Nots.
         */
        private fun readUnary(): Expression = when (val token = next()) {
            "!" -> Expression.Not(readUnary())
            "(" -> readOr().also { if (next() != ")") throw ParseException("Missing ')'") }
            "true" -> Expression.Constant(true)
            "false" -> Expression.Constant(false)
            ")", "&&", "||" -> throw ParseException("Unexpected '$token'")
            else -> Expression.Name(token)
        }

        private fun peek(): String? = tokens.getOrNull(position)

        /**
         * The position advances even past the end, but the exception then ends parsing, so that
         * position is never read.
         */
        private fun next(): String = tokens.getOrNull(position++) ?: throw ParseException("Unexpected end of the predicate")
    }
}
