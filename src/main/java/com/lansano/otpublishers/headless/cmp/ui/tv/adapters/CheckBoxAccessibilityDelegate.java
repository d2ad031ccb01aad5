package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.compat.ContextUtils;

/**
 * The `CheckBoxAccessibilityDelegate` class is a custom `View.AccessibilityDelegate` designed
 * to improve accessibility for `CheckBox` elements within the TV UI of an application.
 * It reports the item as a checkable check box and toggles it on an accessibility click.
 *
 * @param holder `CheckBoxAdapter.OptionViewHolder` responsible for displaying the CheckBox view.
 */
public final class CheckBoxAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CheckBoxAdapter.OptionViewHolder holder;

    public CheckBoxAccessibilityDelegate(CheckBoxAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Advertising a click action and a checkable state lets accessibility services announce
        // this row as a check box, with the state read from holder.checkBox.
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        info.setCheckable(true);
        info.setChecked(holder.checkBox.isChecked());
        info.setClassName("android.widget.CheckBox");
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The check box is toggled only while TalkBack is on; otherwise the click falls through to
        // the default handling.
        boolean isTalkBackEnabled = ContextUtils.isTalkBackEnabled(holder.itemView.getContext());

        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                if (isTalkBackEnabled) {
                    // Returning true consumes the click, so the default action does not also run.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    return true;
                }
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
