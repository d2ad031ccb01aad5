package com.dranotix.tickets.base;

/**
 * Base of the SDK's MVP presenters: holds the attached view. The screen attaches itself with
 * setView() before start() and detaches on destroy, after which getView() is null and the
 * presenter's late callbacks touch nothing. Kept in Java so Kotlin presenters can read the view
 * both as getView() and as the view property.
 */
public abstract class BasePresenter<V> {
    private V view;

    public V getView() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }
}
