/*
 * Runs the app container's ConditionChecker over ConditionSets whose predicate names conditions by
 * alias: a metadata query, a platform check and an unregistered key. The checker's shared metadata
 * is set once, and every query in the meta entry is read against it.
 */
package com.allevan.leapmobile.core.conditions

import app.resolution.resolve
import conditionchecker.ConditionChecker
import core.AppUtils
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The real app's ConditionChecker: a predicate over registered conditions, metadata queries among them. */
@RunWith(RobolectricTestRunner::class)
class MetadataConditionTest {
    /**
     * The query is JSON-encoded as a string so its quotes and operators survive inside the params
     * object. The unknown entry has null params and fallback true.
     */
    private fun set(predicate: String, query: String) = ConditionSet(
        predicate,
        mapOf(
            "meta" to ConditionInfo(MetadataQueryCondition.KEY, Json.parseToJsonElement("""{"query":${Json.encodeToString(String.serializer(), query)}}"""), fallback = false),
            "android" to ConditionInfo(PlatformCondition.KEY, Json.parseToJsonElement("""{"platform":"android"}"""), fallback = false),
            "unknown" to ConditionInfo(ConditionInfo.Key("Core.Nothing"), null, fallback = true),
        ),
    )

    @Test
    fun evaluatesMetadataQueriesWithinPredicate() {
        val checker = AppUtils.getApp().resolve<ConditionChecker>()
        // metadata is shared state on the resolved checker, and it must be set before evaluate
        // runs the queries against it.
        checker.metadata.value = Json.parseToJsonElement("""{"user":{"tier":"gold","visits":3},"tags":["a","b"]}""")

        assertTrue(checker.evaluate(set("meta && android", """.user.tier == "gold" && .user.visits >= 3""")))
        // visits is 3, so > 3 fails here while >= 3 passed above.
        assertFalse(checker.evaluate(set("meta", """.user.tier == "gold" && .user.visits > 3""")))
        // || gives the first truthy side; the comparisons bind tighter.
        assertTrue(checker.evaluate(set("meta", """.user.visits < 1 || .tags# == 2""")))
        // An unregistered condition takes its fallback.
        assertTrue(checker.evaluate(set("unknown && !meta", ".missing")))
        // A path to a missing field makes the whole set evaluate to false.
        assertEquals(false, checker.evaluate(set("meta", ".user.none")))
    }
}
