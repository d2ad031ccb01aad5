/*
 * Routes a click to one handler chosen by the kind given at construction, casting the stored
 * target to the type that handler needs: 0 for a MaterialButtonGroup, 1 for a
 * SentryUserFeedbackButton, 2 for a PlayerControlView adapter row, and any other kind passes the
 * target as a Function0, with the view, to TmxSingleTicketVariantView.c0.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.PlayerControlView;

import com.google.android.material.button.MaterialButtonGroup;
import com.dranotix.tickets.event_tickets.TmxSingleTicketVariantView;

import app.functions.Function0;

import io.sentry.android.core.SentryUserFeedbackButton;
import io.sentry.android.core.j1_2;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MaterialButtonGroup group = (MaterialButtonGroup) target;
                Object o = MaterialButtonGroup.M;
                group.l();
                androidx.appcompat.view.menu.MenuPopupHelper helper = group.z.c;
                // Only when b() returns false is d(0, 0, false, false) called, and that path needs
                // f set; with f null the click fails with IllegalStateException.
                if (!helper.b()) {
                    if (helper.f == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    helper.d(0, 0, false, false);
                    return;
                }
                return;
            case 1:
                SentryUserFeedbackButton button = (SentryUserFeedbackButton) target;
                int unusedValue = SentryUserFeedbackButton.b;
                Context context = button.getContext();
                new j1_2(context).show();
                // The j1_2 built from the button's context is shown first, then the same click
                // reaches the listener in a, if one is set.
                View.OnClickListener listener = button.a;
                if (listener != null) {
                    listener.onClick(view);
                    return;
                }
                return;
            case 2:
                PlayerControlView.f_2 holder = (PlayerControlView.f_2) target;
                PlayerControlView playerView = holder.this$0;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                View anchor = playerView.j0;
                // Position 0 passes g and position 1 passes i to d together with j0; any other
                // position, including RecyclerView.NO_POSITION (-1) for a row that is no longer
                // bound, calls w.dismiss().
                if (bindingAdapterPosition == 0) {
                    PlayerControlView.d_2 mainPanel = playerView.g;
                    anchor.getClass();
                    playerView.d(mainPanel, anchor);
                    return;
                } else if (bindingAdapterPosition == 1) {
                    PlayerControlView.a_2 subPanel = playerView.i;
                    anchor.getClass();
                    playerView.d(subPanel, anchor);
                    return;
                } else {
                    playerView.w.dismiss();
                    return;
                }
            default:
                TmxSingleTicketVariantView.c0((Function0) target, view);
                return;
        }
    }
}
