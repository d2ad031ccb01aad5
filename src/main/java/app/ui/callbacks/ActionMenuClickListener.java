/*
 * Turns a menu item click into a call to the handler's onAction callback, passing the id of the
 * action item bound at construction.
 */
package app.ui.callbacks;

import android.view.MenuItem;

import app.network.ActionHandler;

public final class ActionMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final ActionHandler holder;
    public final ActionModeOwner.ActionItem action;

    public ActionMenuClickListener(ActionHandler holder, ActionModeOwner.ActionItem action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        holder.onAction.invoke(action.id);
        // Returning true marks the click as handled.
        return true;
    }
}
