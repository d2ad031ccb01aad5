/*
 * Builds a ConcreteConditionChecker from a real ConditionParser, a factory that maps condition
 * keys to test evaluators, and a logger that records each level and message. A condition set pairs
 * a predicate with named ConditionInfo entries. The tests check three things: a result follows a
 * live value, keys with no evaluator or with a failing flow fall back to their entry's fallback,
 * and a set decoded from recipe JSON resolves its keys to the same evaluators.
 */
package conditionchecker

import app.util.Logger2
import app.util.LogLevel
import com.allevan.leapmobile.core.conditions.ConditionInfo
import com.allevan.leapmobile.core.conditions.ConditionSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import parser.ConditionParser

/** A condition set from a recipe, checked by the app's condition checker. */
class ConditionCheckerTest {
    /**
     * Filled by the logger below. The fallback test expects exactly one entry in it, at WARN.
     */
    private val logged = mutableListOf<Pair<LogLevel, String>>()
    private val logger = object : Logger2 {
        override fun log(level: LogLevel, message: String, tag: String?, throwable: Throwable?) {
            logged += level to message
        }
    }

    /** Stands for a registered condition: true when its params equal the current value. */
    private class Equals(private val current: () -> String) : ConditionEvaluator {
        /**
         * The cast fails on null or non-primitive params; each condition using this evaluator
         * passes a JsonPrimitive.
         */
        override fun evaluate(params: JsonElement?) = (params as JsonPrimitive).content == current()
        override fun evaluateFlow(params: JsonElement?): Flow<Boolean> = flowOf(evaluate(params))
    }

    private object Broken : ConditionEvaluator {
        /**
         * Both paths throw, so any result seen for this key comes from the checker's own fallback
         * handling.
         */
        override fun evaluate(params: JsonElement?) = error("broken")
        override fun evaluateFlow(params: JsonElement?): Flow<Boolean> = flow { error("broken") }
    }

    private val area = ConditionInfo.Key("Core.IPLocation.RestrictedArea")
    private val broken = ConditionInfo.Key("Broken")
    /**
     * Read on every evaluate through the lambda, so changing it alters later results without
     * rebuilding the checker. JUnit starts each test with a new instance, so each test begins
     * outside.
     */
    private var where = "outsideRestrictedArea"
    private val checker = ConcreteConditionChecker(
        ConditionParser(),
        ConditionEvaluatorFactory { key, _ ->
            when (key) {
                // Null for any other key, which the checker then treats as an unknown condition.
                area -> Equals { where }
                broken -> Broken
                else -> null
            }
        },
        logger,
    )

    /**
     * Spreads the pairs into the set's name-to-condition map. A repeated name keeps the last pair.
     */
    private fun set(predicate: String, vararg conditions: Pair<String, ConditionInfo>) = ConditionSet(predicate, mapOf(*conditions))

    @Test
    fun restrictedAreaConditionFollowsTheLocation() = runBlocking {
        val outside = set("outside", "outside" to ConditionInfo(area, JsonPrimitive("outsideRestrictedArea"), fallback = false))
        assertTrue(checker.evaluate(outside))
        assertTrue(checker.evaluateFlow(outside).first())
        where = "inRestrictedArea"
        assertFalse(checker.evaluate(outside))
    }

    @Test
    fun unknownConditionsAndFailingFlowsUseTheirFallback() = runBlocking {
        // Neither key has an evaluator, so a takes fallback true and b takes false; true && !false
        // gives true.
        val unknown = set("a && !b", "a" to ConditionInfo(ConditionInfo.Key("Nobody"), null, fallback = true), "b" to ConditionInfo(ConditionInfo.Key("Nobody"), null, fallback = false))
        assertTrue(checker.evaluate(unknown))
        val failing = set("x", "x" to ConditionInfo(broken, null, fallback = true))
        // Collecting the broken flow throws, and the checker yields the entry's fallback, true.
        assertTrue(checker.evaluateFlow(failing).first())
        // Exactly one entry must have been logged across both checks in this test, and it must be
        // at WARN.
        assertEquals(LogLevel.WARN, logged.single().first)
    }

    @Test
    fun conditionSetsDecodeFromTheRecipe() {
        val json = """{"predicate":"a || b","conditions":{"a":{"key":{"name":"Core.IPLocation.RestrictedArea","version":1},"params":"inRestrictedArea","fallback":false},"b":{"key":{"name":"X","version":1},"fallback":true}}}"""
        val decoded = Json.decodeFromString(ConditionSet.serializer(), json)
        // The key decoded from name and version equals the Key built in code, so the factory's
        // when maps it to the Equals evaluator.
        assertEquals(area, decoded.conditions.getValue("a").key)
        // a compares inRestrictedArea with where, which is outsideRestrictedArea, so it is false.
        // b has no evaluator and falls back to true. false || true gives true.
        assertTrue(checker.evaluate(decoded))
    }
}
