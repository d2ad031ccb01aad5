/*
 * Models the two shapes a list screen can take: a layout holding item models, or an empty-screen
 * state built on EmptyState; being sealed, a `when` over it needs no else branch.
 */
package app.list.state

import com.allevan.leapmobile.lorroren.empty.EmptyState
import com.allevan.leapmobile.lorroren.widgets.WidgetCollectionConfiguration

sealed interface ListViewState {
    data class ListLayoutState(val list: ArrayList<ListItemModel>) : ListViewState {
        /**
         * Replaces the generated data-class text, so logs show "Content(items=...)" instead of the
         * class name.
         */
        override fun toString(): String = "Content(items=$list)"
    }

    /**
     * All five arguments pass unchanged, in order, to the EmptyState constructor.
     */
    class ListScreenState(
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        widgetConfiguration: WidgetCollectionConfiguration.Instance?,
        fourthText: String?
    ) : EmptyState(firstText, secondText, thirdText, widgetConfiguration, fourthText), ListViewState
}
