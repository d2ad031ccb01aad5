/*
 * Adapts one vendor's disclosure array to plain text rows. The array is read once at construction.
 * Each bind joins a disclosure's non-empty fields into lines, coloured from the UI config.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyConfig
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailModel
import org.json.JSONObject

/**
 * The device storage a vendor discloses (`"disclosures"` of its details: identifier, type and
 * maxAgeSeconds), one row each.
 */
class StateHolder(
    details: JSONObject,
    private val uiProperty: UIPropertyConfig,
    private val vendor: JSONObject,
    private val configuration: OTConfiguration?,
    private val model: VendorDetailModel?
) : RecyclerView.Adapter<StateHolder.Row>() {
    private val disclosures = details.optJSONArray("disclosures")

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * With no disclosures array there are zero rows, so binding never runs while it is null.
     */
    override fun getItemCount(): Int = disclosures?.length() ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val disclosure = disclosures!!.optJSONObject(position) ?: JSONObject()
        val lines = mutableListOf(disclosure.optString("identifier"), disclosure.optString("type"))
        // For example, {"identifier":"a","type":"cookie","maxAgeSeconds":3600} binds as "a",
        // "cookie" and "Maximum age: 3600 s" on three lines. A model's maxAgeText replaces the
        // label.
        if (disclosure.has("maxAgeSeconds")) lines += "${model?.maxAgeText ?: "Maximum age"}: ${disclosure.optLong("maxAgeSeconds")} s"
        // Empty identifier or type lines are dropped rather than left blank.
        holder.text.text = lines.filter { it.isNotEmpty() }.joinToString("\n")
        holder.text.tag = disclosure.optString("identifier")
        uiProperty.textColor?.let { holder.text.setTextColor(Color.parseColor(it)) }
    }
}
