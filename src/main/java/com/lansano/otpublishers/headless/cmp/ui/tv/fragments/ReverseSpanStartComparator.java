/*
 * Orders clickable spans by their start offset in the given text, with the latest start first.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.text.Spannable;
import android.text.style.ClickableSpan;


import java.util.Comparator;

public final class ReverseSpanStartComparator<T> implements Comparator {
    public final Spannable text;

    public ReverseSpanStartComparator(Spannable text) {
        this.text = text;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Swapping the arguments reverses the order: spans starting at 4 and 10 sort as 10, then
        // 4. A span not attached to the text reports -1, so it sorts last.
        ClickableSpan span1 = (ClickableSpan)o2;
        ClickableSpan span2 = (ClickableSpan)o1;
        return kotlin.comparisons.ComparisonsKt.compareValues(text.getSpanStart(span1), text.getSpanStart(span2));
    }

}
