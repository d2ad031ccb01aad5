package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The view holder of one row of an older list screen. */
abstract class ListItem(view: View) : RecyclerView.ViewHolder(view)
