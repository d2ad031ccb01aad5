/*
 * Shows each entry of the domains array as one full-width text row built in code, not inflated.
 * Each row's tag is the entry's domain. Rows take the text colour of uiProperty when it has one,
 * and otherwise keep the default colour.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.UI.UIProperty.UIPropertyConfig
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorDetailModel
import org.json.JSONArray

/** The domains a vendor uses (`"domains"` of its details: domain and use), one row each. */
class ValuePair(
    private val domains: JSONArray,
    private val model: VendorDetailModel,
    private val uiProperty: UIPropertyConfig,
    private val configuration: OTConfiguration?
) : RecyclerView.Adapter<ValuePair.Row>() {
    class Row(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = domains.length()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val domain = domains.optJSONObject(position)
        // A missing "domain" gives an empty first line, while an empty or missing "use" is dropped
        // with no trailing newline. So {"domain":"a.com","use":"ads"} shows "a.com\nads",
        // {"domain":"a.com"} shows "a.com", and a non-object entry shows nothing.
        holder.text.text = listOfNotNull(domain?.optString("domain"), domain?.optString("use")?.ifEmpty { null }).joinToString("\n")
        holder.text.tag = domain?.optString("domain")
        uiProperty.textColor?.let { holder.text.setTextColor(Color.parseColor(it)) }
    }
}
