/*
 * Holds a bar of action buttons for an event's tickets (send, sell, experience, more options,
 * orders), each inside its own wrapper, some with a spinner. The layout is inflated on
 * construction, but the buttons are looked up, wired and themed only in setViews, so that call
 * must come before any setter, getter or tint call here, or the lateinit fields throw. Clicks go
 * either to the presenter or to caller lambdas. The remaining methods only toggle enabled state,
 * visibility, text and spinners on the views found in setViews.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.graphics.toArgb
import com.google.android.material.button.MaterialButton
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils

class ModuleSendSellButtons:
    LinearLayout {

    /**
     * Each wrapper FrameLayout holds one button. The display* methods hide the whole wrapper,
     * while the set*Visibility methods hide only the button inside it.
     */
    private lateinit var flSendTicketsWrapper: FrameLayout
    private lateinit var btnSendTickets: MaterialButton
    private lateinit var btnSendProgress: ProgressBar

    private lateinit var flSellTicketsWrapper: FrameLayout
    private lateinit var btnSellTickets: MaterialButton
    private lateinit var btnSellProgress: ProgressBar

    private lateinit var flExperienceWrapper: FrameLayout
    private lateinit var btnExperience: MaterialButton

    private lateinit var flMoreOptionsWrapper: FrameLayout
    private lateinit var btnMoreOptions: MaterialButton

    private lateinit var flOrdersWrapper: FrameLayout
    private lateinit var btnOrders: MaterialButton


    /**
     * Every constructor ends in init, so the child views exist however the view is created, from
     * code or from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Both helpers only forward the event id to the handler and return whatever the handler
     * returns; they touch no view.
     */
    fun startTransfer(eventId: String, transferSellHandler: TransferSellHandler) =
        transferSellHandler.transfer(eventId)

    fun startResale(eventId: String, transferSellHandler: TransferSellHandler) =
        transferSellHandler.sell(eventId)

    fun init() {
        // Passing this as the root attaches the inflated children to this LinearLayout, which is
        // what lets requireViewById find them later.
        View.inflate(context, R.layout.tickets_action_buttons_events, this)


    }

    /**
     * requireViewById throws if an id is missing from the inflated layout, so a layout change
     * without matching ids fails here rather than later. The send and orders buttons call the
     * given lambdas, and the sell, experience and more-options buttons call the presenter.
     */
    internal fun setViews(presenter: TmxTicketsPagerContract.Presenter,onTransferTicketsClick:()->Unit,onOrdersTapped:()->Unit){

        flSendTicketsWrapper = requireViewById(R.id.tickets_fl_send_tickets_wrapper)
        btnSendTickets = requireViewById(R.id.tickets_btn_send_tickets)
        btnSendTickets.setOnClickListener {
            onTransferTicketsClick()
        }
        btnSendProgress = requireViewById(R.id.tickets_btn_send_progress)

        flSellTicketsWrapper = requireViewById(R.id.tickets_fl_sell_tickets_wrapper)
        btnSellTickets = requireViewById(R.id.tickets_btn_sell_tickets)
        btnSellTickets.setOnClickListener {
            presenter.handleSell()
        }
        btnSellProgress = requireViewById(R.id.tickets_btn_sell_progress)

        flExperienceWrapper = requireViewById(R.id.tickets_fl_experience_wrapper)
        btnExperience = requireViewById(R.id.tickets_btn_experience)
        btnExperience.setOnClickListener {
            presenter.experienceBtnClick()
        }

        flMoreOptionsWrapper = requireViewById(R.id.tickets_fl_more_options_wrapper)
        btnMoreOptions = requireViewById(R.id.tickets_btn_more_options)
        btnMoreOptions.setOnClickListener {
            presenter.onMoreOptionsTapped()
        }

        flOrdersWrapper = requireViewById(R.id.tickets_fl_orders_wrapper)
        btnOrders = requireViewById(R.id.tickets_btn_orders)
        btnOrders.setOnClickListener {
            onOrdersTapped()
        }

        // Theming runs after all five buttons are assigned, because it reads every one of them.
        setButtonTheme(
            btnSendTickets,
            btnSellTickets,
            btnExperience,
            btnMoreOptions,
            btnOrders
        )

        tintProgressIndicators()
    }


    private fun setButtonTheme(vararg buttons: Button){
        val primaryColor = TicketsSDKSingleton.getClientColors().primary.toArgb()
        val onPrimaryColor = TicketsSDKSingleton.getClientColors().onPrimary.toArgb()
        // Index 0 of colors pairs with states[0] (enabled) and index 1 with states[1] (not
        // enabled). A disabled button gets the primary color passed through getColorWithAlpha with
        // 0.5F.
        val colors = intArrayOf(primaryColor,
            CommonUtils.getColorWithAlpha(primaryColor,0.5F)
        )

        // A ColorStateList uses the first state set that matches, so an enabled button takes the
        // primary color and every other button falls through to the second entry.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), // enabled
            intArrayOf(-android.R.attr.state_enabled) // disabled
        )

        val myList = ColorStateList(states, colors)

        buttons.forEach {
            // The background follows the enabled state through the list, but the text color is one
            // fixed onPrimary value.
            it.backgroundTintList = myList
            it.setTextColor(onPrimaryColor)
        }
    }

    private fun tintProgressIndicators() {
        // The spinners sit over buttons tinted with primary, so they use onPrimary, the same color
        // as the button text.
        val colorStateList = ColorStateList.valueOf(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())

        btnSendProgress.indeterminateTintList = colorStateList
        btnSellProgress.indeterminateTintList = colorStateList
    }


    fun getSendTicketsButton(): Button = this.btnSendTickets

    /**
     * This replaces the presenter.handleSell listener set in setViews and also forces the button
     * on, whatever setSellButtonState set before.
     */
    fun setupSellForSeatgeek(clickListener: OnClickListener) {
        this.btnSellTickets.isEnabled = true
        this.btnSellTickets.setOnClickListener(clickListener)
    }

    fun setSendTicketsState( enabled: Boolean){
        this.btnSendTickets.isEnabled = enabled
    }
    fun setSellButtonState( enabled: Boolean){
        this.btnSellTickets.isEnabled = enabled
    }
    fun setExperienceButtonState( enabled: Boolean){
        this.btnExperience.isEnabled = enabled
    }
    fun setMoreOptionsButtonState( enabled: Boolean){
        this.btnMoreOptions.isEnabled = enabled
    }
    fun setOrdersButtonState( enabled: Boolean){
        this.btnOrders.isEnabled = enabled
    }
    fun setSellButtonVisibility(visible: Boolean) =
        this.btnSellTickets.run { visibility = if (visible) View.VISIBLE else View.GONE }

    fun setSendButtonVisibility(visible: Boolean) =
        this.btnSendTickets.run { visibility = if (visible) View.VISIBLE else View.GONE }

    fun setTransferButtonProgress(isLoading: Boolean) {
        // Clearing the text leaves only the spinner visible over the button. Finishing restores
        // the fixed string resource, not any text set before loading began.
        if (isLoading) btnSendTickets.text = "" else btnSendTickets.setText(R.string.tickets_send_tickets)
        btnSendProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setResaleButtonProgress(isLoading: Boolean) {
        if (isLoading) btnSellTickets.text = "" else btnSellTickets.setText(R.string.tickets_sell_tickets)
        btnSellProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }


    /**
     * getLocationOnScreen writes x into screenPos[0] and y into screenPos[1], so the caller must
     * pass an array of at least two elements.
     */
    fun getSendBtnLocationOnScreen(screenPos: IntArray) {
        btnSendTickets.getLocationOnScreen(screenPos)
    }

    fun displaySendActionButton(display: Boolean) {
        // GONE takes the wrapper out of the layout, so the other buttons in this bar move into its
        // space.
        flSendTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displaySellActionButton(display: Boolean) {
        flSellTicketsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayExperienceActionButton(display: Boolean) {
        flExperienceWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayMoreOptionsButton(display: Boolean) {
        flMoreOptionsWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }

    fun displayOrdersButton(display: Boolean) {
        flOrdersWrapper.visibility = if (display) View.VISIBLE else View.GONE
    }
}
