/*
 * Forwards a menu item click to the stored button via performClick and always returns true,
 * marking the click as handled.
 */
package app.actions;

import android.view.MenuItem;
import android.widget.Button;

import com.google.android.material.button.MaterialButtonGroup;

public final class MenuItemClickForwarder implements MenuItem.OnMenuItemClickListener {
    public final Button button;

    public MenuItemClickForwarder(Button button) {
        this.button = button;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.button.performClick();
        return true;
    }
}
