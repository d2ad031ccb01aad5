/*
 * Runs one of five unrelated jobs on a target object, chosen by an integer selector and with the
 * target cast to the type that job expects. Selector 0 reports an event through the collector and
 * then calls d() on its f field. Selector 1 hands old directory entries to m_2.j. Selector 2 syncs
 * a stored proxy retention flag and may then call e(). Selector 3 requests a new layout on a View,
 * and every other value records app-start subtraces once. The caller must pair each selector with
 * a target of the matching type, or the cast throws ClassCastException.
 */
package media.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import app.ui.m_2;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import media.player.f_2;

import q80.s3_2;

import com.google.android.gms.tasks.Tasks;
import sg.y_2;

import sk.p_2;
import sk.v_2;
import sk.w_2;
import sk.x_2;

import wf.n_2;
import wf.r_2;

public final class BackgroundTask implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 3 each have their own case, and every other value
     * falls through to the app-start trace branch.
     */
    public final /* synthetic */ int classId;
    /**
     * The object the chosen branch works on. Its runtime type must match the cast in that branch.
     */
    public final /* synthetic */ Object target;

    public /* synthetic */ BackgroundTask(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                f_2 collector = (f_2) this.target;
                PlaybackEventListener.EventTime eventTime = collector.i0();
                // Event code 1028 goes to n0 together with the event time, and the helper object
                // is built from that same EventTime.
                collector.n0(eventTime, 1028, new com.lansano.otpublishers.headless.Internal.Helper.c_2(eventTime));
                collector.f.d();
                return;
            case 1:
                File file = (File) this.target;
                // listFiles returns null when the path is not a readable directory, and the loop
                // is then skipped.
                File[] files = file.listFiles();
                if (files != null) {
                    int length = files.length;
                    for (int i = 0; i < length; i++) {
                        File file2 = files[i];
                        // An entry qualifies when its last-modified time is older than s3_2.f
                        // minus five minutes (300000 ms). For example, with s3_2.f = 1000000,
                        // entries modified before 700000 go to m_2.j.
                        if (file2.lastModified() < s3_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            m_2.j(file2);
                        }
                    }
                }
                return;
            case 2:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.c;
                v_2.a(context);
                p_2 rpc = firebaseMessaging.d;
                boolean retainProxy = firebaseMessaging.f();
                // The retention sync runs only on Android Q or newer. Older versions go straight
                // to the f() check below.
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = x_2.a(context);
                    // A request is made only when no value is stored yet or the stored value
                    // differs from the current f() result, so repeat runs with an unchanged flag
                    // send nothing.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxy) {
                        wf.a_2 client = rpc.c;
                        y_2 task;
                        // The request is sent only when c.a() reports at least 241100000.
                        // Otherwise the task is created already failed with IOException
                        // SERVICE_NOT_AVAILABLE.
                        if (client.c.a() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", retainProxy);
                            r_2 messenger = r_2.a(client.b);
                            int requestId;
                            // The counter d is read and incremented under the messenger's lock, so
                            // concurrent callers get distinct request ids.
                            synchronized (messenger) {
                                requestId = messenger.d++;
                            }
                            task = messenger.b(new n_2(requestId, 4, bundle));
                        } else {
                            task = Tasks.d(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        task.e(new z9.f_2(), new w_2(context, retainProxy));
                    }
                }
                // f() is called again instead of reusing retainProxy, so this check sees the
                // flag's value at this moment.
                if (firebaseMessaging.f()) {
                    firebaseMessaging.e();
                }
                return;
            case 3:
                int i2 = BottomAppBar.b1;
                ((View) this.target).requestLayout();
                return;
            default:
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                gl.m_2.b_2 traceBuilder = appStartTrace.d;
                // A null C means the subtraces have not been recorded yet. Setting C first makes
                // every later run return without adding them again.
                if (appStartTrace.C == null) {
                    appStartTrace.C = new Timer();
                    gl.m_2.b_2 subtrace = gl.m_2.A();
                    subtrace.s("_experiment_onDrawFoQ");
                    // Each subtrace starts at b().a, and its duration comes from b().b(...)
                    // measured to the given end timer.
                    subtrace.q(appStartTrace.b().a);
                    subtrace.r(appStartTrace.b().b(appStartTrace.C));
                    traceBuilder.k(subtrace.build());
                    // The class-load subtrace is added only when g is set, and its end comes from
                    // a() rather than from C.
                    if (appStartTrace.g != null) {
                        gl.m_2.b_2 subtrace2 = gl.m_2.A();
                        subtrace2.s("_experiment_procStart_to_classLoad");
                        subtrace2.q(appStartTrace.b().a);
                        subtrace2.r(appStartTrace.b().b(appStartTrace.a()));
                        traceBuilder.k(subtrace2.build());
                    }
                    // The X flag is stored as the string "true" or "false".
                    String str = appStartTrace.X ? "true" : "false";
                    traceBuilder.o(str);
                    traceBuilder.n(appStartTrace.M, "onDrawCount");
                    traceBuilder.j(appStartTrace.H.a());
                    appStartTrace.d(traceBuilder);
                    return;
                }
                return;
        }
    }
}
