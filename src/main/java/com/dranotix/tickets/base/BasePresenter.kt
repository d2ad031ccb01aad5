package com.dranotix.tickets.base

/**
 * Base of the SDK's MVP presenters: holds the attached view. The screen attaches itself with
 * setView() before start() and detaches on destroy, after which view is null and the presenter's
 * late callbacks touch nothing.
 */
abstract class BasePresenter<V> {
    private var attachedView: V? = null

    val view: V?
        get() = attachedView

    fun setView(view: V) {
        attachedView = view
    }

    fun detach() {
        attachedView = null
    }
}
