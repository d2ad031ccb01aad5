/*
 * Publishes a MapsConfiguration into MapsState and reads it back through MapsRepository, whose
 * titles come from a map-backed Localizer. The list, the favourites query and the lookup by id all
 * see a configuration set on the state's flow after the repository was built.
 */
package app.maps

import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate
import com.allevan.maps.recipe.LocationDetailConfigurationData
import com.allevan.maps.recipe.MapsConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.Localizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The maps recipe's locations as the location list and the favourites read them: ordered by
 * priority (none last), then by localized title whatever its case; a tag predicate matches on the
 * locations' tags.
 */
@RunWith(RobolectricTestRunner::class)
class MapsRepositoryTest {
    private val strings = mapOf("loc.gate" to "gate A", "loc.shop" to "Team Shop", "loc.food" to "Food court")

    private val localizer = object : Localizer {
        // Keys missing from the map, such as "loc.vip", return null here, and localizeOrKey falls
        // back to the key itself.
        override fun localize(key: String): String? = strings[key]
        override fun localizeOrKey(key: String): String = strings[key] ?: key
    }

    @Test
    fun locationsSortAndFilterByTags() = runBlocking {
        val state = MapsState()
        val repository = MapsRepository(localizer, state)
        // Before any configuration is published, the repository yields no locations.
        assertEquals(emptyList<String>(), repository.locations.map { it.id })

        state.flow.value = MapsConfiguration(
            mapOf(
                "shop" to LocationDetailConfigurationData("loc.shop", tags = listOf("retail")),
                "food" to LocationDetailConfigurationData("loc.food", tags = listOf("food", "retail"), priority = 2),
                "gate" to LocationDetailConfigurationData("loc.gate", tags = listOf("entry")),
                "vip" to LocationDetailConfigurationData("loc.vip", tags = listOf("entry"), priority = 1),
            )
        )

        // vip (priority 1) and food (priority 2) come first. gate and shop have no priority and
        // sort by their titles "gate A" and "Team Shop" ignoring case, so gate precedes shop.
        assertEquals(listOf("vip", "food", "gate", "shop"), repository.filterLocations(null, true).map { it.id })
        val retailNotFood = FilteringPredicate.Logic(
            FilteringPredicate.Tag("retail"),
            FilteringPredicate.Operator.AND,
            FilteringPredicate.Not(FilteringPredicate.Tag("food")),
        )
        // Only shop is tagged retail without food. food carries both tags and is excluded by the
        // Not.
        assertEquals(listOf("shop"), repository.queryFavorites(retailNotFood).first().map { it.id })
        assertEquals("gate", repository.findLocation("gate")?.id)
    }
}
