/*
 * Hosts a modal built from one base layout with top, center and bottom slots plus a disclaimer
 * view, sized to the display width minus a margin. Slot bindings passed to the setters before the
 * dialog is created are only stored. When onCreate runs, it inflates the base layout, finds the
 * slot containers and attaches whatever bindings are stored at that point. Setters called after
 * creation replace the slot content at once. The disclaimer flag is read only in onCreate, so it
 * must be set before the dialog is first shown.
 */
package com.dranotix.tickets.customui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBaseBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalBottomBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalCenterBinding
import com.dranotix.tickets.databinding.TicketsDialogAuroraModalTopBinding
import com.dranotix.tickets.util.DeviceDimensionHelper

open class AuroraBaseDialog(context: Context) : Dialog(context) {

    /**
     * Inflated on first access, which is in onCreate, so the slot containers do not exist before
     * then.
     */
    private val binding by lazy { TicketsDialogAuroraModalBaseBinding.inflate(layoutInflater) }
    private var topView: TicketsDialogAuroraModalTopBinding? = null
    private var centralView: TicketsDialogAuroraModalCenterBinding? = null
    /**
     * The placeholders stay null until onCreate, which is why the setters only store their binding
     * before creation.
     */
    private var topPlaceholder: ViewGroup? = null
    private var centralPlaceholder: ViewGroup? = null
    private var bottomView: TicketsDialogAuroraModalBottomBinding? = null
    private var bottomPlaceholder: ViewGroup? = null
    private var showDisclaimer = false
    private var disclaimerView: View? = null
    /**
     * Receives the dialog and an int result; AuroraDialog passes the index of the clicked button
     * and skips its default dismiss while this is set.
     */
    var auroraResultListener: ((Dialog, Int) -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            setContentView(binding.root)

            val dimensionHelper = DeviceDimensionHelper
            val deviceWidth = dimensionHelper.getDisplayMetrics(context).widthPixels
            val horizontalMargin = dimensionHelper.convertDpToPixel(HORIZONTAL_MARGIN, context)
            // One margin is subtracted from the display width: 16dp is 48px at density 3, so a
            // 1080px display gives 1032px.
            window?.attributes?.width = (deviceWidth - horizontalMargin).toInt()
            topPlaceholder = binding.auroraTitleArea
            centralPlaceholder = binding.auroraContentArea
            bottomPlaceholder = binding.auroraBottomArea
            disclaimerView = binding.auroraDisclaimer
            // Clearing first keeps one child per slot, and the null-safe chain leaves the slot
            // empty when no binding was stored.
            topPlaceholder?.removeAllViews()
            topView?.root?.let {
                topPlaceholder?.addView(it)
            }
            centralPlaceholder?.removeAllViews()
            centralView?.root?.let {
                centralPlaceholder?.addView(it)
            }
            bottomPlaceholder?.removeAllViews()
            bottomView?.root?.let {
                bottomPlaceholder?.addView(it)
            }
            // GONE rather than INVISIBLE, so a hidden disclaimer takes no space.
            disclaimerView?.visibility = if (showDisclaimer) View.VISIBLE else View.GONE
        }
    }

    fun setResultListener(handler: ((dialog: Dialog, result: Int) -> Unit)?) {
        auroraResultListener = handler
    }

    fun setTopView(binding: TicketsDialogAuroraModalTopBinding) {
        topView = binding
        // Removing first detaches a root already in this slot, so calling the setter again with
        // the same binding re-adds it instead of adding a view that already has a parent.
        topPlaceholder?.removeAllViews()
        topPlaceholder?.addView(binding.root)
    }

    fun setCentralView(binding: TicketsDialogAuroraModalCenterBinding) {
        centralView = binding
        centralPlaceholder?.removeAllViews()
        centralPlaceholder?.addView(binding.root)
    }

    fun setBottomView(binding: TicketsDialogAuroraModalBottomBinding) {
        bottomView = binding
        bottomPlaceholder?.removeAllViews()
        // Bottom content spans the full slot width and takes its own height.
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomPlaceholder?.addView(binding.root, params)
    }

    fun setShowDisclaimer(display: Boolean) {
        // Read only in onCreate, so changing it after the dialog is created does not update the
        // disclaimer.
        showDisclaimer = display
    }

    private companion object {
        @Deprecated("")
        const val HORIZONTAL_MARGIN = 16f
    }
}
