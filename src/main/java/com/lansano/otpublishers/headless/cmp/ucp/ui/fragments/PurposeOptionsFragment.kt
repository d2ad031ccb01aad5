/*
 * Builds the sheet's layout in code from its arguments: a title, the purpose description, one
 * check box per option of the chosen preference, and a Done button. Each box reads its state from
 * ucpHandler and writes every change back to it, keyed by purpose, preference and option id. With
 * no handler set, boxes start unchecked and changes are not recorded.
 */
package com.lansano.otpublishers.headless.cmp.ucp.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lansano.otpublishers.headless.Internal.Helper.ValuePair

/**
 * The options of one custom preference of a purpose (arguments from [PurposeOptionClickListener]:
 * CUSTOM_PREF_ARRAY and ITEM_POSITION pick it; ITEM_LABEL/ITEM_DESC are the purpose's): one check
 * box per option, held as a pending choice by [ucpHandler]; locked while the purpose is off
 * (PURPOSE_TOGGLE_STATE).
 */
class PurposeOptionsFragment : BottomSheetDialogFragment() {
    var ucpHandler: ValuePair? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Throws if the sheet was shown without arguments.
        val args = requireArguments()
        val preferences = BundleCompat.getParcelableArrayList(args, "CUSTOM_PREF_ARRAY", Bundle::class.java).orEmpty()
        // A missing list or an out-of-range position falls back to an empty bundle. The title then
        // ends in ": " and no boxes appear.
        val preference = preferences.getOrNull(args.getInt("ITEM_POSITION")) ?: Bundle()
        val purposeId = preference.getString("PURPOSE_ID").orEmpty()
        val preferenceId = preference.getString("ID").orEmpty()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        content.addView(TextView(context).apply {
            textSize = 18f
            text = "${args.getString("ITEM_LABEL").orEmpty()}: ${preference.getString("NAME").orEmpty()}"
        })
        content.addView(TextView(context).apply {
            text = args.getString("ITEM_DESC")
            // A missing or unparsable colour is swallowed, leaving the default text colour.
            runCatching { setTextColor(Color.parseColor(args.getString("DESC_TEXT_COLOR"))) }
        })
        val ids = preference.getStringArray("OPTION_IDS").orEmpty()
        val names = preference.getStringArray("OPTION_NAMES").orEmpty()
        // This is false when absent from the arguments, so every box is disabled.
        val enabled = args.getBoolean("PURPOSE_TOGGLE_STATE")
        for ((index, optionId) in ids.withIndex()) {
            content.addView(CheckBox(context).apply {
                tag = optionId
                text = names.getOrNull(index)
                // Set before the listener is attached, so the starting state is not reported as a
                // change.
                isChecked = ucpHandler?.isOptionSelected(purposeId, preferenceId, optionId) == true
                isEnabled = enabled
                setOnCheckedChangeListener { _, checked -> ucpHandler?.updateOption(purposeId, preferenceId, optionId, checked) }
            })
        }
        content.addView(Button(context).apply {
            tag = TAG_DONE
            text = "Done"
            setOnClickListener { dismiss() }
        })
        return content
    }

    companion object {
        const val TAG_DONE = "ot_uc_options_done"
    }
}
