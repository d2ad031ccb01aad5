/*
 * Checks two param-driven conditions directly, without the app container. TimeCondition is built
 * on a fixed UTC zone source and PlatformCondition has no dependencies. Each assertion parses its
 * own JSON params through params, so the cases share nothing beyond the one zone source.
 */
package com.allevan.leapmobile.core.conditions

import app.timezone.TimeZoneSource
import errors.InvalidConditionException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZoneId
import java.time.ZonedDateTime

/** The time and platform conditions, evaluated from their JSON params through the app's Json. */
@RunWith(RobolectricTestRunner::class)
class CoreConditionsTest {
    /**
     * Gives TimeCondition a fixed zone, the same one now is built in below, so the outcome does
     * not rest on the machine's default zone.
     */
    private val utc = object : TimeZoneSource {
        override fun getZoneId(): ZoneId = ZoneId.of("UTC")
    }

    private fun params(text: String): JsonElement = Json.parseToJsonElement(text)

    @Test
    fun timeWindowBoundsAreExclusiveAndOpenWhenMissingOrUnreadable() {
        val condition = TimeCondition(utc)
        // The bounds are an hour either side of now, which leaves room for the time the evaluate
        // calls take. Interpolated into the JSON, each one is ZonedDateTime's toString form, with
        // its offset and zone id.
        val now = ZonedDateTime.now(ZoneId.of("UTC"))
        val hourAgo = now.minusHours(1)
        val inHour = now.plusHours(1)

        assertTrue(condition.evaluate(params("""{"from":"$hourAgo","to":"$inHour"}""")))
        // A lone from bound in the future puts now before the window, so the result is false. The
        // next line is the mirror case, with a lone past to bound.
        assertFalse(condition.evaluate(params("""{"from":"$inHour"}""")))
        assertFalse(condition.evaluate(params("""{"to":"$hourAgo"}""")))
        // An unreadable bound counts as open.
        assertTrue(condition.evaluate(params("""{"from":"$hourAgo","to":"next week"}""")))
        // No bound at all is no window.
        assertThrows(InvalidConditionException::class.java) { condition.evaluate(params("{}")) }
    }

    @Test
    fun platformMatchesAndroidInAnyCase() {
        val condition = PlatformCondition()
        // Upper-case ANDROID still matches. A different platform name does not.
        assertTrue(condition.evaluate(params("""{"platform":"ANDROID"}""")))
        assertFalse(condition.evaluate(params("""{"platform":"ios"}""")))
    }
}
