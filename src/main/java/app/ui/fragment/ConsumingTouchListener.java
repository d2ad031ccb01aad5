/*
 * Returns true for every touch event, marking each one as handled, so the view's own onTouchEvent
 * never runs for it.
 */
package app.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
