/*
 * A ListView whose measured height can be capped by maxHeight. The cap is applied by rewriting the
 * height MeasureSpec before ListView measures itself.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ListView
import kotlin.math.min

internal class LimitedListView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, def : Int = 0) : ListView(context, attrs, def) {
    /**
     * In pixels. Zero or a negative value disables the cap.
     */
    var maxHeight = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec : Int) {
        var heightSpec = heightMeasureSpec
        if (maxHeight > 0){
            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
            when (heightMode) {
                // Example: exactly 800 with a maxHeight of 500 becomes exactly 500.
                View.MeasureSpec.EXACTLY -> heightSpec = View.MeasureSpec.makeMeasureSpec(min(heightSize, maxHeight), View.MeasureSpec.EXACTLY)
                // An unbounded height becomes an upper bound, so the list sizes to its rows but
                // never exceeds maxHeight.
                View.MeasureSpec.UNSPECIFIED -> heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
                // The smaller of the parent limit and maxHeight stays an upper bound.
                View.MeasureSpec.AT_MOST -> heightSpec = View.MeasureSpec.makeMeasureSpec(min(heightSize, maxHeight), View.MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
