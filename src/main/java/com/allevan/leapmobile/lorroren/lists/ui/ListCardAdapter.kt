/*
 * Shows arbitrary items in a RecyclerView by mapping each through row into either a card or a
 * widget collection, and picks the holder kind from that mapping. Card holders build their views
 * in code and report a favourite tap through onFavoriteToggled with the wanted new state. Widget
 * holders run their collection's binding in the fragment's view lifecycle scope. Row is called
 * again for the view type and for every bind, so it must give the same kind of row for the same
 * item each time.
 */
package com.allevan.leapmobile.lorroren.lists.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.image.ConcreteImageService
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.favorites.FavoriteIcons
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewholder.ListItem

/**
 * The rows of an older list screen: a card per item (name, subtitle, and its favourite button when
 * the list has [favoriteIcons]) and the widget collections placed between them; [row] tells which
 * an item is.
 */
class ListCardAdapter<T : Any, ID>(
    private val fragment: DialogFragment,
    private val screenName: String,
    private val favoriteIcons: FavoriteIcons?,
    diffCallback: DiffUtil.ItemCallback<T>,
    private val row: (T) -> Row<ID>,
    private val onFavoriteToggled: (ID, Boolean) -> Unit,
) : ListAdapter<T, ListItem>(diffCallback) {

    /** What a list item shows: a card, or a widget collection. */
    sealed interface Row<out ID> {
        /**
         * A null isFavorite is shown as not favourited.
         */
        data class Card<ID>(val id: ID, val name: String?, val subtitle: String?, val isFavorite: Boolean?) : Row<ID>
        /**
         * Row<Nothing> lets a widgets row stand where any Row<ID> is expected, since it carries no
         * id.
         */
        data class Widgets(val widgets: List<WidgetCollectionView.WidgetItem>) : Row<Nothing>
    }

    /**
     * Any row that is not Widgets gets a card holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (row(getItem(position)) is Row.Widgets) WIDGETS else CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItem =
        if (viewType == WIDGETS) WidgetsHolder(WidgetCollectionView(parent.context, null)) else CardHolder(parent)

    override fun onBindViewHolder(holder: ListItem, position: Int) {
        // The casts rely on row giving the same kind of row here as in getItemViewType for this
        // position.
        when (val item = row(getItem(position))) {
            is Row.Card -> (holder as ListCardAdapter<T, ID>.CardHolder).bind(item)
            is Row.Widgets -> (holder as ListCardAdapter<T, ID>.WidgetsHolder).bind(item)
        }
    }

    /**
     * A horizontal row: a vertical name and subtitle column taking the remaining width, then the
     * favourite button.
     */
    inner class CardHolder(parent: ViewGroup) : ListItem(LinearLayout(parent.context)) {
        private val name = TextView(parent.context)
        private val subtitle = TextView(parent.context)
        private val favorite = AppCompatImageButton(parent.context)

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Zero width with weight 1 makes the text column fill whatever the button leaves.
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(name)
                    addView(subtitle)
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(favorite)
            }
        }

        fun bind(card: Row.Card<ID>) {
            name.text = card.name
            subtitle.text = card.subtitle
            // Hidden rather than only emptied, so a recycled holder does not keep the previous
            // item's subtitle space.
            subtitle.isVisible = card.subtitle != null
            val icons = favoriteIcons
            // The icons are fixed for the adapter, so either every card shows the button or none
            // does.
            favorite.isVisible = icons != null
            if (icons != null) {
                val isFavorite = card.isFavorite == true
                val icon = if (isFavorite) icons.favoritedIcon else icons.unfavoritedIcon
                // The icon is resolved to a drawable id through the image service on each bind.
                favorite.setImageResource(currentScope().resolve<ConcreteImageService>().drawableId(favorite.context, icon))
                favorite.contentDescription = if (isFavorite) icons.favoritedDescription else icons.unfavoritedDescription
                // Reports the opposite of the state shown; the adapter does not change the icon
                // itself, only a new list with the updated value does.
                favorite.setOnClickListener { onFavoriteToggled(card.id, !isFavorite) }
            }
        }
    }

    /** A widget collection between the cards; its widgets follow the conditions they name. */
    inner class WidgetsHolder(private val view: WidgetCollectionView) : ListItem(view) {
        /**
         * The collection of the current binding, cancelled on rebind so a recycled holder does not
         * keep collecting an earlier item's widgets.
         */
        private var job: Job? = null

        fun bind(item: Row.Widgets) {
            job?.cancel()
            val conditions = currentScope().resolve<ConditionChecker>()
            // Tied to the fragment's view lifecycle, so collection stops when the view is
            // destroyed; reading viewLifecycleOwner needs the fragment's view to exist at bind
            // time.
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                // Collecting drives the binding flow; its values are not used.
                view.bind(item.widgets, fragment, screenName, conditions).collect {}
            }
        }
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and read back in onCreateViewHolder.
         */
        const val CARD = 0
        const val WIDGETS = 1
    }
}
