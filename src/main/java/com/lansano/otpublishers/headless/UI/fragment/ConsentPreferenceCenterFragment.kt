/*
 * Builds the preference centre dialog in code inside a scroll view. It shows a title, then one
 * switch per group the SDK returns, tagged with the group id and followed by the group's
 * description when there is one, then the allow all and confirm buttons. Each switch change is
 * passed straight to updatePurposeConsent. The buttons save with their interaction and dismiss,
 * while cancelling the dialog calls discardPendingConsent.
 */
package com.lansano.otpublishers.headless.UI.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * The preference centre: one switch per consent group (always-active groups shown on and
 * locked), with allow all and confirm my choices. Closing it without confirming drops the
 * changes.
 */
class ConsentPreferenceCenterFragment : DialogFragment() {
    /**
     * Set in onCreateDialog and read by onCancel, so onCancel depends on the dialog having been
     * created first.
     */
    private lateinit var sdk: OTPublishersHeadlessSDK

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        sdk = OTPublishersHeadlessSDK(context)
        val data = sdk.getPreferenceCenterData()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply {
            tag = TAG_TITLE
            textSize = 18f
            text = data?.optString("title").orEmpty()
        })
        for (group in sdk.getGroups()) {
            val groupId = group.optString("id")
            @Suppress("DEPRECATION")
            content.addView(Switch(context).apply {
                tag = groupId
                text = group.optString("name")
                // Only a local status of exactly 1 starts checked; any other value shows off.
                isChecked = sdk.getPurposeConsentLocal(groupId) == 1
                // Always-active groups show their stored state but cannot be toggled by the user.
                isEnabled = !group.optBoolean("alwaysActive")
                // The listener is attached after isChecked is set, so the initial state does not
                // call updatePurposeConsent.
                setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
                    sdk.updatePurposeConsent(groupId, checked)
                }
            })
            // An empty or missing description adds no text view.
            group.optString("description").takeIf { it.isNotEmpty() }?.let { description ->
                content.addView(TextView(context).apply { text = description })
            }
        }
        fun button(tag: String, label: String, onClick: () -> Unit) =
            content.addView(Button(context).apply {
                this.tag = tag
                text = label
                setOnClickListener { onClick() }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        button(TAG_ALLOW_ALL, data?.optString("allowAll").orEmpty().ifEmpty { "Allow All" }) {
            sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_PC_ALLOW_ALL)
            dismissAllowingStateLoss()
        }
        button(TAG_CONFIRM, data?.optString("confirm").orEmpty().ifEmpty { "Confirm My Choices" }) {
            sdk.saveConsent(OTPublishersHeadlessSDK.INTERACTION_PC_CONFIRM)
            dismissAllowingStateLoss()
        }
        // The ScrollView keeps a long group list and the buttons below it reachable.
        return Dialog(context).apply { setContentView(ScrollView(context).apply { addView(content) }) }
    }

    /**
     * This runs when the dialog is cancelled, for example by back or an outside touch. It does not
     * run on the buttons' dismiss, so saved choices are not discarded here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sdk.discardPendingConsent()
    }

    companion object {
        const val TAG = "OTPreferenceCenter"
        const val TAG_TITLE = "ot_pc_title"
        const val TAG_ALLOW_ALL = "ot_pc_allow_all"
        const val TAG_CONFIRM = "ot_pc_confirm"
    }
}
