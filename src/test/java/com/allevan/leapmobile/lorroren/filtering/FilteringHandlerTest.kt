/*
 * Builds a FilteringHandler from a registry that holds only FilteringAssembly, feeds it the
 * recipe, and checks the query its computed predicate turns into as checkbox options are toggled
 * and cleared. Each test calls handler() for a fresh instance, so toggles never carry over between
 * tests. The handler starts in DEFAULT mode with a map that gives MY_FAVORITES no filtering, and
 * the second test switches to that mode.
 */
package com.allevan.leapmobile.lorroren.filtering

import container.api.ArgsBundle
import container.registry.ServiceRegistry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A list screen's filter bar, as FilteringAssembly builds it from a recipe's filtering: the
 * predicate's FILTER references stand for the checked options of that filter.
 */
class FilteringHandlerTest {

    /**
     * The "day" filter joins its options with OR, and each TAG term becomes an instr(tags, ?) test
     * with the quoted tag as its bound argument, as the expected queries below show.
     */
    private val recipe = """
        {
          "predicate": "NOT TAG hidden AND FILTER day",
          "filters": {
            "day": {
              "type": "checkbox", "label": "Day", "operator": "OR", "index": 0,
              "options": [
                { "label": "Friday", "predicate": "TAG day-1" },
                { "label": "Saturday", "predicate": "TAG day-2" }
              ]
            }
          }
        }
    """

    private fun handler(): FilteringHandler {
        val info = Json.decodeFromString(FilteringInfo.serializer(), recipe)
        val registry = ServiceRegistry()
        registry.addAssemblies(FilteringAssembly())
        val filters = mapOf(FilteringHandler.Mode.DEFAULT to info, FilteringHandler.Mode.MY_FAVORITES to null)
        // ArgsBundle carries the starting mode and the filtering for each mode; resolveInstance
        // returns a pair whose second element is the instance.
        return registry.resolveInstance(FilteringHandler::class, Unit, ArgsBundle(FilteringHandler.Mode.DEFAULT, filters)).second!!
    }

    /**
     * Reads only the current predicate, and a null predicate gives a null query, which the
     * favorites-mode test relies on.
     */
    private fun FilteringHandler.query() = runBlocking { computedPredicate.first()?.query() }

    @Test
    fun checkedOptionsReplaceTheFilterReference() = runBlocking {
        val handler = handler()
        // Nothing checked: the FILTER part filters nothing out.
        assertEquals(FilteringPredicate.FilterQuery("(NOT (instr(tags, ?) > 0)) AND (1)", listOf("\"hidden\"")), handler.query())

        val day = handler.state.first()!!.filters.getValue("day") as FilteringState.FilterAction.CheckBox
        // Each toggle goes through update with the filter's key; Saturday is then taken from the
        // state as it stands after this first toggle.
        handler.update(FilteringState.Update("day", FilteringState.Update.UpdateAction.ToggleCheckBoxOption(day.options[0])))
        val saturday = (handler.state.first()!!.filters.getValue("day") as FilteringState.FilterAction.CheckBox).options[1]
        handler.update(FilteringState.Update("day", FilteringState.Update.UpdateAction.ToggleCheckBoxOption(saturday)))
        // With both options checked, the FILTER reference becomes their OR, and the arguments
        // follow the query's order: hidden first, then day-1, then day-2.
        assertEquals(
            FilteringPredicate.FilterQuery(
                "(NOT (instr(tags, ?) > 0)) AND ((instr(tags, ?) > 0) OR (instr(tags, ?) > 0))",
                listOf("\"hidden\"", "\"day-1\"", "\"day-2\""),
            ),
            handler.query(),
        )
        // The saved filtering keeps the checked options.
        assertEquals(listOf(true, true), (handler.filteringInfo!!.filters.getValue("day") as FilterInfo.CheckBox).options.map { it.isActive })

        // ClearAction unchecks every option of "day", so the reference falls back to (1) as in the
        // first assertion.
        handler.update(FilteringState.Update("day", FilteringState.Update.UpdateAction.ClearAction))
        assertEquals("(NOT (instr(tags, ?) > 0)) AND (1)", handler.query()!!.queryString)
    }

    @Test
    fun aModeWithoutFilteringDoesNotFilter() {
        val handler = handler()
        // Switching the mode selects the filtering mapped to MY_FAVORITES, which is null here, so
        // neither a query nor saved filtering remains.
        handler.mode = FilteringHandler.Mode.MY_FAVORITES
        assertNull(handler.query())
        assertNull(handler.filteringInfo)
    }
}
