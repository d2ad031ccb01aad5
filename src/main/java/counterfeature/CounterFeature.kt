package counterfeature

import app.resolution.Resolver
import app.resolution.resolve
import com.allevan.leapmobile.event.favorites.mySchedule.MyScheduleCounterParams
import com.allevan.leapmobile.lorroren.counter.Counter
import container.api.ArgsBundle
import favorites.manager.FavoritesManager
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The My Schedule counter: counts the "MySchedule" favourites, all of them or those the params'
 * predicate matches. Built by the counter factory with the counter's JSON params as its one
 * argument.
 */
class CounterFeature(private val resolver: Resolver, args: ArgsBundle) : Counter<MyScheduleCounterParams> {

    override val params: JsonElement = args.values[0] as JsonElement

    override fun decode(params: JsonElement): MyScheduleCounterParams =
        resolver.resolve<Json>().decodeFromJsonElement(MyScheduleCounterParams.serializer(), params)

    override suspend fun execute(): Any? {
        val favorites = resolver.resolve<FavoritesManager<Any>>("MySchedule")
        val predicate = decode(params).predicate ?: return favorites.favorites.size
        return favorites.getFavoritesWithPredicate(predicate).size
    }

    companion object {
        val KEY = Counter.Key("Event.MySchedule")
    }
}
