/*
 * Handles remote-control key events on one vendor row of the TV vendor list, reading and changing
 * state that OptionsAdapter and TvVendorFragment share. Key code 22 records the row as the
 * adapter's selected position and, for real vendors, hands focus to the consent fragment's buttons
 * and paints the row in its selected colors. Moving up from the first row returns focus to the
 * alphabet filter that matches the fragment's selectedAlphabet. Key code 26 on the last row either
 * jumps to the first view in FocusListHelper's list or keeps focus on the row.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;
import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.CommonUtils2;
import com.lansano.otpublishers.headless.cmp.ui.tv.FocusListHelper;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.ConsentFragment;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.TvVendorFragment;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public final class OptionKeyListener implements View.OnKeyListener {
    public final OptionsAdapter adapter;
    public final OptionsAdapter.ItemHolder holder;
    /**
     * Its element holds the vendor's JSONObject and is cast to JSONObject each time it is read.
     */
    public final ObjectRef sdkObjectRef;

    public OptionKeyListener(OptionsAdapter adapter, OptionsAdapter.ItemHolder holder, ObjectRef sdkObjectRef) {
        this.adapter = adapter;
        this.holder = holder;
        this.sdkObjectRef = sdkObjectRef;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FilterStyleProperty optionsFilterStyle = adapter.filterStyle;
        boolean selectableFlag = adapter.isSelectable;
        TvVendorFragment fragment1 = adapter.fragment;

        View background = holder.background;
        ButtonProperty colors;
        // KeyEventHelper.resolveKey maps the raw key code and event to the codes tested below, and
        // every branch compares against that mapped value.
        switch (KeyEventHelper.resolveKey(keyCode, event)) {
            case 22:
                adapter.selectedPosition = holder.getAdapterPosition();
                // The styling branch is skipped only when the object carries IS_EMPTY_OBJECT set
                // to true and the adapter is selectable. For such a placeholder, only
                // selectedPosition changes, and the key is still consumed.
                if (!((JSONObject) sdkObjectRef.element).has("IS_EMPTY_OBJECT") ||
                        !((JSONObject) sdkObjectRef.element).optBoolean("IS_EMPTY_OBJECT") ||
                        !selectableFlag
                ) {
                    fragment1.restrictFocusOption = TvVendorFragment.FocusTarget.OTHER;
                    fragment1.shouldRestoreFocus = true;
                    ConsentFragment consentFragment1 = fragment1.consentFragment;
                    if (consentFragment1 != null) {
                        consentFragment1.setButtonsFocusable(true);
                    }
                    // A null colour name is passed when filterStyle or its buttonProperty is
                    // missing, and GRAY and BLACK are the defaults given to parseColorOrDefault.
                    holder.textView.setTextColor(CommonUtils2.parseColorOrDefault(Color.GRAY, (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) ? colors.selectedTextColor : null));
                    background.setBackgroundColor(CommonUtils2.parseColorOrDefault(Color.BLACK, (optionsFilterStyle != null && (colors = optionsFilterStyle.buttonProperty) != null) ? colors.selectedBackgroundColor : null));
                    return true;
                }
                return true;
            default:
                // Moving up from the first item returns focus to the active alphabet filter.
                if (holder.getAdapterPosition() == 0 && KeyEventHelper.resolveKey(keyCode, event) == 25) {
                    if (Objects.equals(fragment1.selectedAlphabet, "A_F")) {
                        View view = fragment1.filterAlphabetAF;
                        view.requestFocus();
                        return true;
                    } else if (Objects.equals(fragment1.selectedAlphabet, "G_L")) {
                        View view2 = fragment1.filterAlphabetGL;
                        view2.requestFocus();
                        return true;
                    } else if (Objects.equals(fragment1.selectedAlphabet, "M_R")) {
                        View view3 = fragment1.filterAlphabetMR;
                        view3.requestFocus();
                        return true;
                    } else if (Objects.equals(fragment1.selectedAlphabet, "S_Z")) {
                        View view4 = fragment1.filterAlphabetSZ;
                        view4.requestFocus();
                        return true;
                    }
                    // If selectedAlphabet matches none of the four filters, the key is still
                    // consumed, so focus does not leave the first row.
                    return true;
                } else if (holder.getAdapterPosition() == adapter.items.size() - 1 && KeyEventHelper.resolveKey(keyCode, event) == 26) {
                    if (selectableFlag) {
                        fragment1.shouldRestoreFocus = false;
                        // shouldRestoreFocus is cleared before focus moves to the first focusable
                        // view, and the fragment is then told to keep focus on its buttons.
                        FocusListHelper.requestFocusOnFirst((List) FocusListHelper.focusableViews);
                        fragment1.restrictFocusOption = TvVendorFragment.FocusTarget.BUTTONS;
                        return true;
                    } else {
                        // In a non-selectable list the key is consumed and focus is requested back
                        // onto this row's background.
                        background.requestFocus();
                        return true;
                    }
                } else if (KeyEventHelper.resolveKey(keyCode, event) == 23) {
                    // Key code 23 is consumed with no action, and every other unhandled key
                    // returns false so default handling applies.
                    return true;
                }
                return false;
        }
    }

}
