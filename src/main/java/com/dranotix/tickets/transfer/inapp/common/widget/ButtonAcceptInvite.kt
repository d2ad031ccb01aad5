/*
 * A custom button that inflates its layout into this FrameLayout and shows either a text label or
 * a progress spinner in the same place. All three constructors run the same inflate-and-lookup
 * steps. setLoadingState and setNormalState swap which of the two children is visible.
 */
package com.dranotix.tickets.transfer.inapp.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dranotix.tickets.R

class ButtonAcceptInvite : FrameLayout {

    lateinit var textView: TextView
    lateinit var progressBar: ProgressBar

    constructor(context: Context) : super(context) {
        // checkNotNull throws IllegalStateException if the layout lacks either id, so a mismatched
        // layout fails during construction rather than on the first state change.
        if (View.inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = checkNotNull(findViewById<TextView>(R.id.tickets_transfer_inapp_accept_button_text))
            progressBar = checkNotNull(findViewById<ProgressBar>(R.id.tickets_transfer_inapp_accept_button_loader))
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (View.inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = checkNotNull(findViewById<TextView>(R.id.tickets_transfer_inapp_accept_button_text))
            progressBar = checkNotNull(findViewById<ProgressBar>(R.id.tickets_transfer_inapp_accept_button_loader))
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (View.inflate(context, R.layout.tickets_action_buttons_accept_transfer_invite, this) != null) {
            textView = checkNotNull(findViewById<TextView>(R.id.tickets_transfer_inapp_accept_button_text))
            progressBar = checkNotNull(findViewById<ProgressBar>(R.id.tickets_transfer_inapp_accept_button_loader))
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden child's space, so the button keeps its size when
     * the state changes.
     */
    fun setLoadingState() {
        progressBar.visibility = View.VISIBLE
        textView.visibility = View.INVISIBLE
    }

    fun setNormalState() {
        textView.visibility = View.VISIBLE
        progressBar.visibility = View.INVISIBLE
    }

    /**
     * The listener is set on both the label and the frame, so a tap on either one runs it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        textView.setOnClickListener(l)
        super.setOnClickListener(l)
    }

}
