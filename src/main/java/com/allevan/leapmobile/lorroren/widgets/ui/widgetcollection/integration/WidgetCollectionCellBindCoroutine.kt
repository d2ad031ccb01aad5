/*
 * While the fragment is at least STARTED, binds the cell's widget collection view and collects the
 * Boolean flow that bind returns. Each value decides whether the cell's empty-state image is shown
 * or hidden. When the lifecycle drops below STARTED, the collection is cancelled; when it returns,
 * bind runs again.
 */
package com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.WidgetItem
import app.ui2.Decorator.DecoratorInfos
import app.ui2.dpToPx
import kotlinx.coroutines.flow.collectLatest
import conditionchecker.ConditionChecker

internal suspend fun DialogFragment.WidgetCollectionCellBindCoroutine(
    cell: WidgetCollectionCell,
    isFirst: Boolean,
    isLast: Boolean,
    widgetItems: List<WidgetItem>,
    screenName: String,
    conditionChecker: ConditionChecker,
    emptyStateReplacer: DecoratorInfos?,
) {
    // The margins depend on the cell's position: a cell that is not first gets a top override of
    // 0, while the first cell gets null. Likewise, only the last cell gets a null bottom override.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        (cell.binding.d as WidgetCollectionView).bind(
            widgetItems = widgetItems,
            origin = this@WidgetCollectionCellBindCoroutine,
            screenName = screenName,
            conditionChecker = conditionChecker,
            topMarginOverride = 0.takeIf { !isFirst },
            bottomMarginOverride = 0.takeIf { !isLast },
            jobs = cell.jobs,
        ).collectLatest { hasContent ->
            with(cell.binding) {
                // The image is shown only when no content is reported and a replacement decorator
                // exists. With no content but no decorator, it stays GONE.
                if (!hasContent && emptyStateReplacer != null) {
                    val emptyStateImage = c as ImageView
                    emptyStateImage.setImageDrawable(emptyStateReplacer.drawable)
                    val params = emptyStateImage.layoutParams as FrameLayout.LayoutParams
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The width becomes MATCH_PARENT with 24 dp side padding, and the params are
                    // assigned back so the layout change is applied.
                    val spacing = dpToPx(24)
                    emptyStateImage.setPadding(spacing, 0, spacing, 0)
                    emptyStateImage.layoutParams = params
                    (c as ImageView).visibility = View.VISIBLE
                } else {
                    (c as ImageView).visibility = View.GONE
                }
            }
        }
    }
}
