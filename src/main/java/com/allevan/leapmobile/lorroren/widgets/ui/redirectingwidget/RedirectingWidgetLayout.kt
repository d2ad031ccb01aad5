package com.allevan.leapmobile.lorroren.widgets.ui.redirectingwidget

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout
import app.serialization.ComponentSerializable
import core.AppUtils
import app.navigation3.RouteController

/**
 * Widget that redirects to another place in the app.
 *
 * @property routeController [RouteController]
 */
abstract class RedirectingWidgetLayout<T : ComponentSerializable<T>> :
    WidgetLayout<T> {

    /**
     * Resolved on first read, not at construction, then cached. The default lazy mode synchronizes
     * that first resolution across threads.
     */
    val routeController: RouteController by lazy(
        RouteControllerProvider(AppUtils.getApp(), Unit, emptyArray())
    )

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Redirect to another place in the app.
     *
     * @param origin [DialogFragment] fragment from which the redirection request come from
     * @param routeLink [String] route link to open
     */
    fun redirect(
        origin: DialogFragment,
        routeLink: String
    ) {
        // The first call here triggers the lazy controller lookup.
        routeController.showFragment(
            origin,
            routeLink
        )
    }
}
