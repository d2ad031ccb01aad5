/*
 * Sets up a widget RecyclerView once, then keeps its adapter list in step with each widget's
 * condition flow. Through the producer channel it reports whether the view shows anything.
 * Condition flows are combined on the IO dispatcher, and collectLatest drops unfinished handling
 * of an older combined result when a newer one arrives.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.CollectionItem
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.HeaderItem as WidgetHeader
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.WidgetItem
import app.ui2.AccessibilityItemDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import sw.WidgetAdapter
import app.account2.WidgetSpacingDecoration
import conditionchecker.ConditionChecker

@Suppress("LongParameterList")
internal suspend fun ProducerScope<Boolean>.WidgetCollectionViewBindCoroutine(
    widgetCollectionView: WidgetCollectionView,
    topMarginOverride: Int?,
    bottomMarginOverride: Int?,
    origin: DialogFragment,
    screenName: String,
    jobs: List<Job>,
    conditionChecker: ConditionChecker,
    widgetItems: List<WidgetItem>,
    widgetHeader: WidgetHeader?,
) {
    // First bind.
    if (!widgetCollectionView.initialized) {
        // The initialized flag makes setup run once per view, so later binds add no second spacing
        // decoration and build no new adapter. As a result, margin overrides, origin, screenName,
        // jobs and conditionChecker passed to later calls are not applied to the adapter or
        // decoration.
        widgetCollectionView.apply {
            ViewCompat.setAccessibilityDelegate(this, AccessibilityItemDelegate(this))
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                WidgetSpacingDecoration(
                    topMarginOverride,
                    bottomMarginOverride,
                ),
            )
            // Up to ten off-screen item views are kept before they are recycled.
            setItemViewCacheSize(10)
            val widgetFactory = getWidgetProvider()
            widgetAdapter =
                WidgetAdapter(
                    widgetProvider = widgetFactory,
                    dialogFragment = origin,
                    screenName = screenName,
                    jobs = jobs,
                    conditionChecker = conditionChecker,
                )
            adapter = widgetAdapter
            initialized = true
        }
    }

    widgetItems
        .map { widget ->
            // Emits the widget while its conditions allow it, null otherwise.
            (widget.conditionSet?.let(conditionChecker::evaluateFlow) ?: flowOf(true))
                .map { authorized -> widget.takeIf { authorized } }
        }.let { filteredWidgets ->
            when (filteredWidgets.isNotEmpty()) {
                // combine emits only once every widget flow has emitted, then again on any change,
                // keeping list order and dropping null entries. It emits nothing for an empty
                // list, so that case uses flowOf to still deliver one empty result.
                true -> combine(filteredWidgets) { it.asList().filterNotNull() }
                false -> flowOf(emptyList())
            }
        }.flowOn(Dispatchers.IO)
        .collectLatest { updatedWidgets ->
            val newList = mutableListOf<CollectionItem>().apply {
                widgetHeader?.let { add(it) }
                addAll(updatedWidgets)
            }

            widgetCollectionView.widgetAdapter.submitList(newList)
            widgetCollectionView.visibility = if (newList.isNotEmpty()) View.VISIBLE else View.GONE
            // A header alone keeps the view visible and the flag true. For example, a header with
            // all widgets filtered out gives a one-item list, VISIBLE, and true.
            send(updatedWidgets.isNotEmpty() || widgetHeader != null)
        }
}
