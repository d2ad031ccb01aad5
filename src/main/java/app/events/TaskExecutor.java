/*
 * Executor that hands each runnable to the post method of its target: a MessageHandler for kind 0,
 * and an Android Handler for any other kind, where the work then runs on that handler's thread.
 */
package app.events;

import android.os.Handler;

import common.MessageHandler;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {

    public final int kind;
    public final Object target;

    public TaskExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0 -> ((MessageHandler) target).post(runnable);
            default -> ((Handler) target).post(runnable);
        }
    }
}
