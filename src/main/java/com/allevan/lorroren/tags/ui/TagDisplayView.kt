package com.allevan.lorroren.tags.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.allevan.lorroren.tags.DisplayableTag
import com.allevan.nbaallstar.R
import databinding.TagDisplayBinding
import decorations.Dimensions
import decorations.ScrollOffsetDecoration
import tagui.TagAdapter
import tagui.TagColor

/**
 * Represents a [LinearLayout] that will display a List of [DisplayableTag].
 *
 * @param context The current Context.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */
public class TagDisplayView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(
    context,
    attrs,
) {

    private val binding: TagDisplayBinding

    /**
     * Assigned only in setup, so calling setTags first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: TagAdapter

    init {
        // Inflated unattached so the call returns the layout's own root, which is then added to
        // this view explicitly.
        val root = LayoutInflater.from(context).inflate(R.layout.tag_display, this, false)

        addView(root)

        if (root == null) {
            throw NullPointerException("rootView")
        }

        // The tag_display root must be a RecyclerView or this cast throws ClassCastException.
        binding = TagDisplayBinding(
            root  as RecyclerView, root
        )

        val recyclerView: RecyclerView = root

        // 16/2 is integer division, giving 8 before conversion to pixels.
        recyclerView.addItemDecoration(
            ScrollOffsetDecoration(
                width = Dimensions.toPx(16/2),
            )
        )
    }

    /**
     * Sets the Tags which will be displayed inside [TagDisplayView].
     */
    public fun setTags(tags: List<DisplayableTag>): Unit = adapter.submitList(tags)

    /**
     * Sets up the [TagDisplayView].
     *
     * @param color [TagColor] instance.
     */
    public fun setup(color: TagColor) {
        adapter = TagAdapter(color)

        binding.recyclerView.adapter = adapter
    }

}
