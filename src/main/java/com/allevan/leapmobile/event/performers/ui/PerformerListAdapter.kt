package com.allevan.leapmobile.event.performers.ui

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.favorites.FavoriteIcons
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import conditionchecker.ConditionChecker
import injection.currentScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import viewholder.ListItem

/**
 * The rows of the older performers list: a card per performer (name, subtitle, and its favourite
 * button when the list has [favoriteIcons]) and the widget collections placed between them.
 */
class PerformerListAdapter(
    private val fragment: DialogFragment,
    private val screenName: String,
    private val favoriteIcons: FavoriteIcons?,
    private val onFavoriteToggled: (String, Boolean) -> Unit,
) : ListAdapter<PerformersListItem, ListItem>(PerformerDiffCallback()) {

    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is PerformersListItem.WidgetCollectionItem) WIDGETS else CARD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItem =
        if (viewType == WIDGETS) WidgetsHolder(WidgetCollectionView(parent.context, null)) else CardHolder(parent)

    override fun onBindViewHolder(holder: ListItem, position: Int) {
        when (val item = getItem(position)) {
            is PerformersListItem.PerformerCard -> (holder as CardHolder).bind(item)
            is PerformersListItem.WidgetCollectionItem -> (holder as WidgetsHolder).bind(item)
        }
    }

    inner class CardHolder(parent: ViewGroup) : ListItem(LinearLayout(parent.context)) {
        private val name = TextView(parent.context)
        private val subtitle = TextView(parent.context)
        private val favorite = AppCompatButton(parent.context).apply { isAllCaps = false }

        init {
            (itemView as LinearLayout).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(name)
                    addView(subtitle)
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(favorite)
            }
        }

        fun bind(card: PerformersListItem.PerformerCard) {
            name.text = card.name
            subtitle.text = card.subtitle
            subtitle.isVisible = card.subtitle != null
            val icons = favoriteIcons
            favorite.isVisible = icons != null
            if (icons != null) {
                val isFavorite = card.isFavorite == true
                favorite.text = if (isFavorite) icons.favoritedIcon else icons.unfavoritedIcon
                favorite.contentDescription = if (isFavorite) icons.favoritedDescription else icons.unfavoritedDescription
                favorite.setOnClickListener { onFavoriteToggled(card.itemId, !isFavorite) }
            }
        }
    }

    /** A widget collection between the cards; its widgets follow the conditions they name. */
    inner class WidgetsHolder(private val view: WidgetCollectionView) : ListItem(view) {
        private var job: Job? = null

        fun bind(item: PerformersListItem.WidgetCollectionItem) {
            job?.cancel()
            val conditions = currentScope().resolve<ConditionChecker>()
            job = fragment.viewLifecycleOwner.lifecycleScope.launch {
                view.bind(item.widgets, fragment, screenName, conditions).collect {}
            }
        }
    }

    private companion object {
        const val CARD = 0
        const val WIDGETS = 1
    }
}
