/*
 * Callable whose action is chosen by an integer type. Type 0 fetches the "firebase" instance from
 * a component. Type 1 claims a work item and reports whether it did. Any other type returns the
 * result of a lazy evaluator.
 */
package remoteconfig;

import execution.WorkerRunner;

import java.util.concurrent.Callable;

import monitoring.LazyEvaluator;

import work.WorkInfo;

import workdao.WorkSpecDao;

public final class BackgroundCallable implements Callable {
    /**
     * Only 0 and 1 have their own branches; every other value takes the evaluator branch.
     */
    public final int type;
    public final Object target;

    public BackgroundCallable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ((RemoteConfigComponent) obj).get("firebase");
            case 1:
                WorkerRunner workerRunner = (WorkerRunner) obj;
                WorkSpecDao workSpecDao = workerRunner.workSpecDao;
                String workSpecId = workerRunner.workSpecId;
                boolean z;
                // Only work that is still enqueued is moved to the running state.
                if (workSpecDao.getState(workSpecId) == WorkInfo.State.ENQUEUED) {
                    // State, run-attempt count and stop reason (-256) are all written only on this
                    // branch. The returned flag is TRUE exactly when the work was still enqueued
                    // when its state was read.
                    workSpecDao.setState(WorkInfo.State.RUNNING, workSpecId);
                    workSpecDao.incrementRunAttemptCount(workSpecId);
                    workSpecDao.setStopReason(-256, workSpecId);
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            default:
                return ((LazyEvaluator.Evaluator) obj).evaluate();
        }
    }
}
