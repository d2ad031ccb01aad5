/*
 * Runs the stored FragmentActionLambda when run() is called, but only if enabled was true at
 * construction; otherwise run() does nothing.
 */
package app.lambda2;

public final class ConditionalRunnable implements Runnable {

    public final boolean enabled;
    public final FragmentActionLambda action;

    public ConditionalRunnable(boolean enabled, FragmentActionLambda action) {
        this.enabled = enabled;
        this.action = action;
    }

    @Override
    public final void run() {
        if (enabled) {
            action.invoke();
        }
    }
}
