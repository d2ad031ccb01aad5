/*
 * Runs one of several unrelated actions on a target object, chosen by the kind given at
 * construction. Each branch casts the target to its own type, so the kind and target passed in
 * must match. Kinds 0 to 7 have their own branches, and every other value falls into the default
 * branch. Both fields are final and set only in the constructor, so one instance repeats the same
 * action each time it runs.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.app.FrameMetricsAggregator;
import androidx.media3.ui.PlayerControlView;

import app.lifecycle.q_2;

import com.google.android.material.search.SearchView;
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.U;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public ActionRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        // Each branch returns right after its action, and case 0 is last, so no branch falls
        // through into another.
        switch (kind) {
            default: {
                final tj.o.a_2 keys = (tj.o.a_2) target;
                final AtomicReference<Runnable> pending = keys.b;
                // The map stays null unless a marked snapshot is taken, and in that case nothing
                // is handed on below.
                Map map = null;
                // The pending slot is cleared before the snapshot is taken.
                pending.set(null);
                synchronized (keys) {
                    // The snapshot is taken only while the mark is set. The mark is then cleared
                    // under the same lock, so a second run with no new mark hands on nothing.
                    if (keys.a.isMarked()) {
                        final tj.e_2 reference = keys.a.getReference();
                        synchronized (reference) {
                            // The copy is made while holding the reference's own lock, and it is
                            // wrapped as unmodifiable. Later changes to reference.a do not alter
                            // what is passed on.
                            map = Collections.unmodifiableMap(new HashMap<>(reference.a));
                        }
                        final AtomicMarkableReference<tj.e_2> marked = keys.a;
                        marked.set(marked.getReference(), false);
                    }
                }
                // The call out to outer.a.h happens after both locks are released, using only the
                // snapshot.
                if (map != null) {
                    final tj.o outer = keys.this$0;
                    outer.a.h(outer.c, map, keys.c);
                }
                return;
            }
            case 7: {
                final s7.f_2 callback = (s7.f_2) target;
                // The counter l is decremented only while m is false. For example, l=1 becomes 0
                // and callback.a() runs, while l=0 becomes -1 and an IllegalStateException is
                // stored in n instead.
                synchronized (callback.a) {
                    if (!callback.m) {
                        final long count = callback.l -= 1L;
                        if (count <= 0L) {
                            if (count < 0L) {
                                final IllegalStateException exception = new IllegalStateException();
                                // This lock is already held by the enclosing block, and Java
                                // monitors are reentrant, so it does not block.
                                synchronized (callback.a) {
                                    callback.n = exception;
                                }
                            } else {
                                callback.a();
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                final PlayerControlView controlView = (PlayerControlView) target;
                final float[] unusedValue = PlayerControlView.g1;
                controlView.o();
                return;
            }
            case 5: {
                final RegistrationFragment fragment = (RegistrationFragment) target;
                final RegistrationFragment.Companion companion = RegistrationFragment.Companion;
                // The fragment's back callback is disabled before c() is called on the activity's
                // dispatcher. When no activity is attached, only the disable happens.
                fragment.backPressedCallback.setEnabled(false);
                final ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    final q_2 onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                    }
                }
                return;
            }
            case 4: {
                final FrameMetricsAggregator.a_2 impl = ((io.sentry.android.core.c_2) target).a.a().a;
                final ArrayList<WeakReference<Activity>> activities = impl.c;
                // The list is walked from its end, so removing index n does not shift any entry
                // still to be visited.
                int n = activities.size() - 1;
                while (n >= 0) {
                    final Reference<Activity> reference = activities.get(n);
                    final Activity activity2 = reference.get();
                    // Only entries whose activity is still reachable get their frame-metrics
                    // listener removed and are dropped from the list. Cleared entries stay in the
                    // list.
                    if (reference.get() != null) {
                        activity2.getWindow().removeOnFrameMetricsAvailableListener(impl.d);
                        activities.remove(n);
                    }
                    --n;
                }
                return;
            }
            case 3: {
                final com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m_2 fragment = (com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m_2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.V0 = false;
                return;
            }
            case 2: {
                final View view = (View) target;
                view.requestFocus();
                // Event types 8 and 32768 are View focused and accessibility focused.
                view.sendAccessibilityEvent(8);
                view.sendAccessibilityEvent(32768);
                return;
            }
            case 1: {
                final U u = (U) target;
                // The layout manager's q(o0) may return null, in which case nothing gets focus.
                final View itemView = u.c.getLayoutManager().q(u.o0);
                if (itemView != null) {
                    itemView.requestFocus();
                    itemView.sendAccessibilityEvent(8);
                }
                return;
            }
            case 0: {
                ((SearchView) target).i();
            }
        }
    }

}
