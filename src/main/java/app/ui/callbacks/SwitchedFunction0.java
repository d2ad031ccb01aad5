/*
 * Zero-argument callback whose kind selects one of six behaviours on two captured objects. Kind 0
 * builds a UiModel through the owner's observer, and kind 1 passes a new stream to a connection's
 * listener. Kind 2 opens a read-only SQLite connection, and kind 3 computes a magnifier center
 * from the drag position and selection. Kind 4 toggles a filter icon, and the default forwards a
 * string to a pager view.
 */
package app.ui.callbacks;

import app.network.UiModel;
import app.ui.composable.RootScope;

import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBar;
import com.allevan.leapmobile.lorroren.filtering.filteringbar.ui.FilteringBarCell;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;

import app.editor.s1_2;
import app.editor.v1_2;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

import androidx.compose.runtime.MutableState;

import x0.i1_2;
import x0.o2_2;

public final class SwitchedFunction0 implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            case 0: {
                ActionModeOwner owner = (ActionModeOwner) first;
                RootScope scope = (RootScope) second;
                OnDataBuilderChanged listener = owner.onDataBuilderChanged;
                // Mirrors MixedActionFunction kind 0 under the "dataBuilder" key: the b6.m_2 block
                // runs inside observer.d, and DispatchingAction kind 0 stores its value in result.
                b6.m_2 builder = new b6.m_2(scope, 2);
                Ref.ObjectRef result = new Ref.ObjectRef();
                owner.observer.d("dataBuilder", listener, new DispatchingAction(0, result, builder));
                Object element = result.element;
                // A missing value ends in Intrinsics.j and throw null, so a null UiModel is never
                // returned.
                if (element == null) {
                    Intrinsics.j("result");
                    throw null;
                }
                return (UiModel) element;
            }
            case 1: {
                ee0.m_2 connection = (ee0.m_2) first;
                ee0.q_2 newStream = (ee0.q_2) second;
                try {
                    // Lets the IOException handler below compile.
                    if (false) {
                        throw (IOException) null;
                    }
                    // A listener failure is logged with the connection's name, then newStream.e is
                    // called with PROTOCOL_ERROR; an IOException from that call is dropped, so the
                    // callback still returns Unit.
                    connection.a.d(newStream);
                } catch (IOException e) {
                    okhttp3.internal.platform.a_2 platform = okhttp3.internal.platform.c_2.a;
                    okhttp3.internal.platform.c_2.a.e("Http2Connection.Listener failure for " + connection.c, 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        newStream.e(ee0.b_2.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                da.a_2.a_3 pool = (da.a_2.a_3) first;
                String name = (String) second;
                androidx.sqlite.SQLiteConnection connection = pool.a(name);
                b3.f_2.m(connection, "PRAGMA query_only = 1");
                return connection;
            }
            case 3: {
                s1_2 manager = (s1_2) first;
                long magnifierSize = ((androidx.compose.ui.unit.IntSize) ((MutableState) second).getValue()).a;
                androidx.compose.ui.geometry.Offset dragPosition = manager.k();
                // Packed (NaN, NaN): no magnifier position.
                long center = 9205357640488583168L;
                // The center stays unspecified unless there is a drag position, non-empty text, a
                // handle, a layout result and untransformed text.
                if (dragPosition != null) {
                    long dragOffset = dragPosition.a;
                    androidx.compose.ui.text.AnnotatedString text = manager.o();
                    if (text != null && text.b.length() != 0) {
                        x0.t0_2 handle = (x0.t0_2) ((MutableState) manager.r).getValue();
                        int handleCase;
                        if (handle == null) {
                            handleCase = -1;
                        } else {
                            // A null handle maps to -1 and leaves the center unspecified; mapped
                            // values other than 1, 2 or 3 throw NoWhenBranchMatchedException.
                            handleCase = v1_2.c_2.$SwitchMap$x0$t0_2[handle.ordinal()];
                        }
                        if (handleCase != -1) {
                            long rawOffset;
                            if (handleCase != 1 && handleCase != 2) {
                                if (handleCase != 3) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                long selection = manager.p().b;
                                int rangeConstant = r3.n0_2.c;
                                rawOffset = selection & 0xffffffffL;
                            } else {
                                long selection = manager.p().b;
                                int rangeConstant = r3.n0_2.c;
                                // Cases 1 and 2 take the high 32 bits of the packed selection and
                                // case 3 the low 32. A selection packed as (5 << 32) | 9 gives 5
                                // for cases 1 and 2 and 9 for case 3.
                                rawOffset = selection >> 32;
                            }
                            int textOffset = (int) rawOffset;
                            i1_2 state = manager.d;
                            if (state != null) {
                                o2_2 layoutResult = state.d();
                                if (layoutResult != null) {
                                    i1_2 currentState = manager.d;
                                    if (currentState != null) {
                                        androidx.compose.ui.text.AnnotatedString untransformedText = currentState.a.a;
                                        if (untransformedText != null) {
                                            // The offset is mapped through manager.b.b and clamped
                                            // to the range from 0 to the untransformed text
                                            // length, so a mapped 12 on 10 characters becomes 10.
                                            int transformedOffset = RangesKt.coerceIn(manager.b.b(textOffset), 0, untransformedText.b.length());
                                            float dragX = Float.intBitsToFloat((int) (layoutResult.d(dragOffset) >> 32));
                                            r3.k0_2 textLayout = layoutResult.a;
                                            r3.q_2 paragraph = textLayout.b;
                                            int line = paragraph.d(transformedOffset);
                                            float lineStart = textLayout.e(line);
                                            float lineEnd = textLayout.f(line);
                                            // The drag x is clamped into the line's horizontal
                                            // span, whichever of lineStart and lineEnd is smaller;
                                            // a span of 10 to 200 and a drag at 250 give x of 200.
                                            float x = RangesKt.coerceIn(dragX, Math.min(lineStart, lineEnd), Math.max(lineStart, lineEnd));
                                            // A center is set when IntSize.b(magnifierSize, 0L)
                                            // holds, or when the drag is at most half the size's
                                            // high 32 bits away from x. With 100 there, a drag at
                                            // 250 against x of 200 passes, since 50 is not above
                                            // 50, but 260 fails. The halving is integer division,
                                            // so 101 also gives 50.
                                            if (androidx.compose.ui.unit.IntSize.b(magnifierSize, 0L)
                                                    || !(Math.abs(dragX - x) > (int) (magnifierSize >> 32) / 2)) {
                                                float lineTop = paragraph.f(line);
                                                // y is the midpoint between paragraph.f(line) and
                                                // paragraph.b(line).
                                                float y = (paragraph.b(line) - lineTop) / 2 + lineTop;
                                                // Packs x into the high 32 bits and y into the low
                                                // 32 bits as raw float bits.
                                                center = (long) Float.floatToRawIntBits(x) << 32
                                                        | Float.floatToRawIntBits(y) & 0xffffffffL;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new androidx.compose.ui.geometry.Offset(center);
            }
            case 4: {
                FilteringBarCell cell = (FilteringBarCell.Icon) first;
                Function1 callback = (Function1) second;
                int stable = FilteringBar.$stable;
                // The icon is toggled before the callback, so the callback sees the new value, as
                // in MixedActionFunction kind 6 for labels.
                cell.toggle();
                callback.invoke(cell.value);
                return Unit.INSTANCE;
            }
            default:
                break;
        }
        // Any kind outside 0 to 4 reaches this branch.
        TmxTicketsPagerView pagerView = (TmxTicketsPagerView) first;
        String data = (String) second;
        return TmxTicketsPagerView.f0(pagerView, data);
    }

    public SwitchedFunction0(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
