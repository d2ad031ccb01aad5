/*
 * Runnable whose kind chooses one of five jobs and how target and argument are cast. Kind 0 passes
 * a WebView and a string to runLoginStatusJs, and 1 runs a Callable into a future. Kind 2 shuts a
 * client down using the hub's timeout, and 3 hands each id from the work database to
 * WorkSpecHandler. Any other value attaches a snackbar to a view group.
 */
package tasks;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import callables.CallableFuture$Runner;

import com.dranotix.foundation.unified.UnifiedWebViewUtil;
import com.dranotix.tickets.customui.TmxSnackbar;

import futures.ResultFuture;

import java.util.List;
import java.util.concurrent.Callable;

import monitoring.MonitoringClient;
import monitoring.MonitoringHub;

import work.WorkController;

import workspec.WorkSpecHandler;

/**
 * {@link Runnable} that dispatches to one of several actions. The meaning of the two values is
 * determined by the task kind.
 */
public final class MultiDispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public MultiDispatchTask(final int kind, final Object val0, final Object val1) {
        this.kind = kind;
        this.target = val0;
        this.argument = val1;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: UnifiedWebViewUtil.runLoginStatusJs((WebView) target, (String) argument);
                    break;

            // Completes the owning future with the callable's result or its failure.
            case 1: {
                    Callable callable = (Callable) target;
                    ResultFuture setFuture = ((CallableFuture$Runner) argument).this$0;
                    try {
                            // Only Exception is caught, so an Error thrown by call escapes run and
                            // leaves the future unset.
                            setFuture.set(callable.call());
                    } catch (Exception e) {
                            setFuture.setException(e);
                    }
                    break;
            }

            case 2: {
                    // The timeout is read from the hub's options when the task runs, not when it
                    // is constructed.
                    final MonitoringHub hub = (MonitoringHub) target;
                    ((MonitoringClient) argument).shutdown(hub.getOptions().getShutdownTimeoutMillis());
                    break;
            }

            // Ids are handled one at a time in list order; an empty list does nothing.
            case 3: for (String id : (List<String>) ((WorkDatabase) target).j().q()) { WorkSpecHandler.handle((WorkController) argument, id); } break;

            default: TmxSnackbar.attachToGroup((ViewGroup) target, (TmxSnackbar) argument); break;

        } // end switch
    } // end MultiDispatchTask run method
}
