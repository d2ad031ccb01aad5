package app.performers

import com.allevan.leapmobile.core.localization.service.LocalizationService
import com.allevan.leapmobile.event.performers.data.repository.PerformerRepository
import com.allevan.leapmobile.event.performers.ui.PerformersListItem
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler
import com.allevan.leapmobile.lorroren.lists.ListViewModel
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionCellLayoutData

import io.sentry.android.core.k1_2

import kotlinx.coroutines.flow.flatMapLatest

import java.util.Locale

import favorites.manager.FavoritesManager
import app.localization.localize
import app.onboarding.conditions.ConditionCollector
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
    widgetProvider = widgetSource,
    localizer = localizer,
    favoritesManager = favoriteIds,
    locale = locale
) {
    override fun getItems(
        widgetItems: List<WidgetCollectionCellLayoutData>?
    ): ConditionCollector<PerformersListItem> {
        val favoritesFlow = favoriteIds.getFavoritesFlow()
        // flatMapLatest cancels the previous query whenever the predicate changes. A null
        // predicate passes null tags.
        val sourceFlow = filteringHandler.computedPredicate
            .flatMapLatest { computed ->
                performerRepository.filterPerformers(computed?.tags)
            }
        // Recomputes when either favorites or the filtered performers emit. Cards sort by order,
        // then by name lowercased with the given locale.
        return ConditionCollector(favoritesFlow, sourceFlow) { favoriteIds, performers ->
            return@ConditionCollector performers
                .map { performer ->
                    PerformersListItem.PerformerCard(
                        isFavorite = favoriteIds.contains(performer.itemId),
                        order = performer.order,
                        id = performer.itemId,
                        name = localizer.localize(performer.name),
                        subtitle = performer.subtitle?.let { localizer.localize(it) },
                        photos = performer.photos.firstOrNull()
                    )
                }
                .sortedWith(compareBy<PerformersListItem.PerformerCard, Int?>(k1_2(2)) { it.order }
                    .thenBy { it.name.lowercase(locale) })
                .toMutableList<PerformersListItem>()
                .apply {
                    // Non-favourite cards are removed before widgets are inserted, so widget items
                    // are never filtered out.
                    if (filteringHandler.mode == FilteringHandler.Mode.MY_FAVORITES) removeAll {
                        it is PerformersListItem.PerformerCard && !favoriteIds.contains(it.id)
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
                                    position = entry.key,
                                    layoutData = entry.value
                                )
                                // Positions past the end append rather than throwing
                                // IndexOutOfBoundsException.
                                if (size > position) add(position, item) else add(item)
                            }
                    }
                }
        }
    }
}
