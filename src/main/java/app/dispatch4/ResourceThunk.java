/*
 * Produces a value from a stored target on demand, picked by an integer index fixed at
 * construction. Branches 0 to 20 each cast the target to the type they expect, and most delegate
 * to a single method. A few do the work inline: mapping a text style size to a style resource,
 * building a painter callback, updating a text field value and selection, finding a focused
 * bounding rectangle, and reading the display height. Any index outside 0 to 20 runs the default
 * branch. Unlike ActionThunk and StateThunk, invoke here does not route exceptions through a
 * rethrow helper.
 */
package app.dispatch4;

import com.allevan.leapmobile.event.schedule.ui.timeline.TimelineAdapter;
import com.allevan.leapmobile.lorroren.onboarding.ads.DalvoNexLayoutData;
import com.allevan.leapmobile.lorroren.onboarding.ads.ui.DalvoNexFragment;
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles;
import com.allevan.leapmobile.lorroren.ui.compose.DrawablePainter;
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.CountdownTimerSectionView;
import com.dranotix.tickets.event_tickets.PriceBreakdownItemView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodePagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.details.TmxTicketDetailsView;
import com.dranotix.tickets.eventlist.AccountSwitchAdapter;

import app.dispatch4.f2_2;
import app.dispatch4.s_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import o1.p1_2$b;

public final class ResourceThunk implements Function0 {
    /**
     * Fixed at construction and read once per invoke to pick the branch.
     */
    public final int index;
    /**
     * Shared by every branch; its runtime type must match the index, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object target;

    public ResourceThunk(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        // Stays null unless branch 11 finds a focused rectangle, so null is that branch's answer
        // when nothing is focused.
        m2.d_2 focusedRect = null;
        Object target = this.target;
        switch (index) {
            case 0:
                return ((f2_2) ((s_2) target).j.getValue()).e();
            case 1:
                {
                    TextStyles.TextStyleSizes textStyle = (TextStyles.TextStyleSizes) target;
                    int styleRes;
                    // Each of the nineteen listed constants maps to its own style resource id,
                    // returned boxed as an Integer. A constant added to the enum without a case
                    // here reaches the default and throws NoWhenBranchMatchedException. StateThunk
                    // maps the same constants to sizes, so both switches must change together.
                    switch (textStyle) {
                        case largeTitle:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_LargeTitle;
                            break;
                        case titleXL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_TitleXL;
                            break;
                        case titleL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_TitleL;
                            break;
                        case titleM:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_TitleM;
                            break;
                        case titleS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_TitleS;
                            break;
                        case titleXS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_TitleXS;
                            break;
                        case headlineXL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_HeadlineXL;
                            break;
                        case headlineL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_HeadlineL;
                            break;
                        case headlineM:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_HeadlineM;
                            break;
                        case headlineS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_HeadlineS;
                            break;
                        case bodyXL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_BodyXL;
                            break;
                        case bodyL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_BodyL;
                            break;
                        case bodyM:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_BodyM;
                            break;
                        case bodyS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_BodyS;
                            break;
                        case bodyXS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_BodyXS;
                            break;
                        case captionL:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_CaptionL;
                            break;
                        case captionS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_CaptionS;
                            break;
                        case footnoteM:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_FootnoteM;
                            break;
                        case footnoteS:
                            styleRes = com.allevan.nbaallstar.R.style.TextAppearance_TextStyle_FootnoteS;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    return styleRes;
                }
            case 2:
                return ((e1.j_2) target).O();
            case 3:
                ((a1.h_2) target).close();
                return Unit.INSTANCE;
            case 4:
                // The target itself is returned; the cast only checks its type and throws
                // ClassCastException on a mismatch.
                return (c4.l_2) target;
            case 5:
                {
                    ParameterizedFragment fragment = (DalvoNexFragment) target;
                    DalvoNexFragment.Companion companion = DalvoNexFragment.Companion;
                    // The parameters must be DalvoNexLayoutData, or the cast throws
                    // ClassCastException.
                    return ((DalvoNexLayoutData) fragment.getParameters()).ad.content;
                }
            case 6:
                return ((da.a_2.a_3) target).a(":memory:");
            case 7:
                {
                    DrawablePainter painter = (DrawablePainter) target;
                    // A new callback object is created on every invoke, so two calls return
                    // distinct instances tied to the same painter.
                    return new DrawablePainter.PainterCallback(painter);
                }
            case 8:
                {
                    i1.s1_2 editorState = (i1.s1_2) target;
                    // The new value keeps the current text from p().a and pairs it with the values
                    // 0 and that text's length, passed through u_2.a.
                    androidx.compose.ui.text.input.TextFieldValue textValue = i1.s1_2.g(editorState.p().a,
                            com.lansano.otpublishers.headless.Internal.Helper.u_2.a(0, editorState.p().a.b.length()));
                    // The callback c sees the new value first; only then are w and u set, both
                    // from the same selection field b, so they agree with what c received.
                    editorState.c.invoke(textValue);
                    long selection = textValue.b;
                    editorState.w = new r3.n0_2(selection);
                    editorState.u = androidx.compose.ui.text.input.TextFieldValue.a(editorState.u, null, selection, 5);
                    // j(true) runs last, after w and u already hold the new selection.
                    editorState.j(true);
                    return Unit.INSTANCE;
                }
            case 9:
                return PurchaseViewModel.l((PurchaseViewModel) target);
            case 10:
                return AccountSwitchAdapter.b((AccountSwitchAdapter) target);
            case 11:
                {
                    l2.j0_2 focusNode = ((j0.u1_2) target).i0;
                    // There are three outcomes. A detached node, or one without focus, yields
                    // null. A node that is itself focused gives O1(null) on itself. A node that
                    // has focus but is not focused takes the rectangle from the focus owner's
                    // active node, measured with g3.i_2.e of this node, or null when there is no
                    // active node.
                    if (focusNode.getNode().isAttached()) {
                        l2.h0_2 focusState = focusNode.x();
                        if (focusState.getHasFocus()) {
                            if (focusState.isFocused()) {
                                focusedRect = ((l2.k0_2) focusNode).O1(null);
                            } else {
                                l2.k0_2 activeNode = g3.i_2.g(focusNode).getFocusOwner().h();
                                if (activeNode != null) {
                                    focusedRect = activeNode.O1(g3.i_2.e(focusNode));
                                }
                            }
                        }
                    }
                    return focusedRect;
                }
            case 12:
                // Reads the current display height in pixels from the adapter's context resources
                // and returns it boxed as an Integer.
                return ((TimelineAdapter) target).context.getResources()
                        .getDisplayMetrics().heightPixels;
            case 13:
                return TMAuthentication.b((TMAuthentication) target);
            case 14:
                {
                    p1_2$b sizeSupplier = (p1_2$b) target;
                    // sizeSupplier is invoked each time this branch runs, so the returned Dp
                    // reflects its value at that moment.
                    float size = com.lansano.otpublishers.headless.Internal.Helper.t_2.w(o1.p1_2.f, o1.p1_2.g,
                            sizeSupplier.invoke());
                    return new androidx.compose.ui.unit.Dp(size);
                }
            case 15:
                return TmxSnackbar.h((TmxSnackbar) target);
            case 16:
                return ((x0.i1_2) target).d();
            case 17:
                return CountdownTimerSectionView.b((CountdownTimerSectionView) target);
            case 18:
                return PriceBreakdownItemView.a((PriceBreakdownItemView) target);
            case 19:
                return TmxTicketBarcodePagerView.C((TmxTicketBarcodePagerView) target);
            case 20:
                return TmxTicketsPagerView.d0((TmxTicketsPagerView) target);
            // Every index other than 0 to 20, negatives included, lands here, so the target must
            // be of this delegate's type.
            default:
                return TmxTicketDetailsView.D((TmxTicketDetailsView) target);
        }
    }
}
