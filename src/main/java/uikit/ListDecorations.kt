package uikit

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ColorDecoratorInfos
import app.ui2.DrawableItemDecoration
import kotlinx.coroutines.CoroutineScope

/** The separator an older list screen draws between its rows. */
typealias ItemDecorationConfig = ColorDecoratorInfos

/** Draws the separator below every row but the last, and keeps room for it. */
class ItemDecorationProvider(config: ItemDecorationConfig) : DrawableItemDecoration(config) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (shouldDrawDivider(parent, view)) outRect.set(0, 0, 0, decoratorInfos.drawable.intrinsicHeight)
    }

    override fun shouldDrawDivider(parent: RecyclerView, child: View): Boolean {
        val position = parent.getChildAdapterPosition(child)
        return position != RecyclerView.NO_POSITION && position < (parent.adapter?.itemCount ?: 0) - 1
    }
}

/**
 * Shows the app's drawable named [imageName] (content images are named by their drawable), or
 * [placeholder] (a drawable id) when there is none; nothing is shown without either.
 */
@Suppress("UNUSED_PARAMETER")
fun ImageView.loadImage(imageName: String?, scope: CoroutineScope, placeholder: Int?) {
    val id = imageName?.let { resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
    when {
        id != 0 -> setImageResource(id)
        placeholder != null -> setImageResource(placeholder)
        else -> setImageDrawable(null)
    }
}
