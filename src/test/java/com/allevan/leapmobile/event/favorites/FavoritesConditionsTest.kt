/*
 * Tests the My Schedule and ZalbeRo favourites conditions directly against a small in-memory
 * FavoritesManager whose set lives in a MutableStateFlow. evaluate reads the current set, while
 * evaluateFlow follows later changes to it. Missing or malformed parameters raise MissingElement
 * or ConditionParseException.
 */
package com.allevan.leapmobile.event.favorites

import com.allevan.leapmobile.event.favorites.mySchedule.IsInMyScheduleCondition
import com.allevan.leapmobile.event.favorites.zalbeRo.IsInZalbeRoCondition
import errors.ConditionParseException
import errors.MissingElement
import favorites.api.FavoritesRepository
import favorites.manager.FavoritesManager
import favorites.manager.ItemWithId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The My Schedule / My Performers conditions a recipe uses to show content for favourites: they
 * parse their parameters with the app container's Json (the real app starts) and follow the
 * favourites set as it changes.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesConditionsTest {
    /**
     * Each add or remove replaces the whole set in the state flow, so subscribers of favoritesFlow
     * get the new set; its repository only returns an empty flow.
     */
    private class Favorites<T>(initial: Set<T>) : FavoritesManager<T> {
        val ids = MutableStateFlow(initial)
        override val repository: FavoritesRepository<*> = object : FavoritesRepository<Nothing> {
            override suspend fun queryFavorites(predicate: com.allevan.leapmobile.lorroren.filtering.FilteringPredicate): Flow<Iterable<Nothing>> = emptyFlow()
        }
        override val favoritesFlow: Flow<Set<T>> get() = ids
        override val favorites: Set<T> get() = ids.value
        override fun addFavorite(item: ItemWithId<T>) { ids.value = ids.value + item.itemId }
        override fun removeFavorite(item: ItemWithId<T>) { ids.value = ids.value - item.itemId }
        override fun isFavorite(item: T): Boolean = item in ids.value
    }

    private fun json(text: String): JsonElement = Json.parseToJsonElement(text)

    @Test
    fun myScheduleConditionFollowsTheFavourites() = runBlocking {
        val schedule = Favorites(setOf(5L))
        val condition = IsInMyScheduleCondition(schedule)
        assertEquals(true, condition.evaluate(json("""{"scheduleItemId":5}""")))
        assertEquals(false, condition.evaluate(json("""{"scheduleItemId":6}""")))
        // The flow is built while 6 is absent and collected only after 6 is added, so first()
        // reads the updated set and gives true.
        val flow = condition.evaluateFlow(json("""{"scheduleItemId":6}"""))
        schedule.addFavorite(object : ItemWithId<Long> { override val itemId = 6L })
        assertEquals(true, flow.first())
    }

    @Test
    fun parametersThatAreMissingOrMalformedAreRejected() {
        val condition = IsInZalbeRoCondition(Favorites(setOf("p1")))
        assertEquals(true, condition.evaluate(json("""{"performerId":"p1"}""")))
        // A null parameter element fails with MissingElement, while an object lacking performerId
        // fails with ConditionParseException.
        assertThrows(MissingElement::class.java) { condition.evaluate(null) }
        assertThrows(ConditionParseException::class.java) { condition.evaluate(json("""{"id":"p1"}""")) }
    }
}
