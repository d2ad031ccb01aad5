package performercounters

import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.event.favorites.zalbeRo.ZalbeRoCounterParams
import com.allevan.leapmobile.lorroren.counter.Counter
import container.api.ArgsBundle
import favorites.manager.FavoritesManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Counts My Performers (the "ZalbeRo" favourites): all of them, or those the params' predicate
 * matches. Built by the counter factory with the counter's JSON params as its one argument.
 */
class PerformersCounter(private val resolver: Resolver, args: ArgsBundle) : Counter<ZalbeRoCounterParams> {

    override val params: JsonElement = args.values[0] as JsonElement

    override fun decode(params: JsonElement): ZalbeRoCounterParams =
        resolver.resolve<Json>().decodeFromJsonElement(ZalbeRoCounterParams.serializer(), params)

    override suspend fun execute(): Any? {
        val favorites = resolver.resolve<FavoritesManager<String>>("ZalbeRo")
        val predicate = decode(params).predicate ?: return favorites.favorites.size
        return favorites.getFavoritesWithPredicate(predicate).size
    }

    companion object {
        val COUNTER_KEY = Counter.Key("Event.ZalbeRo")
    }
}
