package com.lansano.otpublishers.headless.cmp.ucp.ui.adapters

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.cmp.ucp.ui.fragments.PurposeOptionsFragment

/**
 * Opens a custom preference's options (kind 0); owner, payload and holder must hold the types
 * cast there, or onClick throws ClassCastException.
 */
class PurposeOptionClickListener(
        val owner: Any,
        val kind: Int,
        val payload: Any,
        val holder: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = this.owner as PurposeOptionsFragment
                val adapter = this.payload as PurposesAdapter
                val purposeHolder = this.holder as PurposesAdapter.PurposeHolder
                // Skipped while the fragment is already added, so a repeated tap does not show it
                // a second time.
                if (!fragment.isAdded) {
                    val args = Bundle()
                    args.putParcelableArrayList("CUSTOM_PREF_ARRAY", adapter.customPrefList)
                    args.putString("ITEM_LABEL", adapter.itemLabel)
                    args.putString("ITEM_DESC", adapter.itemDesc)
                    args.putInt("ITEM_POSITION", purposeHolder.adapterPosition)
                    args.putString("DESC_TEXT_COLOR", adapter.descTextColor)
                    args.putBoolean("PURPOSE_TOGGLE_STATE", adapter.purposeToggleState)
                    fragment.setArguments(args)
                    fragment.ucpHandler = adapter.ucpHandler
                    val context = adapter.context
                    // adapter.context must be a FragmentActivity, or this cast throws.
                    fragment.show((context as FragmentActivity).getSupportFragmentManager(), "OT_CONSENT_PREF_OPTION_FRAGMENT_TAG")
                }
            }
            // Kind 1 was the seat list's row click, merged in here; TmxSpecificSeatAdapter sets its own.
            else -> Unit
        }
    }
}
