/*
 * Runs one deferred task chosen by kind, after casting target to the type its branch expects; the
 * branches share no state. They cover a search-view call, moving accessibility focus, settling a
 * side sheet, stamping an ANR profiler time, calling i(2), writing an app-start profiling config
 * file, and flushing queued text-input commands. The config branch decides from the options
 * whether to create and serialize the file. The input branch folds a command queue into at most
 * one input restart and one keyboard change.
 */
package app.dispatch2;

import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.reflect.f0_2;

import com.google.android.material.search.SearchView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.A;

import io.sentry.android.core.anr.AnrProfilingIntegration;
import io.sentry.protocol.e0_2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import q80.k5;
import q80.r6_2;
import q80.s3_2;
import q80.s6_2;
import q80.t3_2;
import q80.w5_2;

import w3.g0_2;

public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SearchView) this.target).k();
                return;
            case 1:
                A fragment = (A) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View cardOff = fragment.C;
                Intrinsics.checkNotNull(cardOff);
                // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, so accessibility
                // services move their focus to this view.
                cardOff.performAccessibilityAction(64, null);
                return;
            case 2:
                SideSheetBehavior.c_2 sheetListener = (SideSheetBehavior.c_2) this.target;
                // b is cleared before the settle check, whichever path follows.
                sheetListener.b = false;
                SideSheetBehavior sheetBehavior = sheetListener.this$0;
                y5.c_2 helper = sheetBehavior.i;
                // If the helper's h() reports true, the listener runs again with state a.
                // Otherwise f applies state a, but only while the behavior's h equals 2.
                if (helper != null && helper.h()) {
                    sheetListener.a(sheetListener.a);
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.f(sheetListener.a);
                }
                return;
            case 3:
                AnrProfilingIntegration profiler = (AnrProfilingIntegration) this.target;
                profiler.getClass();
                // Uses uptime, which does not count deep sleep, rather than wall-clock time.
                profiler.e = SystemClock.uptimeMillis();
                return;
            case 4:
                n9.i_2 opMode = (n9.i_2) this.target;
                opMode.i(2);
                return;
            case 5: {
                w5_2 options = (w5_2) this.target;
                String path = options.getCacheDirPathWithoutDsn();
                // Without a cache path, nothing is read, created or logged.
                if (path != null) {
                    File configFile = new File(path, "app_start_profiling_config");
                    try {
                        bv.m_2.j(configFile);
                        // With neither app-start option on, the task ends here without logging.
                        if (!options.isEnableAppStartProfiling() && !options.isStartProfilerOnAppStart()) {
                            return;
                        }
                        // Writing needs either profiler-on-start or tracing. For example,
                        // app-start profiling on with both of those off falls through to the info
                        // log below.
                        if (options.isStartProfilerOnAppStart() || options.isTracingEnabled()) {
                            // If the file already exists, createNewFile returns false and the
                            // existing content is left as it is.
                            if (!configFile.createNewFile()) {
                                return;
                            }
                            r6_2 samplingDecision;
                            // With app-start profiling on, the traces sampler decides for an
                            // "app.launch" context seeded with a fresh random double. Otherwise a
                            // fixed FALSE decision is written.
                            if (options.isEnableAppStartProfiling()) {
                                s6_2 transactionContext = new s6_2("app.launch", e0_2.CUSTOM, "profile", null);
                                f0_2 samplingContext = new f0_2(transactionContext, Double.valueOf(io.sentry.util.m_2.a().nextDouble()));
                                samplingDecision = options.getInternalTracesSampler().a(samplingContext);
                            } else {
                                samplingDecision = new r6_2(Boolean.FALSE, null);
                            }
                            t3_2 appStartConfig = new t3_2(options, samplingDecision);
                            // The nested handlers close the writer and then the stream, attach any
                            // close failure as suppressed to the first error, and rethrow it to
                            // the catch below.
                            try {
                                FileOutputStream fileOutputStream = new FileOutputStream(configFile);
                                BufferedWriter bufferedWriter = null;
                                try {
                                    bufferedWriter = new BufferedWriter(
                                            new OutputStreamWriter(fileOutputStream, s3_2.e));
                                    options.getSerializer().a(bufferedWriter, appStartConfig);
                                    bufferedWriter.close();
                                    fileOutputStream.close();
                                    return;
                                } catch (Throwable writeError) {
                                    try {
                                        if (bufferedWriter != null) {
                                            try {
                                                bufferedWriter.close();
                                            } catch (Throwable closeError) {
                                                writeError.addSuppressed(closeError);
                                            }
                                        }
                                        throw writeError;
                                    } catch (Throwable streamError) {
                                        try {
                                            fileOutputStream.close();
                                        } catch (Throwable closeError) {
                                            streamError.addSuppressed(closeError);
                                        }
                                        throw streamError;
                                    }
                                }
                            } catch (Throwable ioError) {
                                options.getLogger().e(k5.ERROR, "Unable to create app start profiling config file. ", ioError);
                                return;
                            }
                        }
                        options.getLogger().d(k5.INFO, "Tracing is disabled and app start profiling will not start.");
                        return;
                    } catch (Throwable dirError) {
                        options.getLogger().e(k5.ERROR, "Unable to create app start profiling config file. ", dirError);
                    }
                }
                return;
            }
            default: {
                g0_2 adapter = (g0_2) this.target;
                w3.q_2 imeImpl = adapter.b;
                adapter.n = null;
                r1.c_2 queue = adapter.m;
                View view = adapter.a;
                // Another focused text editor owns input; drop the queued commands.
                if (!view.isFocused()) {
                    // The queue is dropped only when some other view holds focus and is a text
                    // editor. An unfocused adapter with no focused editor still processes its
                    // commands.
                    View focused = view.getRootView().findFocus();
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.g();
                        return;
                    }
                }
                // A null value means no command has touched that state yet.
                Ref.ObjectRef<Boolean> inputStartedState = new Ref.ObjectRef<>();
                Ref.ObjectRef<Boolean> requestedKeyboardState = new Ref.ObjectRef<>();
                Object[] items = queue.a;
                int size = queue.c;
                // The queue is folded in order. For example, [StartInput, HideKeyboard] gives
                // started = true and keyboard = false, while [StopInput, ShowKeyboard] ignores the
                // show and leaves keyboard = false.
                for (int index = 0; index < size; index++) {
                    Object item = items[index];
                    g0_2.a_2 cmd = (g0_2.a_2) item;
                    switch (cmd) {
                        case StartInput:
                            inputStartedState.element = true;
                            requestedKeyboardState.element = true;
                            break;
                        case StopInput:
                            inputStartedState.element = false;
                            requestedKeyboardState.element = false;
                            break;
                        case ShowKeyboard:
                        case HideKeyboard:
                            // A show or hide takes effect unless the latest start or stop was a
                            // stop, and it also takes effect when no start or stop has appeared
                            // yet.
                            if (!Intrinsics.areEqual(inputStartedState.element, false)) {
                                requestedKeyboardState.element = item == g0_2.a_2.ShowKeyboard;
                            }
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                }
                // The queue is emptied before the input method is touched.
                queue.g();
                // When input started, the restart comes before the keyboard change. When it
                // stopped, the restart below runs after the change instead.
                if (Intrinsics.areEqual(inputStartedState.element, true)) {
                    ((InputMethodManager) ((Lazy) imeImpl.b).getValue()).restartInput(imeImpl.a);
                }
                Boolean requestedKeyboard = requestedKeyboardState.element;
                // A null value means no command asked for a keyboard state, so the keyboard is
                // left alone.
                if (requestedKeyboard != null) {
                    boolean show = requestedKeyboard.booleanValue();
                    if (show ? true : false) {
                        imeImpl.c.a.b();
                    } else {
                        imeImpl.c.a.a();
                    }
                }
                if (Intrinsics.areEqual(inputStartedState.element, false)) {
                    ((InputMethodManager) ((Lazy) imeImpl.b).getValue()).restartInput(imeImpl.a);
                }
                return;
            }
        }
    }
}
