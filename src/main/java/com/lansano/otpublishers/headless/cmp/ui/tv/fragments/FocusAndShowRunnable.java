/*
 * A runnable that does one of three jobs chosen by kind, casting target to the type that job
 * needs. It moves focus to a row of a PcListFragment's list, makes a ContentLoadingProgressBar
 * visible, or adds a one-time entry to a Firebase Performance AppStartTrace. If kind and target
 * don't match, run throws ClassCastException.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import gl.m_2;
import kotlin.jvm.internal.Intrinsics;

public final class FocusAndShowRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in run. 0 and 1 are the explicit cases, and any other value takes
     * the AppStartTrace branch.
     */
    public FocusAndShowRunnable(Object obj, int i11) {
        this.kind = i11;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i11 = this.kind;
        Object obj = this.target;
        // 0: focus a list item, 1: show a progress bar, otherwise: record the pre-draw start-up metric once
        switch (i11) {
            case 0:
                PcListFragment pcListFragment = (PcListFragment) obj;
                Intrinsics.checkNotNullParameter(pcListFragment, "this$0");
                RecyclerView recyclerView = pcListFragment.recyclerView;
                Intrinsics.b(recyclerView);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                Intrinsics.b(layoutManager);
                // focusedIndex is passed to layoutManager.q. A null result skips the focus step
                // without error.
                View view = layoutManager.q(pcListFragment.focusedIndex);
                if (view != null) {
                    view.requestFocus();
                    // Event 8 is TYPE_VIEW_FOCUSED, so accessibility services are told about the
                    // focus move.
                    view.sendAccessibilityEvent(8);
                }
                return;
            case 1:
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) obj;
                int ignored = ContentLoadingProgressBar.c;
                System.currentTimeMillis();
                // 0 is View.VISIBLE.
                progressBar.setVisibility(0);
                return;
            default:
                AppStartTrace appStartTrace = (AppStartTrace) obj;
                m_2.b_2 traceBuilder = appStartTrace.d;
                // B is given a new Timer before the entry is built, so later runs find it non-null
                // and skip. The entry is therefore added at most once per AppStartTrace.
                if (appStartTrace.B == null) {
                    appStartTrace.B = new Timer();
                    m_2.b_2 builder = m_2.A();
                    builder.s("_experiment_preDrawFoQ");
                    builder.q(appStartTrace.b().a);
                    builder.r(appStartTrace.b().b(appStartTrace.B));
                    traceBuilder.k(builder.build());
                    appStartTrace.d(traceBuilder);
                }
                return;
        }
    }
}
