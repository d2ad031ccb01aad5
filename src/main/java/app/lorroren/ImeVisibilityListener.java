/*
 * Watches each global layout pass of a window for changes in IME visibility and turns them into
 * accept or dismiss callbacks. The pending flag in the shared ActionState holds the last
 * visibility seen, so callbacks fire only on a transition and not on every layout.
 */
package app.lorroren;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import app.views.TimelineItemBinding;
import app.views.ViewUtils;

/**
 * Observes IME visibility changes within a window and notifies action state callbacks.
 */
public final class ImeVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Window window;
    public final ActionState state;
    public final ActionState.ActionCallbacks callback;

    public ImeVisibilityListener(Window window, ActionState state, ActionState.ActionCallbacks callback) {
        this.window = window;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = window.getDecorView();
        TimelineItemBinding insets = ViewUtils.RootInsets.of(decorView);
        // 8 is the IME inset type
        boolean imeVisible = insets != null && insets.impl.isVisible(8);

        // Comparing against the stored flag filters out repeated layouts. For example, with
        // pending=false and the IME now visible, pending becomes true and onAccept runs once; a
        // null insets result counts as hidden.
        if (state.isPending() != imeVisible) {
            state.setPending(imeVisible);
            if (imeVisible) {
                callback.onAccept();
            } else {
                callback.onDismiss();
            }
        }
    }
}
