/*
 * Renders the preference centre's group list from a JSONArray together with the mapped PcDataModel
 * look. Each bind reads the group's id and alwaysActive flag. Always-active groups get a hidden
 * switch and the always-active text; other groups get a live switch whose state comes from the
 * SDK's local consent. Switch changes go to the SDK first and then to the listener. The
 * companion's pcData is one slot shared by every instance.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Event.EventListener as Events
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.adapter.PreferenceListChangeListener
import com.lansano.otpublishers.headless.cmp.ui.datamodels.PcDataModel
import org.json.JSONArray
import org.json.JSONObject

/**
 * The preference centre's consent groups ([groups]): name, description and a consent switch; an
 * always-active group shows the always-active text instead. A switch records a pending choice in
 * [sdk] and tells [listener].
 */
class PcGroupListAdapter(
    @JvmField val context: Context,
    private val sdk: OTPublishersHeadlessSDK,
    private val events: Events?,
    private val listener: PreferenceListChangeListener,
    private val configuration: OTConfiguration?,
    @JvmField var groups: JSONArray,
    private val data: PcDataModel
) : RecyclerView.Adapter<PcGroupListAdapter.Holder>() {

    class Holder(val row: LinearLayout, val name: TextView, val toggle: SwitchCompat, val alwaysActive: TextView, val description: TextView) :
        RecyclerView.ViewHolder(row)

    /**
     * Counts the groups live. After replacing groups, the caller still has to notify the adapter
     * for the rows to change.
     */
    override fun getItemCount(): Int = groups.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        val name = TextView(context)
        val toggle = SwitchCompat(context)
        val alwaysActive = TextView(context)
        /**
         * Zero width with weight 1 makes the name take all the space left over, which pushes the
         * switch or always-active text to the end of the row.
         */
        header.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        header.addView(toggle)
        header.addView(alwaysActive)
        val description = TextView(context).apply { setTextColor(Color.DKGRAY) }
        row.addView(header)
        row.addView(description)
        return Holder(row, name, toggle, alwaysActive, description)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A missing or non-object entry binds as an empty group, with blank texts and an empty id.
        val group = groups.optJSONObject(position) ?: JSONObject()
        val id = group.optString("id")
        val property = data.uiProperty
        holder.row.tag = id
        holder.name.text = group.optString("name")
        holder.description.text = group.optString("description")
        // Text colours are applied only when set, and Color.parseColor throws on a malformed
        // colour string.
        property.z.textColor?.let { holder.name.setTextColor(Color.parseColor(it)) }
        // Cleared first so that a recycled row's old listener is not fired by the isChecked change
        // below.
        holder.toggle.setOnCheckedChangeListener(null)
        if (group.optBoolean("alwaysActive")) {
            holder.toggle.visibility = View.GONE
            holder.alwaysActive.visibility = View.VISIBLE
            holder.alwaysActive.text = property.J.text
            property.J.textColor?.let { holder.alwaysActive.setTextColor(Color.parseColor(it)) }
        } else {
            holder.alwaysActive.visibility = View.GONE
            holder.toggle.visibility = View.VISIBLE
            // Only a local consent value of 1 shows as on; any other value shows as off.
            holder.toggle.isChecked = sdk.getPurposeConsentLocal(id) == 1
            holder.toggle.setOnCheckedChangeListener { _, checked ->
                sdk.updatePurposeConsent(id, checked)
                listener.onPreferenceListChanged()
            }
        }
    }

    /**
     * Process-wide and mutable; it starts as an empty object until something assigns it.
     */
    companion object {
        /** The preference centre's data the adapters show. */
        @JvmStatic
        var pcData: JSONObject = JSONObject()
    }
}
