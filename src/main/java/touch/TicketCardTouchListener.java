/*
 * Touch listener that defers entirely to ConstraintWithBackground.d, returning its result as
 * whether the event was consumed.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.dranotix.tickets.customui.ConstraintWithBackground;

public final class TicketCardTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ConstraintWithBackground.d(view, motionEvent);
    }
}
