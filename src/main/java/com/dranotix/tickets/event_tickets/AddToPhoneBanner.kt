/*
 * Shows and removes one inflated banner view inside a parent ViewGroup, with the banner's text and
 * optional icon set on each display. The parent is held only weakly, so the banner does not keep
 * it alive. The binding is lazy, but init uses it right away, so inflation and styling with colors
 * from ConfigManager happen at construction.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewFanBannerBinding
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.util.DeviceDimensionHelper
import java.lang.ref.WeakReference

class AddToPhoneBanner(baseView: ViewGroup) {
    /**
     * Once the parent has been garbage-collected, dismiss and display return without doing
     * anything.
     */
    private val mBaseView: WeakReference<ViewGroup> = WeakReference(baseView)
    private val binding: TicketsViewFanBannerBinding by lazy {
        createBinding(baseView)
    }
    var isDisplayed = false
        private set

    fun dismiss() {
        val view = mBaseView.get() ?: return
        view.removeView(binding.root)
        isDisplayed = false
    }

    fun display(text: String, hasIcon: Boolean) {
        val view = mBaseView.get() ?: return
        // Removing the view first makes repeated display calls safe, because addView throws if the
        // child already has a parent.
        view.removeView(binding.root) // dismiss
        binding.ticketsFanBannerText.text = text
        binding.ticketsFanBannerIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE
        view.addView(binding.root) // display
        isDisplayed = true
    }

    companion object {
        private fun createBinding(baseView: ViewGroup): TicketsViewFanBannerBinding {
            return TicketsViewFanBannerBinding.inflate(LayoutInflater.from(baseView.context), baseView, false)
        }
    }

    init {
        // The close button goes through dismiss, so isDisplayed stays accurate.
        binding.ticketsFanBannerClose.setOnClickListener { dismiss() }
        val backgroundColor = ConfigManager.getInstance().addToPhoneBannerBackgroundColor
        val backgroundStrokeColor = ConfigManager.getInstance().addToPhoneBannerStrokeColor
        // The shared background drawable is cast to GradientDrawable and given a 1dp stroke,
        // converted to pixels, in the configured stroke color.
        val background = baseView.context.resources.getDrawable(R.drawable.tickets_fan_banner_background) as GradientDrawable
        background.setStroke(DeviceDimensionHelper.convertDpToPixel(1.0f, baseView.context).toInt(), backgroundStrokeColor)
        background.setColor(backgroundColor)
        binding.root.background = background
    }
}
