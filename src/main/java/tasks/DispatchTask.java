package tasks;

import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import com.dranotix.foundation.unified.UnifiedWebViewUtil;

import app.util3.OutputCallback;

import java.util.List;

import work.WorkController;

import workspec.WorkSpecHandler;

/**
 * {@link Runnable} that dispatches to one of several actions. The meaning of the target and the
 * argument is determined by the task kind.
 */
public final class DispatchTask implements Runnable {

    /**
     * kind selects the branch in run. 0 and 1 are fixed actions, and every other value, negative
     * included, treats target as an OutputCallback.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchTask(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: UnifiedWebViewUtil.runOpenPanelJs((WebView)target, (String)argument); break;

            // The list cast is unchecked, so a non-String element is only caught when the loop
            // reads it, which then throws ClassCastException.
            case 1: for (String id : (List<String>) ((WorkDatabase) target).j().o()) { WorkSpecHandler.handle((WorkController) argument, id); } break;

            default: ((OutputCallback) target).accept(argument); break;

        } // end switch
    } // end run method
}
