/*
 * Full-screen, title-less dialog about selling a series. Its only button dismisses it and then
 * runs the callback registered through setListener.
 */
package com.dranotix.tickets.resale

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentSellSeriesDialogBinding

class TmxSeriesSaleDialog : DialogFragment() {

    private var _binding: TicketsFragmentSellSeriesDialogBinding? = null
    private val binding get() = checkNotNull(_binding)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsFragmentSellSeriesDialogBinding.inflate(inflater, container, false)

        binding.ticketsBtnOkaySeries.setOnClickListener {
            dismiss()
            // If no listener was set, the tap only dismisses the dialog.
            listener?.invoke()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.also {
            // The layout is applied in onStart because the dialog's window exists by then, and
            // MATCH_PARENT on both axes makes the dialog fill the screen.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Held only in this field and not in the arguments, so it has to be set on each instance.
     */
    private var listener: (() -> Unit)? = null
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    companion object {
        fun newInstance(): TmxSeriesSaleDialog =
            TmxSeriesSaleDialog()
    }
}
