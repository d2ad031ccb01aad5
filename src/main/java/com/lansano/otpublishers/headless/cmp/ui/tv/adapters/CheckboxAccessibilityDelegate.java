/*
 * Exposes a checkbox row to accessibility services as a checkable CheckBox with a click action
 * and, on television devices, lets an accessibility click flip that row's checkbox. The node info
 * reads the checkbox each time it is built, so the announced state follows the latest toggle.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;

import app.compat.ContextUtils;

public final class CheckboxAccessibilityDelegate extends View.AccessibilityDelegate {

    /**
     * Row whose checkbox supplies the announced state and receives the toggle.
     */
    public final CheckboxItemAdapter.CheckboxViewHolder holder;

    public CheckboxAccessibilityDelegate(CheckboxItemAdapter.CheckboxViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        info.setCheckable(true);
        info.setChecked(this.holder.checkbox.isChecked());
        info.setClassName("android.widget.CheckBox");
    }

    @Override // android.view.View.AccessibilityDelegate
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        CheckboxItemAdapter.CheckboxViewHolder viewHolder = this.holder;
        Context context = viewHolder.itemView.getContext();
        // Action 16 is AccessibilityNodeInfo.ACTION_CLICK; off television, or for any other
        // action, the default delegate handling runs and its result is returned.
        if (ContextUtils.isTelevision(context) && action == 16) {
            CompoundButton compoundButton = viewHolder.checkbox;
            compoundButton.setChecked(!compoundButton.isChecked());
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
