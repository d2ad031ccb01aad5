/*
 * Runs a stored Kotlin Function0 when posted as a Runnable; kind is kept, but both switch branches
 * call the action the same way and drop its return value.
 */
package app.ui.callbacks;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }
}
