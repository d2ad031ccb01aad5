/*
 * A ConstraintLayout that inflates one fixed layout holding a header container and three action
 * buttons, which callers fill by setting button text, click handlers and header content. Each text
 * setter colors its button from the SDK's client primary and onPrimary colors and makes it
 * visible. Each click handler first reports the press to moduleBaseDelegate, if one is set, with
 * moduleId, the button text and a per-button label, and then runs the caller's lambda. The nested
 * ImageOverride and TextOverride classes apply an image, a gradient, text and alignment to views
 * they are given. Every constructor inflates the layout first, so the button and header lookups
 * work once construction ends.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils

import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class ModuleBase : ConstraintLayout, TicketsSDKModule {
    /**
     * Passed to the delegate on every button press. It stays null unless it is assigned or given
     * to the two-argument constructor.
     */
    var moduleId: String? = null

    /**
     * Set only by the matching WithOrderSelector method. The click handler calls its lambda
     * directly rather than through this field, so changing the field does not change the click
     * behavior.
     */
    internal var leftClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set
    internal var middleClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set
    internal var rightClickListenerForOrderSelector: ((ExtraData) -> Unit)? = null
        private set

    // Notified whenever one of the action buttons is pressed
    var moduleBaseDelegate: ModuleBaseDelegate? = null

    // The CMS modules set the delegate under this name.
    var listener: ModuleBaseDelegate?
        get() = moduleBaseDelegate
        /**
         * JvmName gives this setter a different JVM name so that it does not clash with
         * setListener(ModuleBaseDelegate) below, which has the same JVM signature.
         */
        @JvmName("setListenerValue") set(value) { moduleBaseDelegate = value }

    /**
     * The click handlers in this class build it from the view alone, so order is always null here.
     */
    data class ExtraData(val view: View, val order: TicketsModuleDelegate.Order? = null)

    /**
     * Each constructor sets exactly one image source, so override loads either a URL or a
     * drawable, plus an optional gradient background.
     */
    class ImageOverride {
        var imageDrawableSrc: Int? = null
            private set

        var imageUrl: String? = null
            private set

        var gradientAlpha: Float? = null
            private set

        constructor(@DrawableRes imageDrawableSrc: Int, gradientAlpha: Float? = null) {
            this.imageDrawableSrc = imageDrawableSrc
            this.gradientAlpha = gradientAlpha
        }

        constructor(url: String, gradientAlpha: Float? = null) {
            this.imageUrl = url
            this.gradientAlpha = gradientAlpha
        }

        fun override(imageView: ImageView) {
            imageUrl?.let {
                // Picasso loads the image asynchronously, then center-crops it to 300x300 pixels
                // before showing it.
                Picasso.get()
                    .load(it)
                    .resize(300, 300)
                    .centerCrop()
                    .into(imageView)
            }

            imageDrawableSrc?.let {
                imageView.setImageDrawable(
                    imageView.context.getDrawable(it)
                )
            }

            // Alpha 0 gives a white-to-white background and 1 gives white-to-black. For example,
            // 0.5 ends at the midpoint grey. The background shows only where the image is
            // transparent or does not cover the view.
            gradientAlpha?.let { alpha ->
                // Fades from white at the top towards black, blended by the given alpha
                imageView.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.WHITE, ColorUtils.blendARGB(
                            Color.WHITE,
                            Color.BLACK,
                            alpha
                        )
                    )
                )
            }
        }
    }

    data class TextOverride(val text: String, val orientation: Orientation? = null) {

        /**
         * When orientation is null, the view's existing gravity is left unchanged.
         */
        fun override(textView: TextView) {
            textView.text = text
            orientation?.let {
                textView.gravity = when (it) {
                    // START and END follow the layout direction, so LEFT aligns to the right edge
                    // in right-to-left locales.
                    Orientation.LEFT -> Gravity.START
                    Orientation.CENTER -> Gravity.CENTER
                    Orientation.RIGHT -> Gravity.END
                }
            }
        }

        enum class Orientation {
            LEFT,
            CENTER,
            RIGHT
        }
    }

    private fun inflateView() {
        // Passing this as the root attaches the inflated views as children, which the
        // requireViewById lookups below rely on.
        inflate(context, R.layout.tickets_base_module_layout, this)
    }

    private fun init() {
        inflateView()
    }

    /**
     * The colors are read from the singleton on each call, so a button keeps its old colors until
     * its text setter runs again.
     */
    private fun setButtonTheme(button: MaterialButton) {
        button.setTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())
        button.backgroundTintList = ColorStateList.valueOf(TicketsSDKSingleton.getClientColors().primary.toArgb())
    }

    /**
     * requireViewById throws IllegalArgumentException when no child has this id.
     */
    fun getFirstButton(): MaterialButton {
        return requireViewById(R.id.tickets_module_btn1)
    }

    fun setLeftButtonText(text: String) {

        getFirstButton().apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * This replaces any click listener set earlier on the button, including one from the
     * order-selector variant, but leaves leftClickListenerForOrderSelector as it was.
     */
    fun setLeftClickListener(listener: (View) -> Unit) {
        getFirstButton().setOnClickListener {
            // The text is read at click time, so it reflects the latest setLeftButtonText. The
            // labels differ by button: "LeftClick", "MiddleButton" and "RightClick".
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (it as MaterialButton).text.toString(), "LeftClick")
            listener(it)
        }
    }

    /**
     * The lambda is stored and also wired to the button. Each click passes ExtraData(view) with a
     * null order.
     */
    fun setLeftClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        leftClickListenerForOrderSelector = listener
        getFirstButton().setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (view as MaterialButton).text.toString(), "LeftClick")
            listener(ExtraData(view))
        }
    }

    fun setMiddleButtonText(text: String) {
        requireViewById<MaterialButton>(R.id.tickets_module_btn2).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    /**
     * The same pattern as the left button, with the label "MiddleButton". It overwrites whichever
     * middle listener was set last.
     */
    fun setMiddleClickListener(listener: (View) -> Unit) {
        requireViewById<MaterialButton>(R.id.tickets_module_btn2).setOnClickListener {
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (it as MaterialButton).text.toString(), "MiddleButton")
            listener(it)
        }
    }

    fun setMiddleClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        middleClickListenerForOrderSelector = listener
        requireViewById<MaterialButton>(R.id.tickets_module_btn2).setOnClickListener {
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (it as MaterialButton).text.toString(), "MiddleButton")
            listener(ExtraData(it))
        }
    }

    fun setRightButtonText(text: String) {
        requireViewById<MaterialButton>(R.id.tickets_module_btn3).apply {
            setButtonTheme(this)
            visibility = View.VISIBLE
            this.text = text
        }
    }

    fun setRightClickListener(listener: (View) -> Unit) {
        requireViewById<MaterialButton>(R.id.tickets_module_btn3).setOnClickListener {
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (it as MaterialButton).text.toString(), "RightClick")
            listener(it)
        }
    }

    /**
     * This stores the lambda and replaces the right button's click listener. The press is reported
     * as "RightClick" before the lambda runs.
     */
    fun setRightClickListenerWithOrderSelector(listener: (ExtraData) -> Unit) {
        rightClickListenerForOrderSelector = listener
        requireViewById<MaterialButton>(R.id.tickets_module_btn3).setOnClickListener {
            moduleBaseDelegate?.userDidPressActionButton(moduleId, (it as MaterialButton).text.toString(), "RightClick")
            listener(ExtraData(it))
        }
    }

    /**
     * This clears the header container and inflates the resource into it. The return value is the
     * container, not the inflated root view.
     */
    fun setHeader(headerLayoutResourceID: Int): View {
        val header: ConstraintLayout = requireViewById(R.id.tickets_header_container)
        header.removeAllViews()
        inflate(header.context, headerLayoutResourceID, header)
        return header
    }

    /**
     * Overload resolution happens at compile time, so an ImageView held in a variable of type View
     * comes here and does not get adjustViewBounds.
     */
    fun setHeader(view: View) {
        requireViewById<ConstraintLayout>(R.id.tickets_header_container).apply {
            removeAllViews()
            addView(view)

            // The constraints pin the view to the container's top, start and end. There is no
            // bottom constraint, so the view's own params decide its height.
            view.layoutParams = (view.layoutParams as LayoutParams).apply {
                topToTop = R.id.tickets_header_container
                startToStart = R.id.tickets_header_container
                endToEnd = R.id.tickets_header_container
            }
        }
    }

    fun setHeader(imageView: ImageView) {
        requireViewById<ConstraintLayout>(R.id.tickets_header_container).apply {
            removeAllViews()
            addView(imageView)

            imageView.layoutParams = (imageView.layoutParams as LayoutParams).apply {
                topToTop = R.id.tickets_header_container
                startToStart = R.id.tickets_header_container
                endToEnd = R.id.tickets_header_container
            }
            // This lets the ImageView resize its bounds to keep the drawable's aspect ratio.
            imageView.adjustViewBounds = true
        }
    }

    /**
     * This has the same effect as assigning listener or moduleBaseDelegate.
     */
    fun setListener(listener: ModuleBaseDelegate) {
        this.moduleBaseDelegate = listener
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * This is the only constructor that sets moduleId. It is set before init, although init does
     * not read it.
     */
    constructor(context: Context, moduleId: String?) : super(context) {
        this.moduleId = moduleId
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }
}
