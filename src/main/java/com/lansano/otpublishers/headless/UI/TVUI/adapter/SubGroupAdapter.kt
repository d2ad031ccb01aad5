/*
 * Makes one padded, full-width TextView row per entry of the JSON array and fills it on bind with
 * that entry's string and the given text colour; the row count is the array's length.
 */
package com.lansano.otpublishers.headless.UI.TVUI.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import org.json.JSONArray

/** The illustrations of a purpose ([items], texts) as a list in [textColor] (a data colour). */
class SubGroupAdapter(
    private val context: Context,
    private val textColor: String,
    private val items: JSONArray
) : RecyclerView.Adapter<SubGroupAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 8 dp in pixels: at density 2.0 this gives 16 px, and toInt drops any fraction.
         */
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        return Holder(TextView(context).apply {
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // An entry that is not a string shows its JSON text form, and an index with no value shows
        // an empty string.
        holder.text.text = items.optString(position)
        // The colour string is parsed again on each bind, with Color.LTGRAY passed as the default.
        holder.text.setTextColor(ColorParser.parseOrDefault(Color.LTGRAY, textColor))
    }
}
