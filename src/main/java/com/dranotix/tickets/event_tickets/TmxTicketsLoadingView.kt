/*
 * Shows a loading placeholder in which the top groups, title, description, caption and barcode
 * views all run the repeating animation from tickets_alpha_repeat. The animation starts when the
 * view is created and is cleared when the view is destroyed.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentLoadingTicketsBinding

/**
 * TmxTicketsLoadingView
 * Loading screen UI Fragment
 */
class TmxTicketsLoadingView : Fragment() {
    private var _binding: TicketsFragmentLoadingTicketsBinding? = null
    /**
     * The view getters below read through this binding, so they throw before onCreateView runs and
     * after onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!
    private val topLeftGroup: RelativeLayout get() = binding.ticketsRlLeftGroup
    private val topCenterGroup: RelativeLayout get() = binding.ticketsRlCenterGroup
    private val topRightGroup: RelativeLayout get() = binding.ticketsRlRightGroup
    private val middleTitleBar: View get() = binding.ticketsViewTitleBar
    private val middleDescBar: View get() = binding.ticketsViewDescriptionBar
    private val captionBar: View get() = binding.ticketsViewCaptionBar
    private val barcodeBar: View get() = binding.ticketsViewBarcode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = TicketsFragmentLoadingTicketsBinding.inflate(inflater, container, false)
        // The animation is loaded once and the same instance is started on every placeholder view.
        val animation = AnimationUtils.loadAnimation(context, R.anim.tickets_alpha_repeat)
        topLeftGroup.startAnimation(animation)
        topCenterGroup.startAnimation(animation)
        topRightGroup.startAnimation(animation)
        middleTitleBar.startAnimation(animation)
        middleDescBar.startAnimation(animation)
        captionBar.startAnimation(animation)
        barcodeBar.startAnimation(animation)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animations are cleared before _binding is set to null, because each getter
        // dereferences the binding.
        topLeftGroup.clearAnimation()
        topCenterGroup.clearAnimation()
        topRightGroup.clearAnimation()
        middleTitleBar.clearAnimation()
        middleDescBar.clearAnimation()
        captionBar.clearAnimation()
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments, since the screen needs no data.
         */
        fun newInstance(): TmxTicketsLoadingView {
            return TmxTicketsLoadingView()
        }
    }
}
