/*
 * A LinearLayout that inflates the tag display layout and shows DisplayableTag items in its
 * RecyclerView through a TagAdapter. setup must run before setTags, because the adapter is a
 * lateinit property created in setup, and an earlier setTags call throws. Each setup call replaces
 * the adapter with a new one using the given colors.
 */
package com.allevan.leapmobile.lorroren.tags.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bindings.TagDisplayBinding
import com.allevan.leapmobile.lorroren.tags.DisplayableTag
import com.allevan.nbaallstar.R
import app.ui2.SpacingDecoration
import spacing.dpToPx
import app.tags.TagAdapter
import app.tags.TagColors

class TagDisplayView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding: TagDisplayBinding

    init {
        // Inflated without attaching so the binding can bind to this root, which is then added
        // manually.
        val view = LayoutInflater.from(context).inflate(R.layout.tag_display, this, false)
        addView(view)
        binding = TagDisplayBinding.bind(view)
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(8.dpToPx())
        )
    }

    lateinit var adapter: TagAdapter

    fun setup(color: TagColors) {
        adapter = TagAdapter(
            color = color
        )
        binding.recyclerView.adapter = adapter
    }

    fun setTags(tags: List<DisplayableTag>) {
        adapter.submitList(tags)
    }
}
