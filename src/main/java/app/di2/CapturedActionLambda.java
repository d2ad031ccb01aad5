/*
 * Bundles many one-argument callbacks into a single Function1 class. The constructor stores an
 * integer selector and one captured object. invoke switches on the selector and casts both the
 * captured object and the argument to the types that branch expects. Several branches pass
 * straight to static helpers on fragments, view models and composables. Others do the work inline:
 * dispatching a tapped list item, keeping a JSON element in a holder, computing screen-space
 * bounds around a text range, scaling a graphics layer, or checking a scroll index before
 * launching a coroutine. Branches that only have side effects return Unit.INSTANCE.
 */
package app.di2;

import app.serialization.v_2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.list.state.TappedListItem;

import c0.i0_2;

import com.allevan.leapmobile.lorroren.interests.recipe.Interest;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.purchase.internal.util.Event;
import com.dranotix.tickets.event_tickets.ModuleBase;
import com.dranotix.tickets.event_tickets.modules.upcoming_venue.UpcomingVenueModule;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.CMSModuleHeaderViewKt;
import com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt.ExtrasWebViewKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;

import e3.w1_2;
import e3.y_2;

import app.functions.r0_2;
import app.functions.r2_2;

import app.editor.s1_2;

import java.net.URI;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KProperty;

import kotlinx.serialization.json.JsonElement;

import app.ui.compose.c7_2;

import n2.j1_2;

import androidx.compose.runtime.MutableState;
import q1.x2_2;

import r0.c1_2;

import r3.k0_2;
import r3.n0_2;

import w3.x_2;

import x0.i1_2;
import x0.o2_2;

public final class CapturedActionLambda implements Function1 {
    /**
     * Selects the branch that invoke runs; any value above 17 falls through to the default branch,
     * which places layout items.
     */
    public final int id;
    /**
     * Cast to a different type in each branch, so pairing a selector with the wrong captured
     * object fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object captured;

    public CapturedActionLambda(Object obj, int i) {
        this.id = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                CloseInterestsPickerAction action = (CloseInterestsPickerAction) this.captured;
                Interest interest = (Interest) obj;
                Intrinsics.checkNotNullParameter(interest, "item");
                // Resolves the interest's analytics name through the action's resources and hands
                // it, with the id between parentheses, to i0_2.c; a null item is rejected first by
                // the Kotlin null check.
                return i0_2.c(action.resources.resolveName(interest.analyticsName), "(", interest.id, ")");
            }
            case 1:
                // Forwarding branches like this pass the captured object and the argument
                // unchanged to a static helper and return its result.
                return ExtrasWebViewKt.a((MutableState) this.captured, (ConstraintLayout) obj);
            case 2:
                return CMSModuleHeaderViewKt.g((TextView) this.captured, (Context) obj);
            case 3: {
                Function2 callback = (Function2) this.captured;
                f0.k_2 page = (f0.k_2) obj;
                // Reads the current value of the page's e state and the result of r2_2.a.b applied
                // to page.f, then hands both to the captured two-argument callback.
                callback.invoke(((MutableState) page.e).getValue(), r2_2.a.b.invoke(page.f));
                return Unit.INSTANCE;
            }
            case 4: {
                Ref.ObjectRef holder = (Ref.ObjectRef) this.captured;
                JsonElement it2 = (JsonElement) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                // Overwrites the holder on every call, so after a sequence of elements it keeps
                // only the last one received.
                holder.element = it2;
                return Unit.INSTANCE;
            }
            case 5: {
                g1.i_2 node = (g1.i_2) this.captured;
                androidx.compose.ui.text.AnnotatedString range = (androidx.compose.ui.text.AnnotatedString) obj;
                // Returns TRUE whatever O1 does with the node's e and f fields and the range's b
                // value.
                g1.i_2.O1(node.e, range.b, node.f);
                return Boolean.TRUE;
            }
            case 6:
                return UpcomingVenueModule.b((ModuleBase) this.captured, (View) obj);
            case 7:
                return TicketsPagerKt.a((f0.c_2) this.captured, (k4.c_2) obj);
            case 8: {
                s1_2 manager = (s1_2) this.captured;
                y_2 coordinates = (y_2) obj;
                i1_2 state = manager.d;
                // Fallback bounds used when there is no state or its p flag is set; it is also
                // what gets returned when the two coordinate systems are not both attached.
                m2.d_2 result = m2.d_2.e;
                m2.d_2 bounds;
                if (state != null) {
                    // A set p flag is treated like a missing state, so no bounds are computed from
                    // it.
                    if (state.p) {
                        state = null;
                    }
                    if (state != null) {
                        // bounds spanning both selection handles, extended below the lower one
                        x_2 mapping = manager.b;
                        // The packed range holds the start index in the high 32 bits and the end
                        // in the low 32 bits; both are mapped through manager.b before they are
                        // used as layout offsets.
                        long packedRange = manager.p().b;
                        int rangeConstant = n0_2.c;
                        int start = mapping.b((int) (packedRange >> 32));
                        int end = manager.b.b((int) (manager.p().b & 0xffffffffL));
                        i1_2 startState = manager.d;
                        long endPosition = 0L;
                        y_2 startCoordinates;
                        float endTop;
                        long startPosition;
                        // Each position is a packed long with x bits in the high half and y bits
                        // in the low half, converted by a0; a missing state or coordinates leaves
                        // 0L, which reads as (0.0, 0.0).
                        if (startState != null && (startCoordinates = startState.c()) != null) {
                            endTop = 0.0F;
                            startPosition = startCoordinates.a0(manager.n(true));
                        } else {
                            endTop = 0.0F;
                            startPosition = 0L;
                        }
                        i1_2 endState = manager.d;
                        if (endState != null) {
                            y_2 endCoordinates = endState.c();
                            if (endCoordinates != null) {
                                endPosition = endCoordinates.a0(manager.n(false));
                            }
                        }
                        i1_2 startLineState = manager.d;
                        y_2 startLineCoordinates;
                        float startTop;
                        if (startLineState != null && (startLineCoordinates = startLineState.c()) != null) {
                            o2_2 layout = state.d();
                            k0_2 layoutResult;
                            float lineTop;
                            if (layout != null && (layoutResult = layout.a) != null) {
                                // Takes the b field of the layout result for the start offset as
                                // the line's top, and 0 when there is no layout.
                                lineTop = layoutResult.c(start).b;
                            } else {
                                lineTop = 0.0F;
                            }
                            // Packs (0, lineTop) with x high and y low, maps it through a0 and
                            // keeps only the low half, so only the mapped y survives; for lineTop
                            // 40.0 the low word holds the bits of 40.0f before mapping.
                            startTop = Float.intBitsToFloat((int) (startLineCoordinates.a0((long) Float.floatToRawIntBits(0.0F)
                                    << 32 | Float.floatToRawIntBits(lineTop) & 0xffffffffL) & 0xffffffffL));
                        } else {
                            startTop = 0.0F;
                        }
                        i1_2 endLineState = manager.d;
                        if (endLineState != null) {
                            y_2 endLineCoordinates = endLineState.c();
                            if (endLineCoordinates != null) {
                                o2_2 layout = state.d();
                                k0_2 layoutResult;
                                float lineTop;
                                if (layout != null && (layoutResult = layout.a) != null) {
                                    lineTop = layoutResult.c(end).b;
                                } else {
                                    lineTop = 0.0F;
                                }
                                endTop = Float.intBitsToFloat((int) (endLineCoordinates.a0((long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(lineTop) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        int startBits = (int) (startPosition >> 32);
                        float startX = Float.intBitsToFloat(startBits);
                        int endBits = (int) (endPosition >> 32);
                        // Left and right are the smaller and larger x of the two positions, so the
                        // rectangle is well formed whichever position lies further left.
                        float left = Math.min(startX, Float.intBitsToFloat(endBits));
                        float right = Math.max(Float.intBitsToFloat(startBits), Float.intBitsToFloat(endBits));
                        float top = Math.min(startTop, endTop);
                        // The lower edge starts from the larger y of the two positions.
                        float lowest = Math.max(Float.intBitsToFloat((int) (startPosition & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endPosition & 0xffffffffL)));
                        // Extends 25 units scaled by density below that y; at density 2.0 and
                        // lowest 300.0 the bottom becomes 350.0.
                        float bottom = state.a.g.getDensity() * 25 + lowest;
                        bounds = new m2.d_2(left, top, right, bottom);
                    } else {
                        bounds = result;
                    }
                } else {
                    bounds = result;
                }
                i1_2 currentState = manager.d;
                if (currentState != null) {
                    y_2 stateCoordinates = currentState.c();
                    if (stateCoordinates != null) {
                        // The bounds are translated only when both layouts are attached, otherwise
                        // the fallback is returned unchanged; null comes back only when there is
                        // no state coordinate system at all.
                        if (stateCoordinates.c() && coordinates.c()) {
                            // Maps the bounds' d() origin from the state's coordinates into the
                            // argument's coordinates, and v_2.b rebuilds the rectangle at that
                            // point with the c() value.
                            long origin = bounds.d();
                            result = v_2.b(coordinates.k(yk.b_2.m(stateCoordinates), origin), bounds.c());
                        }
                        return result;
                    }
                }
                return null;
            }
            case 9:
                return PurchaseFragment.C((PurchaseFragment) this.captured, (Event) obj);
            case 10:
                return PurchaseViewModel.m((PurchaseViewModel) this.captured, (URI) obj);
            case 11: {
                ListFragment fragment = (ListFragment) this.captured;
                KProperty<Object>[] properties = ListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(obj, "it");
                // Any non-null item is wrapped in TappedListItem and dispatched to the fragment's
                // view model actions; null is rejected by the Kotlin check first.
                fragment.getViewModel().actions.dispatch(new TappedListItem(obj));
                return Unit.INSTANCE;
            }
            case 12: {
                c7_2 component = (c7_2) this.captured;
                androidx.compose.ui.graphics.GraphicsLayerScope measureAndLayout = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                o1.o stateHolder = component.d;
                float current = ((x2_2) stateHolder.j).a();
                float target = stateHolder.e().d();
                float overflow;
                // Overflow is how far the target exceeds the current value, and is never negative.
                if (current < target) {
                    overflow = target - current;
                } else {
                    overflow = 0.0F;
                }
                // With overflow the ratio is (v + overflow) / v, where v is the low half of the
                // packed e() value; v 200 and overflow 50 give 1.25, and no overflow gives exactly
                // 1.0.
                measureAndLayout.N0(overflow > 0.0F
                        ? (Float.intBitsToFloat((int) (measureAndLayout.e() & 0xffffffffL)) + overflow)
                        / Float.intBitsToFloat((int) (0xffffffffL & measureAndLayout.e())) : 1.0F);
                measureAndLayout.j0(j1_2.a(0.5F, 0.0F));
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 action = (Function0) this.captured;
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
                // The offset argument is not read; every call simply runs the captured action.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 14:
                return PrePurchaseBaseFragment.F((PrePurchaseBaseFragment) this.captured, (kotlin.Pair) obj);
            case 15:
                return PrePurchaseDeepLinkFragment.C((PrePurchaseDeepLinkFragment) this.captured, (kotlin.Pair) obj);
            case 16: {
                r0_2 configure = (r0_2) this.captured;
                o70.g_2.a_2 config = (o70.g_2.a_2) obj;
                Intrinsics.checkNotNullParameter(config, "$this$install");
                // Runs the captured configuration block against the installed config object, after
                // the Kotlin null check on that receiver.
                configure.invoke(config);
                return Unit.INSTANCE;
            }
            case 17: {
                c1_2 owner = (c1_2) this.captured;
                int intValue = (Integer) obj;
                androidx.compose.foundation.lazy.layout.b_2 itemProvider = owner.a.invoke();
                // Valid indices run from 0 to itemProvider.a() minus 1; an index outside that
                // range and the item count are passed as a message to m0.d_2.a.
                if (intValue < 0 || intValue >= itemProvider.a()) {
                    m0.d_2.a(h2.a_2.k(intValue, "Can't scroll to index ", ", it is out of bounds [0, ")
                            .append(itemProvider.a()).append(')').toString());
                }
                // Launches in the owner's coroutine scope with default context and start (mask 3),
                // so TRUE is returned without waiting for the scroll.
                kotlinx.coroutines.BuildersKt.launch$default(owner.getCoroutineScope(), null, null, new c1_2.a(owner, intValue, null), 3, null);
                return Boolean.TRUE;
            }
            default: {
                ArrayList items = (ArrayList) this.captured;
                w1_2.a_2 scope = (w1_2.a_2) obj;
                int size = items.size();
                // Places every item at position (0, 0), in list order, through the captured scope.
                for (int i = 0; i < size; i++) {
                    w1_2.a_2.k(scope, (w1_2) items.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
