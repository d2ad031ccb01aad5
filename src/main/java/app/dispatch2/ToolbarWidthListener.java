/*
 * When fillWidth was set at construction, sets the toolbar's width to fill its parent each time
 * callback a fires. Otherwise it does nothing.
 */
package app.dispatch2;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWidthListener implements i6.d_2.k_2 {
    public final boolean fillWidth;

    public final Toolbar toolbar;

    /**
     * The helper argument is ignored, and only the flag and toolbar are kept.
     */
    public ToolbarWidthListener(final com.google.android.material.search.e_2.b_2 helper, final boolean fillWidth, final Toolbar toolbar) {
        this.fillWidth = fillWidth;
        this.toolbar = toolbar;
    }

    @Override
    public final void a(final i6.d_2 animation, final boolean b, final float n) {
        if (this.fillWidth) {
            final ViewGroup.LayoutParams layoutParams = this.toolbar.getLayoutParams();
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT, and the params are set again so the new
            // width takes effect.
            layoutParams.width = -1;
            this.toolbar.setLayoutParams(layoutParams);
        }
    }
}
