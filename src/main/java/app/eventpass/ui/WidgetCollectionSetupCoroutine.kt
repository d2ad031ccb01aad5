/*
 * Binds the event pass screen's widget collection to the widget items configured under one key,
 * with 16dp above and below, and suspends while the binding flow is collected.
 */
package app.eventpass.ui

import app.eventpass.EventPassViewModel
import app.units.dpToPx
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import com.allevan.leapmobile.pelvalia.eventpass.ui.EventPassFragment
import kotlinx.coroutines.flow.collect

class WidgetCollectionSetupCoroutine(
    private val fragment: EventPassFragment,
    private val widgetCollectionKey: String,
) {
    suspend fun run() {
        val margin = 16.dpToPx
        val binding = fragment.createBinding()
        // collect() keeps run suspended until the flow returned by bindWidgets completes; the
        // items come from the view model's cache, so a later run reuses the list that was built
        // first.
        binding.widgetCollection.bindWidgets(
            items = fragment.viewModel.widgetItemsFor(widgetCollectionKey),
            context = fragment,
            imageLoader = fragment.layoutData.analytics.config,
            region = fragment.viewModel.region,
            marginTop = margin,
            marginBottom = margin,
        ).collect()
    }

    // Builds the widget items on first use and caches them on the view model.
    private fun EventPassViewModel.widgetItemsFor(
        widgetCollectionKey: String,
    ) = widgetItems
        ?: (widgetCollectionConfiguration.instanceFor(widgetCollectionKey)?.widgets ?: emptyList())
            .toWidgetItems(googleTokenSource)
            .also { widgetItems = it }
}
