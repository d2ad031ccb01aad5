/*
 * A bottom sheet dialog that hosts child fragments in its holder view and acts as their navigator.
 * The sheet is expanded when shown. Its background is a rounded drawable tinted with a color
 * passed in its arguments. Presenting another dialog through it closes the sheet.
 */
package com.allevan.leapmobile.lorroren.ui.fragment

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.allevan.lorroren.ui.viewBinding
import app.navigation.FragmentNavigator
import app.ui.fragment.BottomSheetExpander
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.allevan.leapmobile.databinding.BottomSheetDialogFragmentContainerBinding
import com.allevan.nbaallstar.R

class BottomSheetDialogFragmentContainer : BottomSheetDialogFragment(),
    FragmentNavigator<BottomSheetDialogFragmentContainer> {

    override val containerId: Int get() = R.id.bottom_sheet_fragment_holder

    override fun presentWhenReady(layout: DialogFragment, callback: (() -> Unit)?) {
        // After delegating, the sheet dismisses itself, so it closes whenever another dialog is
        // presented through it.
        super.presentWhenReady(layout, callback)
        dismiss()
    }
    val binding by viewBinding(BottomSheetDialogFragmentContainerBinding::inflate)

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment building a BottomSheetDialog; the show
        // listener must be set before the dialog is returned.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetExpander())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent, giving a transparent tint; without any
            // arguments the background is left untouched.
            val backgroundColor = it.getInt(EXTRA_BACKGROUND_COLOR)
            binding.root.background = resources.getDrawable(R.drawable.bottom_sheet_rounded_background, null)
            binding.root.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }
    }

    companion object {
        const val EXTRA_BACKGROUND_COLOR = "EXTRA_BACKGROUND_COLOR"
    }
}
