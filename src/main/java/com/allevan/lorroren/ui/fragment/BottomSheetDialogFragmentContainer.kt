/*
 * Bottom sheet dialog that hosts other dialog fragments in its fragment holder container and tints
 * its rounded background with a color from its arguments. Showing and dismiss-with-callback use
 * the DialogHost defaults, and dismissing a child also closes this sheet.
 */
package com.allevan.lorroren.ui.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.lorroren.databinding.BottomSheetDialogFragmentContainerBinding
import com.allevan.nbaallstar.R
import common.ViewBindingDelegates
import dialog.DialogHost
import fragmentsupport.BottomSheetShowListener

class BottomSheetDialogFragmentContainer : BottomSheetDialogFragment(), DialogHost<BottomSheetDialogFragmentContainer> {

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    private val binding by ViewBindingDelegates.viewBinding(this, BottomSheetDialogFragmentContainerBinding::inflate)

    override fun show(dialog: DialogFragment, tag: String?) {
        // The given tag is dropped; the child is always shown with a null tag.
        super<DialogHost>.show(dialog, null)
    }

    override fun dismissWithCallback(dialog: DialogFragment, afterDismiss: () -> Unit) {
        super<DialogHost>.dismissWithCallback(dialog, afterDismiss)
        // After the host handles the child, the sheet itself is dismissed too.
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast throws if the base dialog is not a BottomSheetDialog; every created dialog
            // gets the show listener.
            this as BottomSheetDialog
            setOnShowListener(BottomSheetShowListener())
        }
    }

    /**
     * Returns the binding root; the inflater and container are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the drawable and tint are left unchanged.
        val bundleArgs = arguments ?: return

        // A missing key reads as 0, giving a fully transparent tint.
        @ColorInt val backgroundColor = bundleArgs.getInt("EXTRA_BACKGROUND_COLOR")

        with(binding.root) {
            background = ResourcesCompat.getDrawable(
                this@BottomSheetDialogFragmentContainer.resources,
                R.drawable.bottom_sheet_rounded_background,
                null,
            )
            // The tint recolors the rounded drawable while its shape stays.
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }

    override val containerId: Int
        get() = R.id.bottom_sheet_fragment_holder

    companion object
}
