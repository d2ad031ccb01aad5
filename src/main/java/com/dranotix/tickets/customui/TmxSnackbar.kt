/*
 * Builds a dismissable banner from the tickets_banner_panel layout and shows it inside a
 * ViewGroup. make is the only way to create one: it fills both text lines, an optional error code
 * and the button style, and it stores the top offset and the retry callback. show and dismiss both
 * post their work, so attaching and removing run later on the view's message queue. The banner's
 * top margin is set only for FrameLayout or CoordinatorLayout parents.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log

class TmxSnackbar private constructor(private val parent: ViewGroup) {
    enum class ButtonType {
        BUTTON_OK, BUTTON_RETRY
    }

    private var vShift = 0

    private var action: (() -> Unit)? = null

    private fun initTmxSnackbar() {
        if (parent.context == null) {
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - parent has no context")
            return
        }
        // Reading buttonView and closeView here forces the lazy inflation of the whole layout
        // during construction.
        buttonView.setOnClickListener(::onActionClicked)
        closeView.setOnClickListener(::onDismissClicked)
    }

    private val inflater: LayoutInflater by lazy {
        parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    private val view: View by lazy {
        // Inflated with parent as root but not attached, so it gets layout params of the parent's
        // type, which attachToGroup later casts.
        inflater.inflate(R.layout.tickets_banner_panel, parent, false)
    }

    private val text1View: AppCompatTextView by lazy {
        checkNotNull(view.findViewById<AppCompatTextView>(R.id.tickets_banner_text1))
    }

    private val text2View: AppCompatTextView by lazy {
        checkNotNull(view.findViewById<AppCompatTextView>(R.id.tickets_banner_text2))
    }

    private val errorCodeTxtView: AppCompatTextView by lazy {
        checkNotNull(view.findViewById<AppCompatTextView>(R.id.tickets_banner_error_code_textId))
    }

    private val buttonView: AppCompatTextView by lazy {
        checkNotNull(view.findViewById<AppCompatTextView>(R.id.tickets_banner_button))
    }

    private val closeView: ImageView by lazy {
        checkNotNull(view.findViewById<ImageView>(R.id.tickets_banner_close))
    }

    init {
        initTmxSnackbar()
    }

    private fun setFirstLine(message: String) {
        text1View.text = message
    }

    private fun setSecondLine(message: String) {
        text2View.text = message
    }

    private fun setCodeError(code: Double) {
        // Any nonzero code shows as Error: N with the fraction cut off, so -12.7 gives -12; zero
        // or NaN leaves the view as the layout defines it.
        if (code < 0 || code > 0) {
            errorCodeTxtView.text = "${"Error"}: ${code.toInt()}"
            errorCodeTxtView.visibility = View.VISIBLE
        }
    }

    private fun setButtonType(buttonType: ButtonType) {
        when (buttonType) {
            ButtonType.BUTTON_OK -> {
                buttonView.setText(R.string.tickets_okay)
                // OK banners hide the close icon, which leaves the button as the only way to
                // dismiss; RETRY keeps the icon.
                closeView.visibility = View.GONE
            }
            ButtonType.BUTTON_RETRY -> {
                buttonView.setText(R.string.tickets_operation_retry)
            }
        }
    }

    fun dismiss() {
        Log.d(BANNERS_TAG, "Dismiss banner")

        // Posted so it runs after a pending show; if the view is not attached, the block does
        // nothing, so repeated calls have no effect.
        parent.post {
            if (view.parent != null) {
                val viewParent = view.parent as ViewGroup
                viewParent.removeView(view)
            }
        }
    }

    fun show(parent: ViewGroup) {
        parent.post {
            attachToGroup(parent, this)
        }
    }

    /**
     * Because show is posted, this stays false until the queued attach has run.
     */
    fun isShown(): Boolean {
        return view.parent != null
    }

    private fun onDismissClicked(v: View) {
        dismiss()
    }

    private fun onActionClicked(v: View) {
        // action is null for OK banners, so their button only dismisses.
        action?.invoke()
        dismiss()
    }

    companion object {
        const val BANNERS_TAG = "ErrorBanners"

        @JvmOverloads
        fun make(parent: ViewGroup, message1: String, message2: String, codeError: Double, buttonType: ButtonType, vShift: Int, callback: (() -> Unit)? = null): TmxSnackbar {
            val snackbar = TmxSnackbar(parent)
            snackbar.setFirstLine(message1)
            snackbar.setSecondLine(message2)
            snackbar.setCodeError(codeError)
            snackbar.setButtonType(buttonType)

            snackbar.vShift = vShift

            // action belongs to this TmxSnackbar only. Only this line assigns it.
            if (buttonType === ButtonType.BUTTON_RETRY && callback != null) {
                snackbar.action = callback
            }
            return snackbar
        }

        private fun attachToGroup(viewGroup: ViewGroup, tmxSnackbar: TmxSnackbar) {
            // vShift is applied as a top margin in pixels, so 48 moves the banner 48 px down from
            // the parent's top; other parent types get no offset.
            viewGroup.addView(tmxSnackbar.view)

            when (viewGroup) {
                is FrameLayout -> {
                    val marginLayoutParams = (tmxSnackbar.view.layoutParams as FrameLayout.LayoutParams)
                    marginLayoutParams.topMargin = tmxSnackbar.vShift
                    tmxSnackbar.view.layoutParams = marginLayoutParams
                }
                is CoordinatorLayout -> {
                    val marginLayoutParams = (tmxSnackbar.view.layoutParams as CoordinatorLayout.LayoutParams)
                    marginLayoutParams.topMargin = tmxSnackbar.vShift
                    tmxSnackbar.view.layoutParams = marginLayoutParams
                }
                else -> Log.e(BANNERS_TAG, "cannot add margin to ${viewGroup.javaClass.name}")
            }
        }
    }
}
