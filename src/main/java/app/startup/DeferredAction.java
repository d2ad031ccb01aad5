/*
 * Runs one of eight deferred actions, chosen by the kind set at construction, on a single target
 * object that each branch casts to the type it needs. DeferredTask runs kind 0 with a Context on a
 * background executor. Kinds 0 to 6 have their own branches and every other kind takes the default
 * branch, so a target of the wrong type for its kind fails with ClassCastException only when run.
 */
package app.startup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.media3.ui.LegacyPlayerControlView;

import anim.AnimationCurves;
import anim.AnimationGroup;

import com.google.android.material.listitem.ListItemLayout;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.m_2;

import events.EventDispatcher;

import interpolation.ReversibleInterpolators;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DeferredAction implements Runnable {
    /**
     * Picks the branch in run; any value outside 0 to 6 takes the default branch.
     */
    public final int kind;
    public final Object target;

    public DeferredAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Passes the Context, a fresh ProfileExecutor, the static c_2.a and false; when
                // posted by DeferredTask this runs on that task's background thread, not the main
                // thread.
                androidx.profileinstaller.c_2.b((Context) obj, new profile.ProfileExecutor(), androidx.profileinstaller.c_2.a, false);
                return;
            case 1:
                com.google.android.material.search.e_2 searchHelper = (com.google.android.material.search.e_2) obj;
                searchHelper.getClass();
                AnimationGroup group = new AnimationGroup();
                com.google.android.material.search.e_2.a_2 controller = searchHelper.u;
                AnimatorSet mainSet = controller.e(true);
                // Only when r is null is an extra 300 ms animator, filled by h, played together
                // with the controller's set.
                if (searchHelper.r == null) {
                    AnimatorSet animatorSet = new AnimatorSet();
                    searchHelper.h(animatorSet);
                    animatorSet.setDuration(300);
                    animatorSet.setInterpolator(ReversibleInterpolators.of(true, AnimationCurves.TRANSITION));
                    mainSet.playTogether(new Animator[]{animatorSet});
                }
                group.animators.add(mainSet);
                for (i6.f_2 animation : controller.f(true)) {
                    group.childAnimations.add(animation);
                }
                com.google.android.material.search.a_2 listener = new com.google.android.material.search.a_2(searchHelper, group);
                group.listeners.add(listener);
                group.start();
                searchHelper.o = group;
                return;
            case 2:
                Button button = (Button) obj;
                button.requestFocus();
                // 8 and 32768 are the platform's TYPE_VIEW_FOCUSED and
                // TYPE_VIEW_ACCESSIBILITY_FOCUSED, so both input focus and accessibility focus are
                // announced.
                button.sendAccessibilityEvent(8);
                button.sendAccessibilityEvent(32768);
                return;
            case 3:
                m_2 fragment = (m_2) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.W0 = false;
                return;
            case 4:
                ((io.sentry.android.core.internal.modules.a_2) obj).a();
                return;
            case 5:
                ((LegacyPlayerControlView) obj).a();
                return;
            case 6:
                EventDispatcher.deliver(4, (ArrayList) obj);
                return;
            default:
                ListItemLayout.a_2 settleRunnable = (ListItemLayout.a_2) obj;
                // c marks a post of d as pending; it is cleared first so this run may post again,
                // and set after posting so that no second post is queued while one waits.
                settleRunnable.c = false;
                ListItemLayout listItemLayout = settleRunnable.this$0;
                settle.SettleHelper settleHelper = listItemLayout.a;
                if (settleHelper != null && settleHelper.continueSettling()) {
                    int firstValue = settleRunnable.a;
                    int secondValue = settleRunnable.b;
                    settleRunnable.a = firstValue;
                    settleRunnable.b = secondValue;
                    // Reposts itself while settling goes on.
                    if (!settleRunnable.c) {
                        listItemLayout.post(settleRunnable.d);
                        settleRunnable.c = true;
                        return;
                    }
                    return;
                } else if (listItemLayout.w == 2) {
                    listItemLayout.h(settleRunnable.a, settleRunnable.b);
                    return;
                } else {
                    return;
                }
        }
    }
}
