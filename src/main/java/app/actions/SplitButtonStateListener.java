/*
 * Keeps a split button's toggle half described for accessibility. Each time the toggle's checked
 * state changes, it picks the expanded or collapsed description string and stores it as the
 * toggle's state description through a TagProperty keyed by tag_state_description.
 */
package app.actions;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialSplitButton;
import com.allevan.nbaallstar.R;

import java.util.WeakHashMap;

import app.views.TagProperty;
import app.views.ViewAnimation;
import app.views.ViewUtils;

public final class SplitButtonStateListener implements MaterialButton.b_2 {
    public final MaterialSplitButton splitButton;

    public final MaterialButton toggleButton;

    public SplitButtonStateListener(MaterialSplitButton splitButton, MaterialButton toggleButton) {
        this.splitButton = splitButton;
        this.toggleButton = toggleButton;
    }

    /**
     * A checked state selects the expanded text and an unchecked state the collapsed text. The
     * string is loaded from the split button's resources but set on the toggle button.
     */
    @Override
    public final void a(boolean isChecked) {
        int i = MaterialSplitButton.Q;
        Resources resources = splitButton.getResources();
        @StringRes
        int stringRes =
                isChecked
                        ? R.string.mtrl_button_expanded_content_description
                        : R.string.mtrl_button_collapsed_content_description;
        String toggleButtonContentDescription =
                resources.getString(stringRes);
        WeakHashMap<View, ViewAnimation> animations = ViewUtils.animations;
        new TagProperty(
                com.dranotix.tickets.R.id.tag_state_description, CharSequence.class, 64, 30)
                .set(toggleButton, toggleButtonContentDescription);
    }
}
