package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.ColorParser
import com.lansano.otpublishers.headless.cmp.ui.datamodels.CmpGroupModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * A TV list of consent groups ([items]: name and a consent box, as the mobile preference centre's
 * list shows them). [fragment] is the screen the list belongs to and must be a
 * [PurposeListCallback]: it hears where the D-pad leaves the list. Select on a row flips its
 * consent (pending in [sdk] until the screen saves).
 */
class PurposeListAdapter(
    @JvmField val items: JSONArray,
    private val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    @JvmField val fragment: Fragment,
    @JvmField val model: CmpGroupModel,
    private val useCompactLayout: Boolean = false
) : RecyclerView.Adapter<PurposeListAdapter.PurposeViewHolder>() {

    /** When set, D-pad down on the last row goes to [fragment]; else focus stays on the row. */
    @JvmField var forwardDownFromLastItem = false

    interface PurposeListCallback {
        fun onNavigate(key: Int) {}

        fun onItemSelected(position: Int)

        fun onSelectionCleared()

        fun onConsentUpdated(status: Int, isConsented: Boolean, isLegInt: Boolean)
    }

    inner class PurposeViewHolder(val row: LinearLayout, val name: TextView, val checkBox: CheckBox) :
        RecyclerView.ViewHolder(row) {
        val outer: PurposeListAdapter get() = this@PurposeListAdapter
    }

    object PurposeColorHelper {
        @JvmStatic
        fun applyColors(holder: PurposeViewHolder, textColor: String, backgroundColor: String) {
            holder.name.setTextColor(ColorParser.parseOrDefault(Color.DKGRAY, textColor))
            holder.row.setBackgroundColor(ColorParser.parseOrDefault(Color.TRANSPARENT, backgroundColor))
        }
    }

    override fun getItemCount(): Int = items.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeViewHolder {
        val padding = ((if (useCompactLayout) 4 else 8) * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            isFocusable = true
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context)
        val checkBox = CheckBox(context).apply { isFocusable = false }
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(checkBox)
        return PurposeViewHolder(row, name, checkBox)
    }

    override fun onBindViewHolder(holder: PurposeViewHolder, position: Int) {
        val item = items.optJSONObject(position) ?: JSONObject()
        holder.row.tag = item.optString("id")
        holder.name.text = item.optString("name")
        holder.checkBox.isChecked = sdk.getPurposeConsentLocal(item.optString("id")) == 1
        val textColor = model.uiConfig.A.textColor
        PurposeColorHelper.applyColors(holder, textColor ?: "#696969", "#00FFFFFF")
        holder.row.onFocusChangeListener = GroupFocusChangeListener(holder, this, textColor, "#00FFFFFF")
        holder.row.setOnKeyListener(GroupKeyListener(holder, this))
    }

    /** Select on a row: flips its consent box and records the choice. */
    fun handleLeftKey(holder: PurposeViewHolder): Boolean {
        val id = items.optJSONObject(holder.adapterPosition)?.optString("id") ?: return false
        val checked = !holder.checkBox.isChecked
        holder.checkBox.isChecked = checked
        sdk.updatePurposeConsent(id, checked)
        return true
    }
}
