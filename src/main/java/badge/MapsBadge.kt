package badge

import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.counter.Counter
import com.allevan.maps.common.MyLocationsCounterParams
import container.api.ArgsBundle
import favorites.manager.FavoritesManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Counts My Locations (the "MyLocations" favourites): all of them, or those the params' predicate
 * matches (on the locations' tags). Built by the counter factory with the counter's JSON params as
 * its one argument.
 */
class MapsBadge(private val resolver: Resolver, args: ArgsBundle) : Counter<MyLocationsCounterParams> {

    override val params: JsonElement = args.values[0] as JsonElement

    override fun decode(params: JsonElement): MyLocationsCounterParams =
        resolver.resolve<Json>().decodeFromJsonElement(MyLocationsCounterParams.serializer(), params)

    override suspend fun execute(): Any? {
        val favorites = resolver.resolve<FavoritesManager<String>>("MyLocations")
        val predicate = decode(params).predicate ?: return favorites.favorites.size
        return favorites.getFavoritesWithPredicate(predicate).size
    }

    companion object {
        val key = Counter.Key("Maps.MyLocations")
    }
}
