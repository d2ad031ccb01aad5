/*
 * Runs one of several deferred tasks chosen by the kind given at construction, casting the stored
 * target to the type that task needs. Kind 0 calls MaterialButton.a, 1 starts an AnimatorSet for a
 * search component's content view, 2 wires D-pad focus for a TV banner fragment, 3 reports the
 * current network type to a listener, 4 clears a breadcrumb queue, 5 cancels a handle, 6 completes
 * fragment transition effects, and any other kind hides a view. Both fields are final, so one
 * instance always runs the same task.
 */
package app.actions;

import app.compat.ContextUtils;

import android.animation.AnimatorSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.allevan.nbaallstar.R;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.r0_2;

import app.util3.NetworkTypeTracker;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

import app.coroutines.Cancellable;

import app.logging.LogLevel;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch in run; any value other than 0–6 treats target as a View and hides it.
     */
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MaterialButton.a((MaterialButton) target);
                return;
            case 1:
                com.google.android.material.search.e_2 bar = (com.google.android.material.search.e_2) target;
                View contentView = bar.d;
                // Shifting the view down by its own height puts it one full height below its
                // laid-out position before the set from j(true) starts, e.g. a 600 px tall view
                // starts at translationY 600.
                contentView.setTranslationY(contentView.getHeight());
                AnimatorSet set = bar.j(true);
                set.addListener(new com.google.android.material.search.c_2(bar, set));
                set.start();
                // The c_2 listener is attached before start() so it sees the whole run, and the
                // started set is then stored in p.
                bar.p = set;
                return;
            case 2:
                // Sets up D-pad focus navigation between the banner's text and buttons
                boolean overflow;
                com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2 fragment = (com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2) target;
                float fontScale = fragment.getResources().getConfiguration().fontScale;
                // Overflow means the seven measured heights, scaled by fontScale, exceed the
                // height of j0; e.g. heights summing to 900 with fontScale 1.3 give 1170, which
                // overflows a 1000 px j0 but not a 1200 px one. The result is kept in k0 for the
                // later checks.
                if (((double) fragment.b.getMeasuredHeight() + fragment.a.getMeasuredHeight() + fragment.z.getMeasuredHeight()
                        + fragment.y.getMeasuredHeight() + fragment.H.getMeasuredHeight() + fragment.L.getMeasuredHeight()
                        + fragment.C.getMeasuredHeight()) * fontScale > fragment.j0.getHeight()) {
                    overflow = true;
                } else {
                    overflow = false;
                }
                fragment.k0 = overflow;
                boolean hasButtonFocus;
                // hasButtonFocus is true when the content overflows or its text contains "href",
                // and otherwise only when ContextUtils.lookup returns non-null for the activity.
                if (!overflow && !fragment.g.f.e.e.contains("href")) {
                    ContextUtils utils = fragment.r0;
                    FragmentActivity activity = fragment.f;
                    // lookup is static, so getClass() on r0 only makes a null r0 throw
                    // NullPointerException; each later block repeats this check and calls lookup
                    // again.
                    utils.getClass();
                    if (ContextUtils.lookup(activity) == null) {
                        hasButtonFocus = false;
                    } else {
                        hasButtonFocus = true;
                    }
                } else {
                    hasButtonFocus = true;
                }
                ContextUtils utils = fragment.r0;
                FragmentActivity activity = fragment.f;
                utils.getClass();
                // Without a lookup result, left focus from X and A goes to
                // banner_accessibility_out_of_button when there is overflow or an href, and stays
                // on each view itself otherwise.
                if (ContextUtils.lookup(activity) == null && (fragment.k0 || fragment.g.f.e.e.contains("href"))) {
                    fragment.X.setNextFocusLeftId(R.id.banner_accessibility_out_of_button);
                    fragment.A.setNextFocusLeftId(R.id.banner_accessibility_out_of_button);
                }
                ContextUtils utils1 = fragment.r0;
                FragmentActivity activity1 = fragment.f;
                utils1.getClass();
                if (ContextUtils.lookup(activity1) == null && !fragment.k0 && !fragment.g.f.e.e.contains("href")) {
                    View view = fragment.X;
                    view.setNextFocusLeftId(view.getId());
                    View view1 = fragment.A;
                    view1.setNextFocusLeftId(view1.getId());
                }
                ContextUtils utils2 = fragment.r0;
                FragmentActivity activity2 = fragment.f;
                utils2.getClass();
                // With a lookup result, X and A send left focus to banner_title_tv and keep up
                // focus on themselves.
                if (ContextUtils.lookup(activity2) != null) {
                    fragment.X.setNextFocusLeftId(R.id.banner_title_tv);
                    fragment.A.setNextFocusLeftId(R.id.banner_title_tv);
                    View view = fragment.X;
                    view.setNextFocusUpId(view.getId());
                    View view1 = fragment.A;
                    view1.setNextFocusUpId(view1.getId());
                }
                ContextUtils utils3 = fragment.r0;
                FragmentActivity activity3 = fragment.f;
                utils3.getClass();
                // When G() also holds, g0 keeps right focus on itself and, if hasButtonFocus
                // holds, sends left focus to banner_accessibility_out_of_button.
                if (ContextUtils.lookup(activity3) != null && fragment.G()) {
                    if (hasButtonFocus) {
                        fragment.g0.setNextFocusLeftId(R.id.banner_accessibility_out_of_button);
                    }
                    View buttonView = fragment.g0;
                    buttonView.setNextFocusRightId(buttonView.getId());
                }
                ContextUtils utils4 = fragment.r0;
                FragmentActivity activity4 = fragment.f;
                utils4.getClass();
                if (ContextUtils.lookup(activity4) != null && hasButtonFocus) {
                    fragment.a.setNextFocusForwardId(R.id.banner_accessibility_out_of_button);
                    fragment.a.setNextFocusDownId(R.id.banner_accessibility_out_of_button);
                }
                // With l0 set, each E call receives the previous call's result, starting from
                // false, across c, d, e and Q in that order.
                if (fragment.l0) {
                    boolean afterFirst = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.E(fragment.c, false);
                    boolean afterSecond = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.E(fragment.d, afterFirst);
                    boolean afterThird = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.E(fragment.e, afterSecond);
                    com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.E(fragment.Q, afterThird);
                    View view = fragment.Q;
                    View thirdButton = fragment.e;
                    View secondButton = fragment.d;
                    View firstButton = fragment.c;
                    // The last visible button keeps focus when moving right
                    if (view.getVisibility() == 0) {
                        view.setNextFocusRightId(view.getId());
                    } else if (thirdButton.getVisibility() == 0) {
                        thirdButton.setNextFocusRightId(thirdButton.getId());
                    } else if (secondButton.getVisibility() == 0) {
                        secondButton.setNextFocusRightId(secondButton.getId());
                    } else if (firstButton.getVisibility() == 0) {
                        firstButton.setNextFocusRightId(firstButton.getId());
                    }
                    // Down and forward focus for M, X and A go to
                    // banner_accessibility_out_of_button when hasButtonFocus holds and G() does
                    // not; otherwise X and A go to banner_detail_down_focus_redirector when lookup
                    // finds nothing, and M, X and A do when lookup finds something and G() is
                    // false.
                    if (hasButtonFocus && !fragment.G()) {
                        fragment.M.setNextFocusDownId(R.id.banner_accessibility_out_of_button);
                        fragment.X.setNextFocusDownId(R.id.banner_accessibility_out_of_button);
                        fragment.A.setNextFocusDownId(R.id.banner_accessibility_out_of_button);
                        fragment.X.setNextFocusForwardId(R.id.banner_accessibility_out_of_button);
                        fragment.A.setNextFocusForwardId(R.id.banner_accessibility_out_of_button);
                        fragment.M.setNextFocusForwardId(R.id.banner_accessibility_out_of_button);
                    } else {
                        ContextUtils utils5 = fragment.r0;
                        FragmentActivity activity5 = fragment.f;
                        utils5.getClass();
                        if (ContextUtils.lookup(activity5) == null) {
                            fragment.X.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                            fragment.A.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                            fragment.X.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                            fragment.A.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                        } else {
                            ContextUtils utils6 = fragment.r0;
                            FragmentActivity activity6 = fragment.f;
                            utils6.getClass();
                            if (ContextUtils.lookup(activity6) != null && !fragment.G()) {
                                fragment.M.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                fragment.X.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                fragment.A.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                fragment.X.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                                fragment.A.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                                fragment.M.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                            }
                        }
                    }
                    ContextUtils utils5 = fragment.r0;
                    FragmentActivity activity5 = fragment.f;
                    utils5.getClass();
                    // g0 takes the redirector as its down target only when lookup finds something
                    // and G() holds.
                    if (ContextUtils.lookup(activity5) != null && fragment.G()) {
                        fragment.g0.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                    }
                } else {
                    Button firstButton = fragment.c;
                    // Without l0, A is chained through c, d, e and Q, each call given the previous
                    // result and hasButtonFocus; c is passed as its own predecessor, and the value
                    // from the Q call is the view that ends the chain.
                    Button button = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.A(firstButton, firstButton, hasButtonFocus);
                    Button button1 = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.A(fragment.d, button, hasButtonFocus);
                    Button button2 = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.A(fragment.e, button1, hasButtonFocus);
                    View view = com.lansano.otpublishers.headless.UI.TVUI.fragments.a_2.A(fragment.Q, button2, hasButtonFocus);
                    // That last view keeps down and forward focus on itself, except when G() holds
                    // and lookup finds something, where g0 keeps down focus instead and the last
                    // view is left unchanged.
                    if (fragment.G()) {
                        ContextUtils utils5 = fragment.r0;
                        FragmentActivity activity5 = fragment.f;
                        utils5.getClass();
                        if (ContextUtils.lookup(activity5) != null) {
                            View buttonView = fragment.g0;
                            buttonView.setNextFocusDownId(buttonView.getId());
                        } else {
                            view.setNextFocusForwardId(view.getId());
                            view.setNextFocusDownId(view.getId());
                        }
                    } else {
                        view.setNextFocusForwardId(view.getId());
                        view.setNextFocusDownId(view.getId());
                    }
                }
                com.lansano.otpublishers.headless.UI.TVUI.datautils.a_2 bannerData = fragment.g;
                com.lansano.otpublishers.headless.UI.Helper.d_2 bannerSettings = bannerData.e;
                boolean missingValue;
                // Z becomes true when any of o, s or t on the settings is zero, e.g. o 5, s 0, t 7
                // gives true.
                if (bannerSettings.o != 0 && bannerSettings.s != 0 && bannerSettings.t != 0) {
                    missingValue = false;
                } else {
                    missingValue = true;
                }
                fragment.Z = missingValue;
                // With all three values set, no overflow and no href, j0 is made unfocusable and
                // the method ends before the views in q0 are touched.
                if (!missingValue && !fragment.k0 && !bannerData.f.e.e.contains("href")) {
                    OTLogger.c(3, "OTTVBanner", "Banner content is not scrollable, setting focus to button layout" + fragment.Z);
                    fragment.j0.setFocusable(false);
                    fragment.j0.setFocusableInTouchMode(false);
                    return;
                }
                // With no overflow and no href, a null lookup also ends the method and leaves j0's
                // focusability as it was; every other path makes j0 focusable.
                if (!fragment.k0 && !fragment.g.f.e.e.contains("href")) {
                    ContextUtils utils5 = fragment.r0;
                    FragmentActivity activity5 = fragment.f;
                    utils5.getClass();
                    if (ContextUtils.lookup(activity5) == null) {
                        return;
                    }
                }
                fragment.j0.setFocusable(true);
                fragment.j0.setFocusableInTouchMode(true);
                ArrayList<View> views = fragment.q0;
                // Each view in q0, walked from last to first, becomes focusable in both modes and
                // gets a new r0_2 focus listener bound to the fragment, replacing any earlier
                // listener on that view.
                for (int size = views.size(); size > 0; size--) {
                    View view = views.get(size - 1);
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.setOnFocusChangeListener(new r0_2(fragment, 1));
                }
                return;
            case 3:
                NetworkTypeTracker.ListenerRecord holder = (NetworkTypeTracker.ListenerRecord) target;
                // When get() returns null nothing is reported; otherwise the listener receives the
                // owner's current getNetworkType() value.
                NetworkTypeTracker.Listener callback = holder.listenerRef.get();
                if (callback != null) {
                    callback.onNetworkTypeChanged(holder.owner.getNetworkType());
                }
                return;
            case 4:
                io.sentry.cache.h_2 cache = (io.sentry.cache.h_2) target;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // An IOException raised while clearing is logged at ERROR and not rethrown, so
                    // the runnable finishes normally.
                    cache.b.a().clear();
                    return;
                } catch (IOException e) {
                    cache.a.getLogger().e(LogLevel.ERROR, "Failed to clear breadcrumbs from file queue", e);
                    return;
                }
            case 5:
                Cancellable handle = (Cancellable) target;
                // A null handle is skipped; otherwise cancel is called with a null argument.
                if (handle != null) {
                    handle.cancel(null);
                    return;
                }
                return;
            case 6:
                androidx.fragment.app.b_2.g_2 operation = (androidx.fragment.app.b_2.g_2) target;
                // Fails fast if the operation is null, before any logging.
                Intrinsics.checkNotNullParameter(operation, "this$0");
                if (FragmentManager.N(2)) {
                    Log.v("FragmentManager", "Transition for all operations has completed");
                }
                // Each entry in c, which must be an ArrayList of h_2, has c(operation) called on
                // its a, in list order.
                for (androidx.fragment.app.b_2.h_2 operationEffect : (ArrayList<androidx.fragment.app.b_2.h_2>) operation.c) {
                    operationEffect.a.c(operation);
                }
                return;
            default:
                View view = (View) target;
                app.reflect.PropertyReference<Object>[] fields = ElvetixFragment.delegatedProperties;
                // Alpha is reset to 1 before hiding with visibility 8 (View.GONE), so the view is
                // opaque if it is later made visible again without another alpha change.
                view.setAlpha(1.0F);
                view.setVisibility(8);
                return;
        }
    }
}
