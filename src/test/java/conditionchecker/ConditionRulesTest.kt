/*
 * Covers two pieces the condition checker builds on. ConditionParserTest parses predicate strings
 * into trees and evaluates them against maps of names to lazy Boolean suppliers or to Boolean
 * flows. It checks precedence, word and symbol operators, short-circuiting, parse errors and flow
 * updates. AbstractConditionEvaluatorTest subclasses AbstractConditionEvaluator with a threshold
 * check. It shows that kind 0 decodes its JSON params through parse, that missing or undecodable
 * params throw MissingElement or ConditionParseException, and that kind 1 returns true even for
 * null params.
 */
package conditionchecker

import app.serialization.ComponentSerializable
import errors.ConditionParseException
import errors.MissingElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import parser.ConditionParser

/** The predicate language of condition sets. */
class ConditionParserTest {
    private val parser = ConditionParser()

    /**
     * Wraps each fixed value in a supplier, since evaluate takes lambdas rather than plain
     * Booleans.
     */
    private fun eval(predicate: String, vararg values: Pair<String, Boolean>): Boolean =
        parser.parse(predicate).evaluate(values.associate { (k, v) -> k to { v } })

    @Test
    fun notBindsTighterThanAndWhichBindsTighterThanOr() {
        // Parsed as a || (b && c): true || false is true, while grouping the || first gives true
        // && false, which is false.
        assertTrue(eval("a || b && c", "a" to true, "b" to false, "c" to false))
        assertFalse(eval("(a || b) && c", "a" to true, "b" to false, "c" to false))
        assertTrue(eval("!a && b", "a" to false, "b" to true))
        // The words not, and and or act as !, && and ||: true && (false || true) is true.
        assertTrue(eval("not a and (b or c)", "a" to false, "b" to false, "c" to true))
        assertTrue(eval("true"))
        // Read as (!true) || false, which is false, so ! applies before ||.
        assertFalse(eval("!true || false"))
    }

    @Test
    fun conditionsAreEvaluatedOnlyWhenReached() {
        var evaluated = false
        // b's supplier sets the flag, so a false a must end the && without calling it.
        val result = parser.parse("a && b").evaluate(mapOf("a" to { false }, "b" to { evaluated = true; true }))
        assertFalse(result)
        assertFalse(evaluated)
    }

    @Test
    fun malformedPredicatesAndUnknownNamesAreRejected() {
        assertThrows(ConditionParser.ParseException::class.java) { parser.parse("a &&") }
        assertThrows(ConditionParser.ParseException::class.java) { parser.parse("(a || b") }
        assertThrows(ConditionParser.ParseException::class.java) { parser.parse("a $ b") }
        // This predicate parses. The unknown name x fails only at evaluation, as
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { eval("a && x", "a" to true) }
    }

    @Test
    fun flowFollowsTheConditionsFlows() = runBlocking {
        val a = MutableStateFlow(false)
        val values = mutableListOf<Boolean>()
        val job = launch {
            // take(2) ends collection after two emissions: the first combined value and the one
            // after a changes.
            parser.parse("a || b").evaluateFlow(mapOf("a" to a, "b" to flowOf(false))).take(2).toList(values)
        }
        yield()
        // Waits until the first value has been collected. A StateFlow set any earlier could be
        // merged into that first value, and the second emission would then never come.
        while (values.isEmpty()) yield()
        a.value = true
        job.join()
        // First false || false, then true || false.
        assertEquals(listOf(false, true), values)
    }
}

/** The rules every parameterized condition rests on (kind 0 parses its params, others do not). */
class AbstractConditionEvaluatorTest {
    @Serializable
    data class Params(val threshold: Int) : ComponentSerializable<Params> {
        override fun serializer(): KSerializer<Params> = Companion.serializer()
    }

    class AtLeast(kind: Int, private val value: Int) : AbstractConditionEvaluator<Params>(kind) {
        override fun evaluateConstant() = true
        override fun evaluateFlowConstant(): Flow<Boolean> = flowOf(true)
        override fun evaluateParsed(params: Params) = value >= params.threshold
        override fun evaluateFlowParsed(params: Params): Flow<Boolean> = flowOf(evaluateParsed(params))
        /**
         * Decoding errors raised here are the ones the base class reports as
         * ConditionParseException in the test below.
         */
        override fun parse(params: JsonElement): Params = Json.decodeFromJsonElement(Params.serializer(), params)
    }

    @Test
    fun kindZeroParsesItsParams() = runBlocking {
        val params = buildJsonObject { put("threshold", 3) }
        assertTrue(AtLeast(0, 5).evaluate(params))
        assertFalse(AtLeast(0, 2).evaluate(params))
        // 5 >= 3 is true and 2 >= 3 is false. The flow path gives the same false.
        assertFalse(AtLeast(0, 2).evaluateFlow(params).first())
    }

    @Test
    fun missingParamsThrowMissingElement() {
        assertThrows(MissingElement::class.java) { AtLeast(0, 5).evaluate(null) }
        // evaluateFlow throws on the call itself, before any collection, because nothing here
        // collects the flow.
        assertThrows(MissingElement::class.java) { AtLeast(0, 5).evaluateFlow(null) }
    }

    @Test
    fun undecodableParamsBecomeConditionParseException() {
        assertThrows(ConditionParseException::class.java) { AtLeast(0, 5).evaluate(JsonPrimitive("x")) }
        // A string is not an object, and an object without threshold lacks the required field, so
        // both fail decoding.
        assertThrows(ConditionParseException::class.java) { AtLeast(0, 5).evaluateFlow(buildJsonObject { put("other", 1) }) }
    }

    @Test
    fun otherKindsIgnoreTheirParams() {
        // With null params and a value of 0, kind 1 still gives true, the constant result.
        assertTrue(AtLeast(1, 0).evaluate(null))
    }
}
