/*
 * Restyles a purpose row when it gains or loses focus. On focus it paints the row background, the
 * title text and the checkbox tint from the adapter's uiProperties button colours. On blur it
 * restores the background string given at construction and the adapter's selectedColor. Colours
 * are parsed by ColorParser.parseOrDefault with a fallback int, and in each state the checkbox
 * tint uses the same colour as the title.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansano.otpublishers.headless.UI.UIProperty.ButtonProperty;
import com.lansano.otpublishers.headless.UI.UIProperty.FilterStyleProperty;
import com.lansano.otpublishers.headless.cmp.ui.ColorParser;

import kotlin.jvm.internal.Intrinsics;

public final class PurposeFocusChangeListener implements View.OnFocusChangeListener {
    public final PurposeListAdapter2.FilterViewHolder holder;
    public final PurposeListAdapter2 adapter;
    /**
     * Colour string for the unfocused row background, handed to ColorParser.parseOrDefault on
     * every blur.
     */
    public final String backgroundColor;

    public PurposeFocusChangeListener(PurposeListAdapter2.FilterViewHolder purposeViewHolder, PurposeListAdapter2 purposeListAdapter2, String str) {
        this.holder = purposeViewHolder;
        this.adapter = purposeListAdapter2;
        this.backgroundColor = str;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        String str;
        PurposeListAdapter2.FilterViewHolder purposeViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(purposeViewHolder, "$holder");
        TextView textView = purposeViewHolder.title;
        View view2 = purposeViewHolder.itemView;
        CheckBox checkBox = purposeViewHolder.checkBox;
        PurposeListAdapter2 purposeListAdapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(purposeListAdapter2, "this$0");
        // selectedColor is read before branching but is used only on blur, for both the title text
        // and the checkbox tint.
        String str2 = purposeListAdapter2.selectedColor;
        if (z) {
            // Accessibility follows focus: the checkbox is marked important
            // (View.IMPORTANT_FOR_ACCESSIBILITY_YES) while focused and not important
            // (IMPORTANT_FOR_ACCESSIBILITY_NO) otherwise.
            checkBox.setImportantForAccessibility(1);
            FilterStyleProperty v = purposeListAdapter2.uiProperties;
            String str3 = null;
            ButtonProperty buttonProperties2;
            ButtonProperty buttonProperties;
            // If the adapter's uiProperties or its buttonProperty is null, both values go to ColorParser.parseOrDefault
            // as null, with 0 as the first argument.
            if (v == null || (buttonProperties2 = v.buttonProperty) == null) {
                str = null;
            } else {
                str = buttonProperties2.focusedBackgroundColor;
            }
            if (!(v == null || (buttonProperties = v.buttonProperty) == null)) {
                str3 = buttonProperties.focusedTextColor;
            }
            view2.setBackgroundColor(ColorParser.parseOrDefault(0, str));
            textView.setTextColor(ColorParser.parseOrDefault(0, str3));
            PurposeListAdapter2.tintCheckBox(checkBox, ColorParser.parseOrDefault(0, str3));
            return;
        }
        // Unfocused values come from the constructor's string and the adapter's selectedColor,
        // never from uiProperties.
        view2.setBackgroundColor(ColorParser.parseOrDefault(-16777216, this.backgroundColor));
        checkBox.setImportantForAccessibility(2);
        textView.setTextColor(ColorParser.parseOrDefault(-7829368, str2));
        PurposeListAdapter2.tintCheckBox(checkBox, ColorParser.parseOrDefault(-7829368, str2));
    }
}
