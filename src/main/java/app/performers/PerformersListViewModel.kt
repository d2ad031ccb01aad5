package app.performers

import localization.Localizer as LocalizationService
import app.performers2.PerformerSource as PerformerRepository
import com.allevan.leapmobile.event.performers.ui.PerformersListItem
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

import favorites.manager.ItemWithId

import kotlinx.coroutines.flow.flatMapLatest

import java.util.Locale

import favorites.manager.FavoritesManager
import localization.lookupOrDefault as localize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as ConditionCollector
import app.widget3.WidgetProvider
import conditionchecker.ConditionChecker

class PerformersListViewModel(
    private val performerRepository: PerformerRepository,
    filteringHandler: FilteringHandler,
    widgetSource: WidgetProvider,
    localizer: LocalizationService,
    private val favoriteIds: FavoritesManager<String>,
    private val filterStore: ConditionChecker,
    locale: Locale,
) : ListViewModel<PerformersListItem>(
    filteringHandler = filteringHandler,
    widgetSource = widgetSource,
    eventTracker = localizer,
    storage = favoriteIds,
    locale = locale
) {
    override fun items(
        widgetItems: List<WidgetCollectionCellLayoutData>?
    ): Flow<List<PerformersListItem>> {
        val favoritesFlow = favoriteIds.favoritesFlow
        // flatMapLatest cancels the previous query whenever the predicate changes. A null
        // predicate passes null tags.
        val sourceFlow = filteringHandler.computedPredicate
            .flatMapLatest { computed ->
                computed?.query().let { performerRepository.filterPerformers(it?.queryString, it?.args.orEmpty()) }
            }
        // Recomputes when either favorites or the filtered performers emit. Cards sort by order,
        // then by name lowercased with the given locale.
        return ConditionCollector(favoritesFlow, sourceFlow) { favoriteIds, performers ->
            return@ConditionCollector performers
                .map { performer ->
                    PerformersListItem.PerformerCard(
                        isFavorite = favoriteIds.contains(performer.itemId),
                        order = performer.order,
                        itemId = performer.itemId,
                        name = eventTracker.localize(performer.name),
                        subtitle = performer.subtitle?.let { eventTracker.localize(it) },
                        photo = performer.photos.firstOrNull()
                    )
                }
                .sortedWith(compareBy<PerformersListItem.PerformerCard, Int?>(nullsLast(naturalOrder())) { it.order }
                    .thenBy { it.name.orEmpty().lowercase(locale) })
                .toMutableList<PerformersListItem>()
                .apply {
                    // Non-favourite cards are removed before widgets are inserted, so widget items
                    // are never filtered out.
                    if (filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) removeAll {
                        it is PerformersListItem.PerformerCard && !favoriteIds.contains(it.itemId)
                    }
                    // Each widget collection is shifted by the number of collections inserted before it.
                    if (isNotEmpty()) widgetItems?.let {
                        // Widgets are skipped when no cards remain. Entries are inserted in map
                        // iteration order, e.g. keys 2 and 5 land at indexes 2 and 6.
                        buildWidgetItems(it)
                            .entries
                            .onEachIndexed { index, entry ->
                                val position = entry.key + index
                                // The item records the unshifted key, not its actual index in the
                                // list.
                                val item = PerformersListItem.WidgetCollectionItem(
                                    key = entry.key,
                                    widgets = entry.value
                                )
                                // Positions past the end append rather than throwing
                                // IndexOutOfBoundsException.
                                if (size > position) add(position, item) else add(item)
                            }
                    }
                }
        }
    }

    /** Adds the performer [id] to the favourites, or removes it from them. */
    fun setFavoriteItem(id: String, favorite: Boolean) {
        val item = object : ItemWithId<String> { override val itemId = id }
        if (favorite) favoriteIds.addFavorite(item) else favoriteIds.removeFavorite(item)
    }
}
