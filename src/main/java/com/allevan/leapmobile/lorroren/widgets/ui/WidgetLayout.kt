package com.allevan.leapmobile.lorroren.widgets.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import c6.LayoutHost
import app.serialization.ComponentSerializable
import androidx.viewbinding.ViewBinding
import conditionchecker.ConditionChecker
import zt.AnalyticsHelper
import app.lambdas.IKViewBuilder
import app.resolution.resolve
import injection.currentScope

/**
 * Base Class for the all the layouts Widget
 * @param T The parameters of the current Widget
 *
 */
abstract class WidgetLayout<T : ComponentSerializable<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LayoutHost {

    init {
        // Fill the parent's width and wrap the content's height
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Provides the colors, text styles, strings and images the widgets' composables read: each
     * layout's composition is its own, so it wraps its content in the builder's Content.
     */
    protected val viewBuilder: IKViewBuilder by lazy { currentScope().resolve<IKViewBuilder>() }

    /**
     * We define the binding of the current layout.
     */
    abstract val binding: ViewBinding?

    /**
     * Return the vertical margin of the current layout
     */
    abstract val verticalMargin: Int

    /**
     * Category of the current layout
     */
    abstract val widgetCategory: String

    /**
     * Analytics name of the current layout: the title of the Widget, when it has one
     */
    abstract fun getTitle(params: T): String?

    /**
     * Lets subclasses add their own entries to the analytics parameters
     */
    open fun addParams(params: LinkedHashMap<String, Any?>?, item: T) {}

    /**
     * Build the analytics parameters of the current Widget
     */
    fun buildParamsMap(item: T, currentScreenName: String): LinkedHashMap<String, Any?> {
        val analyticsName = getTitle(item)
        val params = AnalyticsHelper.buildWidgetParams(
            widgetCategory,
            analyticsName,
            currentScreenName,
            null,
        )
        // Runs after the common entries exist, so a subclass can read them, and any new keys
        // follow them in insertion order. The default adds nothing.
        addParams(params, item)
        // The returned map is the same instance passed to addParams, including any subclass
        // changes.
        return params
    }

    /**
     * Bind the current Widget
     * @param params           The parameters of the Widget [T]
     * @param screenName       The current screen name
     * @param origin           [DialogFragment]
     * @param components       The components of the Widget
     * @param conditionChecker Checks the conditions of the Widget's parts
     */
    abstract fun bind(
        params: ComponentSerializable<*>,
        screenName: String,
        origin: DialogFragment,
        components: List<*>,
        conditionChecker: ConditionChecker,
    )
}
