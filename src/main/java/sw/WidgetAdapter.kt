/*
 * Shows a widget collection as RecyclerView rows: a header, then widget rows. getItemViewType
 * gives the header a fixed type and gives each widget key its index in keys, adding new keys as
 * they appear. onCreateViewHolder maps that index back to a key so the provider can build the
 * key's layout. onBindViewHolder fills the header or binds the widget with the screen name,
 * dialog, jobs and condition checker.
 */
package sw

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.widget3.WidgetProvider
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration.Instance.WidgetKey
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import com.allevan.leapmobile.lorroren.widgets.ui.header.WidgetCollectionHeaderView
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.CollectionItem
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.HeaderItem
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView.WidgetItem
import conditionchecker.ConditionChecker
import kotlinx.coroutines.Job

/**
 * The rows of a widget collection: the header, then one row per widget, drawn by the layout that
 * the widget's kind makes (one view type per widget key) and bound to the widget's parameters.
 */
class WidgetAdapter(
    private val widgetProvider: WidgetProvider,
    private val dialogFragment: DialogFragment,
    private val screenName: String,
    val jobs: List<Job>,
    private val conditionChecker: ConditionChecker,
) : ListAdapter<CollectionItem, RecyclerView.ViewHolder>(SameItem) {

    /** The widget keys seen so far; a key's view type is its index here. */
    private val keys = ArrayList<WidgetKey>()

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    /**
     * An unseen key is appended and gets the old size as its type. For example, with keys [A, B],
     * a new key C gets type 2. Types stay fixed for the adapter's life.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is HeaderItem -> HEADER
        is WidgetItem -> keys.indexOf(item.key).takeIf { it >= 0 } ?: keys.size.also { keys += item.key }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == HEADER) {
            Holder(WidgetCollectionHeaderView(parent.context))
        } else {
            // viewType comes from getItemViewType, which has already added the key, so
            // keys[viewType] exists.
            Holder(widgetProvider.createLayout(keys[viewType], parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem -> (holder.itemView as WidgetCollectionHeaderView).setup(item.info)
            is WidgetItem -> (holder.itemView as WidgetLayout<*>)
                .bind(item.widget, screenName, dialogFragment, jobs, conditionChecker)
        }
    }

    private object SameItem : DiffUtil.ItemCallback<CollectionItem>() {
        /**
         * Rows match only when they are the same object, so an equal but new instance is treated
         * as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean = oldItem === newItem
        override fun areContentsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * -1 is never a list index, so it can't clash with a widget key's type.
         */
        const val HEADER = -1
    }
}
