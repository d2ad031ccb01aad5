/*
 * Shows one purpose's custom preferences as padded text rows. The constructor flattens the purpose
 * JSON into bundles once, and binding reads only those bundles. Every row's click listener gets
 * this adapter, its holder and the one shared options sheet. purposeToggleState starts from the
 * handler's stored consent and can be changed later from outside.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Internal.Helper.ValuePair
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PurposeOptionsFragment
import org.json.JSONObject

/**
 * The custom preferences of one purpose (`"customPreferences"` of its group: id, name and
 * options); a tap on one opens its options ([PurposeOptionsFragment]).
 */
class PurposesAdapter(
    val context: Context,
    purpose: JSONObject,
    val ucpHandler: ValuePair
) : RecyclerView.Adapter<PurposesAdapter.PurposeHolder>() {
    val itemLabel: String = purpose.optString("name")
    val itemDesc: String = purpose.optString("description")
    val descTextColor: String = "#696969"
    /**
     * A var so that the enclosing purpose's switch can update it without rebuilding the list.
     */
    var purposeToggleState: Boolean = ucpHandler.getPurposeConsent(purpose.optString("id"))

    /** One bundle per custom preference: PURPOSE_ID, ID, NAME, OPTION_IDS, OPTION_NAMES. */
    val customPrefList: ArrayList<Bundle> = ArrayList<Bundle>().apply {
        val preferences = purpose.optJSONArray("customPreferences")
        // A purpose without customPreferences gives an empty list and no rows. An entry that is
        // not an object makes getJSONObject throw.
        for (i in 0 until (preferences?.length() ?: 0)) {
            val preference = preferences!!.getJSONObject(i)
            val options = preference.optJSONArray("options")
            val count = options?.length() ?: 0
            add(Bundle().apply {
                putString("PURPOSE_ID", purpose.optString("id"))
                putString("ID", preference.optString("id"))
                putString("NAME", preference.optString("name"))
                // The two arrays run in parallel: index k is the same option in both. For example,
                // two options give two ids and two names, in the same order.
                putStringArray("OPTION_IDS", Array(count) { options!!.getJSONObject(it).optString("id") })
                putStringArray("OPTION_NAMES", Array(count) { options!!.getJSONObject(it).optString("name") })
            })
        }
    }

    /** One options sheet per purpose, so a second tap while it shows opens no other. */
    private val optionsFragment = PurposeOptionsFragment()

    class PurposeHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun getItemCount(): Int = customPrefList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurposeHolder {
        // Converts 8dp to pixels; at density 2.0 that is 16px. The left side gets double that,
        // which indents the rows.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        return PurposeHolder(TextView(context).apply {
            setPadding(padding * 2, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: PurposeHolder, position: Int) {
        val preference = customPrefList[position]
        holder.label.text = preference.getString("NAME")
        holder.label.tag = preference.getString("ID")
        holder.label.setOnClickListener(PurposeOptionClickListener(optionsFragment, 0, this, holder))
    }
}
