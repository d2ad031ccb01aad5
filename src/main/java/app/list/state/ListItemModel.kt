/*
 * Defines the two kinds of row a list can hold. Widget rows are keyed by an id and a widget. Item
 * rows carry display text, an image, favorite icon data, an optional order and a ListEvent stored
 * for favorite taps. Both kinds override equals, hashCode and toString by hand over their
 * properties, so rows with equal values compare and hash alike.
 */
package app.list.state

import app.widgets.indexed.Dimensions
import app.widgets.indexed.Widget
import com.allevan.leapmobile.lorroren.list.viewmodel.ListEvent

/**
 * Used to describe the types of items contained in a list. Can be regular [ListItem]s
 * or [WidgetItem]s
 */
sealed class ListItemModel {
    class WidgetItem(val id: Int, val widget: Widget) : ListItemModel(), Dimensions {
        override val width: Int = this.widget.widgetId
        override val height: Int = this.widget.widgetId

        /**
         * Equality uses only id and widget. Width and height are read from the widget, so they
         * need no separate check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WidgetItem) return false
            return this.id == other.id && this.widget == other.widget
        }

        /**
         * Matches equals: for id 2 the hash is 62 plus the widget's hash.
         */
        override fun hashCode(): Int = this.id.hashCode() * 31 + this.widget.hashCode()

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("WidgetItem")
            sb.append("(id=")
            sb.append(id)
            sb.append(", widget=")
            sb.append(widget)
            sb.append(")")
            return sb.toString()
        }
    }

    /**
     * The id is typed Any, so equality and hashing of a row depend on the id object's own equals
     * and hashCode.
     */
    class ListItem(
        val id: Any,
        val title: String,
        val subtitle: String?,
        val image: String?,
        val favIcon: String?,
        val favIconDescription: String?,
        val order: Int?,
        val onFavoriteTapAction: ListEvent,
    ) : ListItemModel() {
        /**
         * Every property is compared in declaration order, and the first mismatch returns false.
         * The favorite event is compared by value, so a data-class tap event with a different item
         * name makes the rows differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ListItem) return false
            if (this.id != other.id) return false
            if (this.title != other.title) return false
            if (this.subtitle != other.subtitle) return false
            if (this.image != other.image) return false
            if (this.favIcon != other.favIcon) return false
            if (this.favIconDescription != other.favIconDescription) return false
            if (this.order != other.order) return false
            if (this.onFavoriteTapAction != other.onFavoriteTapAction) return false
            return true
        }

        /**
         * Each null field adds 0 before the next multiply by 31, which keeps the hash consistent
         * with equals.
         */
        override fun hashCode(): Int {
            var result = this.id.hashCode()
            result = 31 * result + this.title.hashCode()
            result = 31 * result + (this.subtitle?.hashCode() ?: 0)
            result = 31 * result + (this.image?.hashCode() ?: 0)
            result = 31 * result + (this.favIcon?.hashCode() ?: 0)
            result = 31 * result + (this.favIconDescription?.hashCode() ?: 0)
            result = 31 * result + (this.order?.hashCode() ?: 0)
            result = 31 * result + this.onFavoriteTapAction.hashCode()
            return result
        }

        /**
         * Null fields are appended as the text null, for example subtitle=null.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("ListItem")
            sb.append("(id=")
            sb.append(id)
            sb.append(", title=")
            sb.append(title)
            sb.append(", subtitle=")
            sb.append(subtitle)
            sb.append(", image=")
            sb.append(image)
            sb.append(", favIcon=")
            sb.append(favIcon)
            sb.append(", favIconDescription=")
            sb.append(favIconDescription)
            sb.append(", order=")
            sb.append(order)
            sb.append(", onFavoriteTapAction=")
            sb.append(onFavoriteTapAction)
            sb.append(")")
            return sb.toString()
        }
    }
}
