/*
 * Runs one of several cleanup or UI actions, chosen by kind, on a target whose type that kind's
 * branch casts to. The two-argument typed constructor fixes kind 1 and keeps only the listener.
 * Both fields are final, so each run repeats the same action.
 */
package app.dispatch2;

import android.view.Surface;
import android.widget.EditText;

import android.graphics.SurfaceTexture;

import androidx.activity.ComponentActivity;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.DefaultTimeBar;

import app.events.e0_2;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class TaskRunnable implements Runnable {
    public final int kind;

    public final Object target;

    /**
     * The owner argument is not stored, and only the listener is kept as the target.
     */
    public TaskRunnable(final b8.m_2.c_2 owner, final e0_2 listener) {
        this.kind = 1;
        this.target = listener;
    }

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object o = this.target;
        switch (kind) {
            // Any kind outside 0 to 5 lands here, so target must be an ObjectRef. Its element is
            // invoked only when set.
            default: {
                final ObjectRef ref = (ObjectRef) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ref, "$seekCancelLambda");
                final kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) ref.element;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            case 5: {
                final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) o;
                final int unusedValue = DefaultTimeBar.z0;
                defaultTimeBar.f(false);
                return;
            }
            case 4: {
                ((io.sentry.android.core.performance.d_2) o).f();
                return;
            }
            case 3: {
                ComponentActivity.h(((ComponentActivity)o));
                return;
            }
            case 2: {
                final SphericalGLSurfaceView sphericalGLSurfaceView = (SphericalGLSurfaceView) o;
                // The listeners in a are notified only if a surface exists, and this happens
                // before the texture and surface are released.
                final Surface surface = sphericalGLSurfaceView.h;
                if (surface != null) {
                    for (final SphericalGLSurfaceView.b_2 listener : sphericalGLSurfaceView.a) {
                        listener.m();
                    }
                }
                final SurfaceTexture surfaceTexture = sphericalGLSurfaceView.g;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields means a later run finds no surface, notifies no listeners
                // and releases nothing again.
                sphericalGLSurfaceView.g = null;
                sphericalGLSurfaceView.h = null;
                return;
            }
            case 1: {
                ((e0_2) o).c();
                return;
            }
            case 0: {
                ((EditText) o).requestFocus();
            }
        }
    }
}
