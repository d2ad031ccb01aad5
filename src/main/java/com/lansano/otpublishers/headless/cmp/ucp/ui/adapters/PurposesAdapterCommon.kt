/*
 * Binds one row per purpose from the UCP property: a switch labelled with the purpose name, its
 * description, and a nested list backed by a new PurposesAdapter. The switch reads and writes
 * consent through the shared ValuePair handler. Its listener also copies the new state into the
 * nested adapter's purposeToggleState, so that field follows the switch.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.ValuePair
import com.lansano.otpublishers.headless.UI.DismissListener
import com.lansano.otpublishers.headless.UI.Helper.TextViewHelper
import com.lansano.otpublishers.headless.UI.UIProperty.UCPProperty

/**
 * The purposes of the consent preferences sheet: each with its name, description and consent
 * switch (always-active purposes on and locked), and below it the purpose's custom preferences
 * ([PurposesAdapter]), whose options open on a tap.
 */
class PurposesAdapterCommon(
    val context: Context,
    val uiProperty: UCPProperty,
    val dismissListener: DismissListener,
    val ucpHandler: ValuePair
) : RecyclerView.Adapter<PurposesAdapterCommon.Holder>() {
    /**
     * Read once at construction; a null purpose list gives zero rows.
     */
    private val purposes = uiProperty.purposes.orEmpty()

    class Holder(
        val row: LinearLayout,
        val toggle: SwitchCompat,
        val description: TextView,
        val preferences: RecyclerView
    ) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = purposes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val toggle = SwitchCompat(context)
        val description = TextView(context).apply { setTextColor(Color.DKGRAY) }
        // The nested list needs its own layout manager, or it lays out no rows.
        val preferences = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        row.addView(toggle)
        row.addView(description)
        row.addView(preferences)
        return Holder(row, toggle, description, preferences)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val purpose = purposes[position]
        val purposeId = purpose.optString("id")
        holder.row.tag = purposeId
        // Cleared before isChecked is set, so a recycled row's old listener does not record the
        // new row's stored state as a change for the previous purpose.
        holder.toggle.setOnCheckedChangeListener(null)
        holder.toggle.text = purpose.optString("name")
        TextViewHelper.setTextStyle(context, holder.toggle, uiProperty.mainTextProperties?.fontFamily)
        holder.toggle.isChecked = ucpHandler.getPurposeConsent(purposeId)
        // Always-active purposes get a disabled switch, whose checked state still comes from the
        // handler.
        holder.toggle.isEnabled = !purpose.optBoolean("alwaysActive")
        holder.description.text = purpose.optString("description")
        // A new nested adapter is built on every bind, so each bind starts with fresh
        // custom-preference state and its own options sheet.
        val preferences = PurposesAdapter(context, purpose, ucpHandler)
        holder.preferences.adapter = preferences
        holder.toggle.setOnCheckedChangeListener { _, checked ->
            ucpHandler.updatePurposeConsent(purposeId, checked)
            // The options of a purpose that is off are shown, not changed.
            preferences.purposeToggleState = checked
        }
    }
}
