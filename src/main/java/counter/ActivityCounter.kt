package counter

import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.event.favorites.myActivities.MyActivitiesCounterParams
import com.allevan.leapmobile.lorroren.counter.Counter
import container.api.ArgsBundle
import favorites.manager.FavoritesManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Counts My Activities (the "MyActivities" favourites): all of them, or those the params'
 * predicate matches. Built by the counter factory with the counter's JSON params as its one
 * argument.
 */
class ActivityCounter(private val resolver: Resolver, args: ArgsBundle) : Counter<MyActivitiesCounterParams> {

    override val params: JsonElement = args.values[0] as JsonElement

    override fun decode(params: JsonElement): MyActivitiesCounterParams =
        resolver.resolve<Json>().decodeFromJsonElement(MyActivitiesCounterParams.serializer(), params)

    override suspend fun execute(): Any? {
        val favorites = resolver.resolve<FavoritesManager<Long>>("MyActivities")
        val predicate = decode(params).predicate ?: return favorites.favorites.size
        return favorites.getFavoritesWithPredicate(predicate).size
    }

    companion object {
        val key = Counter.Key("Event.MyActivities")
    }
}
