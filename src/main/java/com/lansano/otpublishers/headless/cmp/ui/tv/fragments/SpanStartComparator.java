/*
 * Orders clickable spans by their start offset in the given text, with the earliest start first.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.text.Spannable;
import android.text.style.ClickableSpan;


import java.util.Comparator;

public final class SpanStartComparator<T> implements Comparator {
    public final Spannable text;

    public SpanStartComparator(Spannable text) {
        this.text = text;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ClickableSpan span1 = (ClickableSpan)o1;
        ClickableSpan span2 = (ClickableSpan)o2;
        // getSpanStart gives -1 for a span not attached to the text, so such spans sort first;
        // equal starts compare as 0.
        return kotlin.comparisons.ComparisonsKt.compareValues(text.getSpanStart(span1), text.getSpanStart(span2));
    }

}
