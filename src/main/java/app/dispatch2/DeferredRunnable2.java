/*
 * Runs one deferred action chosen by kind, after casting target to the type that action expects.
 * The actions are a search-view update, a listener callback, a back-dispatcher call for a survey
 * fragment's activity, a Compose content-capture pass, showing the soft keyboard, or building and
 * sending an app-start trace with its lifecycle subtraces. The content-capture pass works only
 * when the helper reports a change, and it wraps its steps in nested trace sections. No branch
 * checks the cast, so kind must match the target's type.
 */
package app.dispatch2;

import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.platform.AndroidComposeView;

import app.events.e0_2;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class DeferredRunnable2 implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * The playback manager is not stored, and only the listener is kept, under kind 1.
     */
    public DeferredRunnable2(b8.m_2.c_2 playbackManager, e0_2 listener) {
        this(listener, 1);
    }

    public DeferredRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.google.android.material.search.e_2) this.target).l();
                break;
            case 1:
                ((e0_2) this.target).b();
                break;
            case 2:
                SurveyFragment surveyFragment = (SurveyFragment) this.target;
                SurveyFragment.Companion companion = SurveyFragment.Companion;
                ComponentActivity activity = surveyFragment.getActivity();
                // The call is skipped when the fragment has no activity, for example once it is
                // detached.
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.c();
                    }
                }
                break;
            case 3: {
                i2.a_2 composeViewHelper = (i2.a_2) this.target;
                // When e() returns false, the whole branch is skipped and no trace section is
                // opened.
                boolean snapshotChanged = composeViewHelper.e();
                AndroidComposeView androidView = composeViewHelper.a;
                if (snapshotChanged) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        androidView.a(true);
                        c0.m_2 bufferedChanges = composeViewHelper.w;
                        int[] keys = bufferedChanges.b;
                        long[] bitSets = bufferedChanges.a;
                        // The final long is left out of the walk, so only groups 0 to length - 2
                        // are scanned.
                        int endIndex = bitSets.length - 2;
                        // Walk the occupied slots of the packed set and report keys that are no longer present.
                        if (endIndex >= 0) {
                            int iterIndex = 0;
                            while (true) {
                                long bits = bitSets[iterIndex];
                                // A byte sets its top bit in this mask only when its own top bit
                                // is set and its lowest bit is clear. A group whose bytes are all
                                // 0x80 gives the full mask and is skipped, while any byte below
                                // 128, such as 0x05, makes the group scanned.
                                if ((((~bits) << 7) & bits & 0x8080808080808080L) != 0x8080808080808080L) {
                                    // Below endIndex, iterIndex - endIndex is negative, so its
                                    // complement is non-negative, the shift gives 0 and the limit
                                    // is 8. At iterIndex == endIndex the complement of 0 is -1,
                                    // the shift gives 1 and the limit is 7.
                                    int loopLimit = 8 - ((~(iterIndex - endIndex)) >>> 31);
                                    for (int bitIdx = 0; bitIdx < loopLimit; bitIdx++) {
                                        // A tag byte under 128 marks slot iterIndex * 8 + bitIdx
                                        // as filled. For example, group 2, byte 3 reads keys[19].
                                        if ((0xff & bits) < 128L) {
                                            int keyIdx = (iterIndex << 3) + bitIdx;
                                            int nodeKey = keys[keyIdx];
                                            if (!composeViewHelper.d().a(nodeKey)) {
                                                composeViewHelper.d_4.add(new i2.d_2(nodeKey, composeViewHelper.v, i2.e_2.VIEW_DISAPPEAR, null));
                                                // Each disappearing key both adds an event to d_4
                                                // and sends a signal through h.
                                                composeViewHelper.h.c(Unit.INSTANCE);
                                            }
                                        }
                                        // Moves the next slot's tag into the low byte.
                                        bits >>= 8;
                                    }
                                    // Only the last group has a limit other than 8, so the walk
                                    // ends after that group is scanned.
                                    if (loopLimit != 8) break;
                                }
                                if (iterIndex == endIndex) break;
                                iterIndex++;
                            }
                        }
                        // Appear events are sent only after the disappear events above, inside
                        // their own nested trace section.
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            composeViewHelper.g(androidView.getSemanticsOwner().a(), composeViewHelper.x);
                            Unit done = Unit.INSTANCE;
                        } finally {
                            Trace.endSection();
                        }
                        composeViewHelper.b(composeViewHelper.d());
                        composeViewHelper.j();
                        // y is cleared last, after the disappear and appear events and the j()
                        // call.
                        composeViewHelper.y = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                break;
            }
            case 4: {
                View view = (View) this.target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the keyboard without
                // forcing it.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                break;
            }
            default:
                // Each builder gets its start from one timer's a and its span from that timer's
                // b(end). The root runs from a() to x, and the subtraces chain a() to i, i to w,
                // and w to x.
                AppStartTrace trace = (AppStartTrace) this.target;
                Timer frameTime = AppStartTrace.Y;
                gl.m_2.b_2 firebaseTrace = gl.m_2.A();
                firebaseTrace.s(fl.b_2.APP_START_TRACE_NAME.toString());
                firebaseTrace.q(trace.a().a);
                firebaseTrace.r(trace.a().b(trace.x));
                // A capacity of 3 fits the onCreate subtrace plus the optional onStart and
                // onResume ones.
                ArrayList subtraces = new ArrayList(3);
                gl.m_2.b_2 createTrace = gl.m_2.A();
                createTrace.s(fl.b_2.ON_CREATE_TRACE_NAME.toString());
                createTrace.q(trace.a().a);
                createTrace.r(trace.a().b(trace.i));
                subtraces.add(createTrace.build());
                Timer startTimer = trace.w;
                // Without w, only the onCreate subtrace is added, because both the onStart and
                // onResume spans need w as an endpoint.
                if (startTimer != null) {
                    gl.m_2.b_2 startBuilder = gl.m_2.A();
                    startBuilder.s(fl.b_2.ON_START_TRACE_NAME.toString());
                    startBuilder.q(trace.i.a);
                    startBuilder.r(trace.i.b(trace.w));
                    subtraces.add(startBuilder.build());
                    gl.m_2.b_2 resumeBuilder = gl.m_2.A();
                    resumeBuilder.s(fl.b_2.ON_RESUME_TRACE_NAME.toString());
                    resumeBuilder.q(trace.w.a);
                    resumeBuilder.r(trace.w.b(trace.x));
                    subtraces.add(resumeBuilder.build());
                }
                firebaseTrace.i(subtraces);
                firebaseTrace.j(trace.H.a());
                // The finished trace is sent once, together with the FOREGROUND_BACKGROUND value.
                trace.b.c(firebaseTrace.build(), gl.d_2.FOREGROUND_BACKGROUND);
                break;
        }
    }
}
