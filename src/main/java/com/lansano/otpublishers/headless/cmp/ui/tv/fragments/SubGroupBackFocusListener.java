/*
 * On each focus change of the view it listens to, restyles the fragment's back button through
 * KeyEventHelper.applyCloseIconFocus, passing the focus state, the button styling and the group
 * label.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;
import android.widget.ImageButton;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;

public final class SubGroupBackFocusListener implements View.OnFocusChangeListener {

    public final ButtonProperty uiProperty;
    public final TvGroupDetailFragment fragment;
    public final String groupLabel;

    public SubGroupBackFocusListener(ButtonProperty uiProperty, TvGroupDetailFragment fragment, String groupLabel) {
        this.uiProperty = uiProperty;
        this.fragment = fragment;
        this.groupLabel = groupLabel;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        // With no ButtonProperty the listener does nothing, so focus changes leave the back button
        // as it is.
        if (this.uiProperty != null) {
            // The button is fetched from the fragment at each change, so the fragment's current
            // back button is the one restyled.
            ImageButton backButton = fragment.getBackButton();

            KeyEventHelper.applyCloseIconFocus(hasFocus, this.uiProperty, backButton, groupLabel);
        }

    }
}
