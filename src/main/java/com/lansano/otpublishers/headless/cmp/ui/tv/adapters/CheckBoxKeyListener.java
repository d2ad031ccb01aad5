package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.lansano.otpublishers.headless.UI.Helper.i_2;

import app.compat.ContextUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lets D-pad left flip the row's checkbox on devices without a touchscreen. Touch devices leave it
 * unchanged.
 */
public final class CheckBoxKeyListener implements View.OnKeyListener {
    public final w_2.a_2 holder;

    public CheckBoxKeyListener(w_2.a_2 purposeViewHolder) {
        this.holder = purposeViewHolder;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        w_2.a_2 purposeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNull(keyEvent);
        boolean z = false;
        // 21 = KEYCODE_DPAD_LEFT
        if (i_2.a(i, keyEvent) == 21) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            if (!ContextUtils.isTouchscreenDevice(context)) {
                CompoundButton checkBox = purposeViewHolder.b;
                // Inverts the current state: checked becomes unchecked, and the reverse.
                if (!checkBox.isChecked()) {
                    z = true;
                }
                checkBox.setChecked(z);
            }
        }
        // Always false, so the key is never consumed and normal handling, such as focus moves,
        // still runs.
        return false;
    }
}
