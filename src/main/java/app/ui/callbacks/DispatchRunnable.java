/*
 * Runnable that performs one of two deferred actions chosen by caseId. Case 0 starts a floating
 * action mode for an owner and records it. Every other value forwards a string and a session
 * context to the Firebase gauge manager.
 */
package app.ui.callbacks;

import android.view.ActionMode;

import app.perf.SessionContext;

import com.google.firebase.perf.session.gauges.GaugeManager;

public final class DispatchRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(Object target, int caseId, Object firstArg, Object secondArg) {
        this.caseId = caseId;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                ActionModeOwner this$0 = (ActionModeOwner) this.target;
                ActionModeCallback callback = (ActionModeCallback) this.firstArg;
                ActionModeOwner.Session session = (ActionModeOwner.Session) this.secondArg;
                // The callback is wrapped and a floating action mode is requested; storing the
                // result on the owner lets later invalidation callbacks reach it.
                ActionMode mode = this$0.activity.startActionMode(new NoQualifier(callback), ActionMode.TYPE_FLOATING);
                this$0.actionMode = mode;
                // A null mode means no action mode started, so the session is closed instead of
                // being left open.
                if (mode == null) {
                    session.close();
                }
                return;
            }
            default:
                GaugeManager.a((GaugeManager) this.target, (String) this.firstArg, (SessionContext) this.secondArg);
                return;
        }
    }
}
