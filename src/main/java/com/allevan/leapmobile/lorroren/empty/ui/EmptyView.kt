/*
 * Lays out an empty page in code as a vertical, horizontally centred column of image, title,
 * subtitle and widget collection, then fills it from an EmptyState in bind. Each part is hidden
 * when its value in the state is null. Texts go through the Localizer and widgets through
 * WidgetCollectionView, both resolved from the current scope at bind time. Every call sets every
 * child's visibility, so a view can be bound again with a new state.
 */
package com.allevan.leapmobile.lorroren.empty.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.resolution.resolve
import com.allevan.leapmobile.lorroren.empty.EmptyState
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.WidgetCollectionView
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toWidgetItems
import conditionchecker.ConditionChecker
import injection.currentScope
import localization.Localizer

/**
 * The empty page of a screen: the image named by its state, its title and subtitle (localized),
 * and below them the widgets of its collection whose conditions hold.
 */
class EmptyView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val image = ImageView(context)
    private val title = TextView(context)
    private val subtitle = TextView(context)
    private val widgets = WidgetCollectionView(context, null)

    /**
     * The children are added once, in display order; bind only changes their content and
     * visibility.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(image)
        addView(title)
        addView(subtitle)
        addView(widgets)
    }

    fun bind(state: EmptyState, fragment: DialogFragment, conditionChecker: ConditionChecker) {
        val scope = currentScope()
        val localizer = scope.resolve<Localizer>()
        // An image name with no drawable of that name shows no image.
        val imageId = state.imageName?.let { resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
        // A null image name ends up as 0 too, so it hides the view the same way as an unknown
        // name.
        image.isVisible = imageId != 0
        if (imageId != 0) image.setImageResource(imageId)
        title.text = state.title?.let { localizer.localizeOrKey(it) }
        title.isVisible = state.title != null
        subtitle.text = state.subtitle?.let { localizer.localizeOrKey(it) }
        subtitle.isVisible = state.subtitle != null
        val collection = state.widgetCollection
        widgets.isVisible = collection != null
        if (collection != null) {
            // The widget configurations become items using a dependency resolved from the same
            // scope. A null screen name is passed on as an empty string.
            widgets.bind(collection.widgets.toWidgetItems(scope.resolve()), fragment, state.screenName.orEmpty(), conditionChecker)
        }
    }
}
