/*
 * Runs one of ten deferred actions on a single target object, chosen by caseId and cast to the
 * type that case expects, so a mismatched id and target fail with ClassCastException when run.
 * Most cases forward to one call on the target. Case 2 runs after a banner fragment's views are
 * measured: it decides whether the banner content overflows its scroll view, wires D-pad focus
 * between title, close controls, buttons and QR layout, then sets whether the scroll view and a
 * list of views may take focus. Case 4 launches a RefreshBlock coroutine only when an atomic flag
 * flips from false to true.
 */
package app.ui.callbacks;

import android.view.ActionMode;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.ui.PlayerView;

import app.compat.ContextUtils;
import app.wiring.RefreshBlock;
import collections.ArrayCollections;
import collections.CollectionsKt;
import collections.CollectionsUtils;
import com.allevan.nbaallstar.R;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.UI.Helper.k_2;
import com.lansano.otpublishers.headless.UI.UIProperty.p_2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.a_2;
import com.lansano.otpublishers.headless.cmp.ui.tv.fragments.c1_2;
import coroutines.BuildersKt;
import indexing.IndexChecks;
import kotlin.jvm.internal.Intrinsics;
import io.sentry.android.core.performance.d_2;
import io.sentry.android.core.u_2;
import scheduling.ScheduledTask;
import strings.TextSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run: values 0 to 8 have their own cases, and every other value,
     * including negatives, falls to the Carousel default.
     */
    public final int caseId;
    /**
     * Receiver of the action; its runtime type must match what the chosen case casts it to.
     */
    public final Object target;

    /**
     * Arguments come target first, then case id, the reverse of the field order.
     */
    public TaskRunnable(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int intValue;
        // Both fields are copied to locals once; every case acts on the object given at
        // construction.
        int caseId = this.caseId;
        Object obj = this.target;
        switch (caseId) {
            case 0:
                // Case 0 finishes the owner's action mode if one is active and does nothing when
                // the field is null.
                ActionMode actionMode = ((ActionModeOwner) obj).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            case 1:
                com.lansano.otpublishers.headless.UI.fragment.k_2 preferenceFragment = (com.lansano.otpublishers.headless.UI.fragment.k_2) obj;
                com.lansano.otpublishers.headless.databinding.b_2 binding = preferenceFragment.a;
                // The fragment binding must already be set; checkNotNull throws
                // NullPointerException if this runs while it is null.
                Intrinsics.checkNotNull(binding);
                ((com.lansano.otpublishers.headless.databinding.g_2) binding.d).v
                        .q(((com.lansano.otpublishers.headless.UI.viewmodel.b_2) preferenceFragment.b.getValue()).j, true);
                return;
            case 2:
                a_2 bannerTvFragment = (a_2) obj;
                // Font scale is read first because the summed text heights are multiplied by it
                // below, so larger system text makes overflow more likely.
                float fontScale = bannerTvFragment.getResources().getConfiguration().fontScale;
                View descView = bannerTvFragment.b;
                // Each banner view is a late-initialised property; when it is still null the
                // helper throws with the property name, so no later step runs. The same guard
                // precedes every later view access.
                if (descView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBannerDesc");
                    throw null;
                }
                // getMeasuredHeight returns the result of the last measure pass, so these heights
                // are zero for views that have not been measured yet.
                Integer descHeight = descView.getMeasuredHeight();
                View titleView = bannerTvFragment.a;
                if (titleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvBannerTitle");
                    throw null;
                }
                Integer titleHeight = titleView.getMeasuredHeight();
                View iabDescView = bannerTvFragment.x;
                if (iabDescView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iabDesc");
                    throw null;
                }
                Integer iabDescHeight = iabDescView.getMeasuredHeight();
                View iabTitleView = bannerTvFragment.w;
                if (iabTitleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("iabTitle");
                    throw null;
                }
                Integer iabTitleHeight = iabTitleView.getMeasuredHeight();
                View afterDescView = bannerTvFragment.B;
                if (afterDescView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerDescriptionTextAfterDesc");
                    throw null;
                }
                Integer afterDescHeight = afterDescView.getMeasuredHeight();
                View afterDpdView = bannerTvFragment.C;
                if (afterDpdView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerDescriptionTextAfterDPD");
                    throw null;
                }
                Integer afterDpdHeight = afterDpdView.getMeasuredHeight();
                View afterTitleView = bannerTvFragment.A;
                if (afterTitleView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bannerDescriptionTextAfterTitle");
                    throw null;
                }
                // The seven measured heights are boxed, gathered into a list and summed as a
                // double. Example: heights 120, 40, 80, 30, 0, 0 and 0 sum to 270; with fontScale
                // 1.15 this gives 310.5, so a scroll view 300 pixels high makes p0 true.
                ArrayList heights = (ArrayList) ArrayCollections.toArrayList(new Integer[]{descHeight, titleHeight, iabDescHeight,
                        iabTitleHeight, afterDescHeight, afterDpdHeight, afterTitleView.getMeasuredHeight()});
                double totalHeight = 0.0d;
                Iterator heightIterator = heights.iterator();
                while (heightIterator.hasNext()) {
                    totalHeight += ((Number) heightIterator.next()).intValue();
                }
                double scaledHeight = totalHeight * fontScale;
                View scrollView = bannerTvFragment.Z;
                if (scrollView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                    throw null;
                }
                // The comparison is strict, so content exactly as tall as the scroll view counts
                // as fitting. p0 is stored on the fragment and read again by the focus wiring and
                // the scroll decision below.
                bannerTvFragment.p0 = scaledHeight > ((double) scrollView.getHeight());
                // All focus wiring needs the host activity; when k0 is null it is skipped
                // entirely, but the scroll-focus decision after this block still runs.
                FragmentActivity fragmentActivity = bannerTvFragment.k0;
                if (fragmentActivity != null) {
                    p_2 bannerUiProperty = bannerTvFragment.v0;
                    com.lansano.otpublishers.headless.UI.UIProperty.c_2 textProperty;
                    String text;
                    // True only when the banner property, its text property and its text are all
                    // non-null and the text contains the substring href; a null anywhere gives
                    // false.
                    boolean hasLink = bannerUiProperty != null && (textProperty = bannerUiProperty.e) != null
                            && (text = textProperty.e) != null && TextSearch.contains(text, "href", false);
                    // Counts as enabled when t0 is set and an AccessibilityManager is obtained for
                    // the activity; with t0 null the manager is not looked up at all.
                    boolean accessibilityEnabled = (bannerTvFragment.t0 != null ? ContextUtils.getAccessibilityManager(fragmentActivity) : null) != null;
                    // Any one of overflow, a link in the text or accessibility is enough to make
                    // later steps send focus to the out-of-button id.
                    boolean redirectOutOfButton = bannerTvFragment.p0 || hasLink || accessibilityEnabled;
                    // t0 must be non-null from here on; checkNotNull throws NullPointerException
                    // otherwise.
                    Intrinsics.checkNotNull(bannerTvFragment.t0);
                    AccessibilityManager accessibilityManager = ContextUtils.getAccessibilityManager(fragmentActivity);
                    int outOfButtonId = R.id.banner_accessibility_out_of_button;
                    // With no accessibility manager but with overflow or a link, both close
                    // controls pass the out-of-button id to k_2.a.
                    if (accessibilityManager == null && (bannerTvFragment.p0 || hasLink)) {
                        Button closeTextButton = bannerTvFragment.M;
                        if (closeTextButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                            throw null;
                        }
                        k_2.a(outOfButtonId, closeTextButton);
                        ImageButton closeButton = bannerTvFragment.y;
                        if (closeButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                            throw null;
                        }
                        k_2.a(outOfButtonId, closeButton);
                    }
                    Intrinsics.checkNotNull(bannerTvFragment.t0);
                    // The complement of the block above: no manager and neither overflow nor a
                    // link, so each close control passes its own id instead. At most one of the
                    // two blocks runs.
                    if (ContextUtils.getAccessibilityManager(fragmentActivity) == null && !bannerTvFragment.p0 && !hasLink) {
                        View closeTextView = bannerTvFragment.M;
                        if (closeTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                            throw null;
                        }
                        k_2.a(closeTextView.getId(), closeTextView);
                        View closeView = bannerTvFragment.y;
                        if (closeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                            throw null;
                        }
                        k_2.a(closeView.getId(), closeView);
                    }
                    // With accessibility, both close controls pass the banner title id to k_2.a,
                    // and their up focus points at themselves, so pressing up from either control
                    // keeps focus on it.
                    if (accessibilityEnabled) {
                        Button closeTextButton = bannerTvFragment.M;
                        if (closeTextButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                            throw null;
                        }
                        k_2.a(R.id.banner_title_tv, closeTextButton);
                        ImageButton closeButton = bannerTvFragment.y;
                        if (closeButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                            throw null;
                        }
                        k_2.a(R.id.banner_title_tv, closeButton);
                        View closeTextView = bannerTvFragment.M;
                        if (closeTextView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                            throw null;
                        }
                        closeTextView.setNextFocusUpId(closeTextView.getId());
                        View closeView = bannerTvFragment.y;
                        if (closeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                            throw null;
                        }
                        closeView.setNextFocusUpId(closeView.getId());
                    }
                    // F() is called again at several points. The QR layout is wired only when F()
                    // and accessibility both hold: first with the out-of-button id when
                    // redirecting, then k_2.b with its own id.
                    if (accessibilityEnabled && bannerTvFragment.F()) {
                        if (redirectOutOfButton) {
                            LinearLayout qrCodeLayout = bannerTvFragment.X;
                            if (qrCodeLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qrCodeLyt");
                                throw null;
                            }
                            k_2.a(outOfButtonId, qrCodeLayout);
                        }
                        View qrCodeView = bannerTvFragment.X;
                        if (qrCodeView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("qrCodeLyt");
                            throw null;
                        }
                        k_2.b(qrCodeView.getId(), qrCodeView);
                    }
                    // With accessibility and redirection, forward and down moves from the title
                    // both go to the out-of-button id rather than to the next view in layout
                    // order.
                    if (accessibilityEnabled && redirectOutOfButton) {
                        View titleForwardView = bannerTvFragment.a;
                        if (titleForwardView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvBannerTitle");
                            throw null;
                        }
                        titleForwardView.setNextFocusForwardId(outOfButtonId);
                        View titleDownView = bannerTvFragment.a;
                        if (titleDownView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvBannerTitle");
                            throw null;
                        }
                        titleDownView.setNextFocusDownId(outOfButtonId);
                    }
                    // q0 chooses between two wirings of the shared banner buttons. Both rebuild
                    // the button list from TvSharedState.bannerButtons, presized to the source's
                    // size, or to 10 when that size is not known.
                    if (bannerTvFragment.q0) {
                        Object tvItems = com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.bannerButtons;
                        // The buttons come from the static TvSharedState.bannerButtons items, in that order, one button per
                        // item.
                        ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) tvItems, 10));
                        Iterator itemIterator = ((Iterable) tvItems).iterator();
                        while (itemIterator.hasNext()) {
                            buttons.add(((com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.BannerButton) itemIterator.next()).button);
                        }
                        // Hidden buttons are left untouched. Each visible button loops down and
                        // forward focus to itself. Its up focus goes to its own id only when not
                        // redirecting and no close control is visible; otherwise it goes to the
                        // out-of-button id. Only the first visible button passes its id to k_2.a.
                        Iterator buttonIterator = buttons.iterator();
                        boolean firstVisibleHandled = false;
                        while (buttonIterator.hasNext()) {
                            Button button = (Button) buttonIterator.next();
                            View closeTextView = bannerTvFragment.M;
                            if (closeTextView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                throw null;
                            }
                            // Visibility 0 is View.VISIBLE. The close text control is checked
                            // first, and the close icon button only when the text control is
                            // hidden; the result does not depend on the current button.
                            boolean closeVisible = closeTextView.getVisibility() == 0;
                            if (!closeVisible) {
                                View closeView = bannerTvFragment.y;
                                if (closeView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                    throw null;
                                }
                                closeVisible = closeView.getVisibility() == 0;
                            }
                            if (button.getVisibility() == 0) {
                                if (!redirectOutOfButton && !closeVisible) {
                                    button.setNextFocusUpId(button.getId());
                                } else {
                                    button.setNextFocusUpId(outOfButtonId);
                                }
                                button.setNextFocusDownId(button.getId());
                                button.setNextFocusForwardId(button.getId());
                                if (!firstVisibleHandled) {
                                    k_2.a(button.getId(), button);
                                    firstVisibleHandled = true;
                                }
                            }
                        }
                        // Last visible button, searched from the end
                        ListIterator reverseIterator = buttons.listIterator(buttons.size());
                        Object lastVisible;
                        while (true) {
                            if (!reverseIterator.hasPrevious()) {
                                lastVisible = null;
                                break;
                            }
                            lastVisible = reverseIterator.previous();
                            if (((Button) lastVisible).getVisibility() == 0) {
                                break;
                            }
                        }
                        Button lastVisibleButton = (Button) lastVisible;
                        if (lastVisibleButton != null) {
                            k_2.b(lastVisibleButton.getId(), lastVisibleButton);
                        }
                        // When redirecting and F() is false, down and forward moves from the close
                        // icon text, close text and close button all go to the out-of-button id.
                        if (redirectOutOfButton && !bannerTvFragment.F()) {
                            View closeIconTextView = bannerTvFragment.H;
                            if (closeIconTextView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("closeIconText");
                                throw null;
                            }
                            closeIconTextView.setNextFocusDownId(outOfButtonId);
                            View closeTextView = bannerTvFragment.M;
                            if (closeTextView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                throw null;
                            }
                            closeTextView.setNextFocusDownId(outOfButtonId);
                            View closeView = bannerTvFragment.y;
                            if (closeView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                throw null;
                            }
                            closeView.setNextFocusDownId(outOfButtonId);
                            View closeTextForwardView = bannerTvFragment.M;
                            if (closeTextForwardView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                throw null;
                            }
                            closeTextForwardView.setNextFocusForwardId(outOfButtonId);
                            View closeForwardView = bannerTvFragment.y;
                            if (closeForwardView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                throw null;
                            }
                            closeForwardView.setNextFocusForwardId(outOfButtonId);
                            View closeIconTextForwardView = bannerTvFragment.H;
                            if (closeIconTextForwardView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("closeIconText");
                                throw null;
                            }
                            closeIconTextForwardView.setNextFocusForwardId(outOfButtonId);
                        } else {
                            Intrinsics.checkNotNull(bannerTvFragment.t0);
                            // This branch is reached when not redirecting or when F() was true.
                            // With no manager, down focus from the close controls goes to the
                            // out-of-button id only if redirecting, and to the down-focus
                            // redirector otherwise; forward always goes to the redirector.
                            if (ContextUtils.getAccessibilityManager(fragmentActivity) == null) {
                                View closeTextView = bannerTvFragment.M;
                                if (closeTextView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                    throw null;
                                }
                                closeTextView.setNextFocusDownId(redirectOutOfButton ? outOfButtonId : R.id.banner_detail_down_focus_redirector);
                                View closeView = bannerTvFragment.y;
                                if (closeView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                    throw null;
                                }
                                closeView.setNextFocusDownId(redirectOutOfButton ? outOfButtonId : R.id.banner_detail_down_focus_redirector);
                                View closeTextForwardView = bannerTvFragment.M;
                                if (closeTextForwardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                    throw null;
                                }
                                closeTextForwardView.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                                View closeForwardView = bannerTvFragment.y;
                                if (closeForwardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                    throw null;
                                }
                                closeForwardView.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                            } else if (accessibilityEnabled && !bannerTvFragment.F()) {
                                View closeIconTextView = bannerTvFragment.H;
                                if (closeIconTextView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("closeIconText");
                                    throw null;
                                }
                                closeIconTextView.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                View closeTextView = bannerTvFragment.M;
                                if (closeTextView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                    throw null;
                                }
                                closeTextView.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                View closeView = bannerTvFragment.y;
                                if (closeView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                    throw null;
                                }
                                closeView.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                                View closeTextForwardView = bannerTvFragment.M;
                                if (closeTextForwardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                    throw null;
                                }
                                closeTextForwardView.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                                View closeForwardView = bannerTvFragment.y;
                                if (closeForwardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                    throw null;
                                }
                                closeForwardView.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                                View closeIconTextForwardView = bannerTvFragment.H;
                                if (closeIconTextForwardView == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("closeIconText");
                                    throw null;
                                }
                                closeIconTextForwardView.setNextFocusForwardId(R.id.banner_detail_down_focus_redirector);
                            }
                        }
                        // With accessibility and F(), the QR layout's down focus goes to the
                        // redirector, on top of the QR wiring done before the buttons.
                        if (accessibilityEnabled && bannerTvFragment.F()) {
                            View qrCodeView = bannerTvFragment.X;
                            if (qrCodeView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("qrCodeLyt");
                                throw null;
                            }
                            qrCodeView.setNextFocusDownId(R.id.banner_detail_down_focus_redirector);
                        }
                    } else {
                        // Wiring used when q0 is false, built from the same shared button list.
                        Object tvItems = com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.bannerButtons;
                        ArrayList buttons = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) tvItems, 10));
                        Iterator itemIterator = ((Iterable) tvItems).iterator();
                        while (itemIterator.hasNext()) {
                            buttons.add(((com.lansano.otpublishers.headless.cmp.ui.tv.TvSharedState.BannerButton) itemIterator.next()).button);
                        }
                        // lastVisible starts as the list's last element, whatever its visibility,
                        // and is replaced by each visible button in turn. Example: buttons A
                        // visible, B hidden and C hidden end with A; with all three hidden it ends
                        // with C.
                        Object lastVisible = CollectionsUtils.lastElement(buttons);
                        int index = 0;
                        for (Object item : buttons) {
                            int nextIndex = index + 1;
                            // A negative index can only come from int overflow after
                            // Integer.MAX_VALUE elements; the loop then throws.
                            if (index < 0) {
                                IndexChecks.throwIndexOverflow();
                                throw null;
                            }
                            Button button = (Button) item;
                            boolean isFirst = index == 0;
                            Intrinsics.checkNotNull(lastVisible);
                            if (button.getVisibility() == 0) {
                                // Each visible button passes either the out-of-button id or its
                                // own id to k_2.a, then its own id to k_2.b.
                                if (redirectOutOfButton) {
                                    k_2.a(outOfButtonId, button);
                                } else {
                                    k_2.a(button.getId(), button);
                                }
                                k_2.b(button.getId(), button);
                                // isFirst means list position 0, not the first visible button, so
                                // when the first button is hidden no button gets this up link.
                                // When E() holds, up goes to the close text control if it is
                                // visible, otherwise to the close button.
                                if (isFirst && bannerTvFragment.E()) {
                                    View closeTextView = bannerTvFragment.M;
                                    if (closeTextView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                        throw null;
                                    }
                                    int upId;
                                    if (closeTextView.getVisibility() == 0) {
                                        View visibleCloseTextView = bannerTvFragment.M;
                                        if (visibleCloseTextView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("btnCloseText");
                                            throw null;
                                        }
                                        upId = visibleCloseTextView.getId();
                                    } else {
                                        View closeView = bannerTvFragment.y;
                                        if (closeView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("bannerClose");
                                            throw null;
                                        }
                                        upId = closeView.getId();
                                    }
                                    button.setNextFocusUpId(upId);
                                }
                                lastVisible = button;
                            }
                            index = nextIndex;
                        }
                        Button lastVisibleButton = (Button) lastVisible;
                        if (lastVisibleButton != null) {
                            // With F() and an accessibility manager, down from the last visible
                            // button goes to the QR layout, whose down focus loops back to itself.
                            // In every other case the last button's forward and down moves loop to
                            // itself, so navigation stops there.
                            if (bannerTvFragment.F()) {
                                Intrinsics.checkNotNull(bannerTvFragment.t0);
                                if (ContextUtils.getAccessibilityManager(fragmentActivity) != null) {
                                    View qrCodeView = bannerTvFragment.X;
                                    if (qrCodeView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("qrCodeLyt");
                                        throw null;
                                    }
                                    lastVisibleButton.setNextFocusDownId(qrCodeView.getId());
                                    View qrCodeSelfView = bannerTvFragment.X;
                                    if (qrCodeSelfView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("qrCodeLyt");
                                        throw null;
                                    }
                                    qrCodeSelfView.setNextFocusDownId(qrCodeSelfView.getId());
                                } else {
                                    lastVisibleButton.setNextFocusForwardId(lastVisibleButton.getId());
                                    lastVisibleButton.setNextFocusDownId(lastVisibleButton.getId());
                                }
                            } else {
                                lastVisibleButton.setNextFocusForwardId(lastVisibleButton.getId());
                                lastVisibleButton.setNextFocusDownId(lastVisibleButton.getId());
                            }
                        }
                    }
                }
                // n0 is derived from the close-button property h. If h is null the result is
                // false, since parseBoolean(null) is false. If h.f is 0 it is true. Otherwise it
                // is true when i.l is 0, and else it is parseBoolean of i.m, which is true only
                // for the text true in any letter case. Example: f 1, l 2 and m "TRUE" give true.
                p_2 bannerUiProperty2 = bannerTvFragment.v0;
                com.lansano.otpublishers.headless.UI.UIProperty.f_2 closeButtonProperty = bannerUiProperty2 != null ? bannerUiProperty2.h : null;
                boolean keepScrollFocus;
                if (closeButtonProperty == null || closeButtonProperty.f != 0) {
                    com.lansano.otpublishers.headless.UI.UIProperty.e_2 buttonProperty;
                    if (closeButtonProperty != null && (buttonProperty = closeButtonProperty.i) != null && buttonProperty.l == 0) {
                        keepScrollFocus = true;
                    } else {
                        com.lansano.otpublishers.headless.UI.UIProperty.e_2 flagProperty;
                        String flag;
                        if (closeButtonProperty != null && (flagProperty = closeButtonProperty.i) != null) {
                            flag = flagProperty.m;
                        } else {
                            flag = null;
                        }
                        keepScrollFocus = Boolean.parseBoolean(flag);
                    }
                } else {
                    keepScrollFocus = true;
                }
                bannerTvFragment.n0 = keepScrollFocus;
                p_2 bannerUiProperty3 = bannerTvFragment.v0;
                com.lansano.otpublishers.headless.UI.UIProperty.c_2 textProperty2;
                String text2;
                // The link test is repeated because hasLink exists only inside the k0 block.
                // accessibilityActive likewise needs both k0 and t0, and is false when either is
                // null.
                boolean hasLinkInText = bannerUiProperty3 != null && (textProperty2 = bannerUiProperty3.e) != null
                        && (text2 = textProperty2.e) != null && TextSearch.contains(text2, "href", false);
                FragmentActivity fragmentActivity2 = bannerTvFragment.k0;
                boolean accessibilityActive = (fragmentActivity2 != null && bannerTvFragment.t0 != null
                        ? ContextUtils.getAccessibilityManager(fragmentActivity2) : null) != null;
                boolean scrollFocusFlag = bannerTvFragment.n0;
                // With n0 false, no overflow and no link, the scroll view becomes unfocusable so
                // focus stays with the buttons; the message is logged at level 3 with n0 appended.
                if (!scrollFocusFlag && !bannerTvFragment.p0 && !hasLinkInText) {
                    OTLogger.c(3, "OTTVBanner",
                            "Banner content is not scrollable, setting focus to button layout " + scrollFocusFlag);
                    View nestedScrollView = bannerTvFragment.Z;
                    if (nestedScrollView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                        throw null;
                    }
                    nestedScrollView.setFocusable(false);
                    nestedScrollView.setFocusableInTouchMode(false);
                } else if (bannerTvFragment.p0 || hasLinkInText || accessibilityActive) {
                    View nestedScrollView = bannerTvFragment.Z;
                    if (nestedScrollView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nestedScrollView");
                        throw null;
                    }
                    nestedScrollView.setFocusable(true);
                    nestedScrollView.setFocusableInTouchMode(true);
                    ArrayList<View> focusableViews = bannerTvFragment.s0;
                    for (int size = focusableViews.size(); size > 0; size--) {
                        View focusableView = focusableViews.get(size - 1);
                        if (focusableView != null) {
                            focusableView.setFocusable(true);
                        }
                        if (focusableView != null) {
                            focusableView.setFocusableInTouchMode(true);
                        }
                        if (focusableView != null) {
                            focusableView.setOnFocusChangeListener(new c1_2(bannerTvFragment));
                        }
                    }
                }
                return;
            case 3:
                // Case 3 moves input focus to the view, then sends TYPE_VIEW_FOCUSED (8) and
                // TYPE_VIEW_ACCESSIBILITY_FOCUSED (32768) accessibility events for it.
                View finalTarget = (View) obj;
                com.lansano.otpublishers.headless.UI.UIProperty.s_2 styleProperty = com.lansano.otpublishers.headless.cmp.ui.tv.fragments.k_2.M;
                // A null target throws here, before focus is requested or any event is sent.
                Intrinsics.checkNotNullParameter(finalTarget, "$finalTarget");
                finalTarget.requestFocus();
                finalTarget.sendAccessibilityEvent(8);
                finalTarget.sendAccessibilityEvent(32768);
                return;
            case 4:
                androidx.room.h_2 roomComponent = (androidx.room.h_2) obj;
                // intValue is 1 when c is positive and 0 otherwise.
                if (roomComponent.c > 0) {
                    intValue = 1;
                } else {
                    intValue = 0;
                }
                // compareAndSet runs first, so it sets the flag even when c is 0; such a run uses
                // up the flag without launching anything. Only a run that flips p from false to
                // true and sees a positive c launches RefreshBlock in l's coroutine scope with
                // context s.
                if (roomComponent.p.compareAndSet(false, true) && intValue != 0) {
                    BuildersKt.launch(roomComponent.l.getCoroutineScope(), roomComponent.s, null, new RefreshBlock(roomComponent, null), 2);
                    return;
                }
                return;
            // Cases 5 to 8 each make a single call on the target: a with null and true, f,
            // execute, and a View invalidate, which schedules a redraw.
            case 5:
                ((u_2) obj).a(null, true);
                return;
            case 6:
                ((d_2) obj).f();
                return;
            case 7:
                ((ScheduledTask) obj).execute();
                return;
            case 8:
                ((PlayerView) obj).invalidate();
                return;
            default:
                // Any caseId outside 0 to 8 ends here and treats the target as a Carousel.
                Carousel.a((Carousel) obj);
                return;
        }
    }
}
