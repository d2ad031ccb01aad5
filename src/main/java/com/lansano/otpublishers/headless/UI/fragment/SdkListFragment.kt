/*
 * Shows a scrollable bottom sheet listing the SDK's groups whose id appears in the
 * OT_GROUP_ID_LIST argument. Each group gets one text of the form name: status, tagged with the
 * group id. The sdk field is used when it is set; otherwise a new SDK instance is created.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The SDK list of the preference centre: the consent groups named in OT_GROUP_ID_LIST with their
 * status (ALWAYS_ACTIVE_TEXT for always-active groups, else the saved status).
 */
class SdkListFragment : BottomSheetDialogFragment() {
    @JvmField var configuration: OTConfiguration? = null
    @JvmField var closeListener: com.lansano.otpublishers.headless.UI.ChildScreenCloseListener? = null
    @JvmField var sdk: OTPublishersHeadlessSDK? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val sdk = this.sdk ?: OTPublishersHeadlessSDK(context)
        val args = arguments ?: Bundle()
        // The list is read as a bracketed, comma-separated string, so "[a, b]" becomes a and b. A
        // missing argument or empty pieces give no ids, and then no rows are shown.
        val ids = args.getString("OT_GROUP_ID_LIST")?.let { list ->
            list.trim('[', ']').split(",").map { it.trim() }.filter { it.isNotEmpty() }
        }.orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply { textSize = 18f; text = "SDKs" })
        // Rows follow the order of getGroups, not of the argument, and a repeated id in the
        // argument adds no extra row.
        for (group in sdk.getGroups().filter { it.optString("id") in ids }) {
            val id = group.optString("id")
            content.addView(TextView(context).apply {
                tag = id
                // Always-active takes precedence over the saved status; otherwise only a status of
                // exactly 1 reads On, and any other value reads Off.
                val status = when {
                    group.optBoolean("alwaysActive") -> args.getString("ALWAYS_ACTIVE_TEXT") ?: "Always Active"
                    sdk.getConsentStatusForGroupId(id) == 1 -> "On"
                    else -> "Off"
                }
                text = "${group.optString("name")}: $status"
            })
        }
        return ScrollView(context).apply { addView(content) }
    }
}
