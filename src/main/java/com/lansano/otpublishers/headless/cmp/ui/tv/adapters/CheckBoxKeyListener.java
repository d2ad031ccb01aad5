/*
 * Turns the remote's select key into a checkbox toggle for a purpose row. onKey asks
 * KeyEventHelper which navigation key was pressed, checks that the device has no touchscreen, and
 * then inverts the holder's checkbox.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.UI.Helper.KeyEventHelper;

import app.compat.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets the remote's select key flip the row's checkbox on devices without a touchscreen. Touch devices leave it
 * unchanged.
 */
public final class CheckBoxKeyListener implements View.OnKeyListener {
    public final PurposeListAdapter2.FilterViewHolder holder;

    public CheckBoxKeyListener(PurposeListAdapter2.FilterViewHolder purposeViewHolder) {
        this.holder = purposeViewHolder;
    }

    /**
     * Always returns false, so the key event is never reported as consumed and other handlers
     * still receive it, whether or not the box was toggled.
     */
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        PurposeListAdapter2.FilterViewHolder purposeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNull(keyEvent);
        // z starts false and becomes true only when the box is unchecked, so setChecked receives
        // the inverse of the current state; any OnCheckedChangeListener on the box then fires.
        boolean z = false;
        // 21 = select (centre/enter released), as KeyEventHelper.getNavigationKey maps it
        if (KeyEventHelper.getNavigationKey(i, keyEvent) == 21) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            if (!ContextUtils.isTouchscreenDevice(context)) {
                CompoundButton checkBox = purposeViewHolder.checkBox;
                if (!checkBox.isChecked()) {
                    z = true;
                }
                checkBox.setChecked(z);
            }
        }
        return false;
    }
}
