/*
 * Keeps a view's horizontal margins clear of system insets. On each insets pass, the left and
 * right margins become the fixed base margins plus the left and right system insets, and the
 * insets are returned unconsumed. The base values are captured once, so repeated passes do not
 * accumulate. For example, a start margin of 16 and a left inset of 24 give a leftMargin of 40.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.search.SearchView;

import app.geometry.EdgeInsets;
import app.views.InsetsListener;
import app.views.WindowInsetsWrapper;

public final class InsetsMarginListener implements InsetsListener {
    public final ViewGroup.MarginLayoutParams layoutParams;
    public final int startMargin;
    public final int endMargin;

    public InsetsMarginListener(ViewGroup.MarginLayoutParams layoutParams, int startMargin, int endMargin) {
        this.layoutParams = layoutParams;
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        int i = SearchView.q0;
        EdgeInsets systemInsets = insets.impl.getInsets(647);
        ViewGroup.MarginLayoutParams layoutParams = this.layoutParams;
        layoutParams.leftMargin = this.startMargin + systemInsets.left;
        layoutParams.rightMargin = this.endMargin + systemInsets.right;
        return insets;
    }
}
