/*
 * Builds the activity list screen by combining the favorite ids flow with activities queried
 * through the current filter predicate. Each emission maps activities into localized cards, sorts
 * them by order with nulls last and then by lowercased name, optionally keeps only favorites, and
 * splices widget collection holders in at their keys.
 */
package activity.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as ConditionCollector
import localization.lookupOrDefault
import app.widget3.WidgetProvider
import localization.Localizer as LocalizationService
import app.activity.ActivityRepository
import com.allevan.leapmobile.event.activity.ui.ActivityItem
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData
import conditionchecker.ConditionChecker
import favorites.manager.FavoritesManager
import kotlinx.coroutines.flow.flatMapLatest
import java.util.Locale

class ActivitiesListViewModel(
    private val repository: ActivityRepository,
    filteringHandler: FilteringHandler,
    widgetProvider: WidgetProvider,
    localizer: LocalizationService,
    private val favoriteIdsSource: FavoritesManager<Long>,
    private val scheduleHelperProvider: ConditionChecker,
    locale: Locale
) : ListViewModel<ActivityItem>(
    filteringHandler,
    widgetProvider,
    localizer,
    favoriteIdsSource,
    locale,
) {
    override fun items(widgetCollections: List<WidgetCollectionCellLayoutData>?): Flow<List<ActivityItem>> {
        val favoriteIds = favoriteIdsSource.favoritesFlow
        // flatMapLatest re-runs the repository query whenever the predicate changes and cancels
        // the previous query flow; a null predicate passes a null query string and empty args.
        val activities = filteringHandler.computedPredicate
            .flatMapLatest { computed -> computed?.query().let { repository.activitiesForQuery(it?.queryString, it?.args.orEmpty()) } }

        // combine emits whenever either flow emits, but only after both have emitted at least
        // once, so cards are rebuilt on favorite changes too.
        return ConditionCollector(favoriteIds, activities) { ids, contentActivities ->
            var activities: MutableList<ActivityItem> = contentActivities.map { contentActivity ->
                ActivityItem.Card(
                    itemId = contentActivity.itemId,
                    name = eventTracker.lookupOrDefault(contentActivity.name),
                    subtitle = contentActivity.subtitle?.let { eventTracker.lookupOrDefault(it) },
                    photo = contentActivity.photos.firstOrNull(),
                    order = contentActivity.order,
                    isFavorite = ids.contains(contentActivity.itemId)

                )
            }.sortedWith(compareBy<ActivityItem.Card, Int?>(nullsLast(naturalOrder())) { it.order }.thenBy { it.name.lowercase(locale) })
                .toMutableList()
            // Filtering happens after sorting, so the favorites that remain keep their sorted
            // order.
            if (filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) {
                activities.retainAll { item -> item is ActivityItem.Card && ids.contains(item.itemId) }
            }

            // Holders are only inserted when at least one card exists, so an empty result stays
            // empty.
            if (activities.isNotEmpty() && widgetCollections != null) {
                buildWidgetItems(widgetCollections)
                    .onEachIndexed { index, entry ->
                        val currentIndex = entry.key + index
                        val item = ActivityItem.WidgetCollectionHolder(
                            key = entry.key,
                            widgets = entry.value,
                        )
                        // An index past the end appends instead of throwing; with 3 items, an
                        // index of 6 puts the holder last.
                        if (activities.size > currentIndex) activities.add(currentIndex, item)
                        else activities.add(item)
                    }
            }
            activities
        }
    }
}
