/*
 * Dispatches one of eighteen single-argument callbacks, chosen by kind, each acting on one
 * captured target. The branches set fields, forward to screen and view-model handlers, scale a
 * graphics layer, handle session DataStore corruption, query a work state with SQL, launch
 * scan-processing coroutines, place a layout child and set tab semantics. Everything invoke throws
 * goes through one catch and leaves unchanged through sneakyThrow, so checked exceptions need no
 * declaration.
 */
package app.functions;

import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel;
import com.allevan.leapmobile.lorroren.tabBar.viewmodel.TabBarState;
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment;
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent;
import com.dranotix.prepurchase.base.PrePurchaseDeepLinkFragment;
import com.dranotix.prepurchase.internal.UpdateLocationInfo;
import com.dranotix.prepurchase.viewmodel.PrePurchaseViewModel;
import com.dranotix.purchase.entity.UALPageView;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsScreenKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsViewModel;

import app.functions.c_2;
import app.functions.g1_2;
import elvetix.ElvetixTask;
import elvetix.ScannedTextTask;
import app.list.state.TappedMyInterests;
import app.ui.compose.a5_2;

public final class MultiCaseHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    /**
     * Unlike the other dispatchers in this package, this constructor takes the target first and
     * the kind second.
     */
    public MultiCaseHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    ((g1_2) this.target).m = (Long) obj;
                    return kotlin.Unit.INSTANCE;
                case 1:
                    return CheckoutFragment.setTimerText((CheckoutFragment) this.target, (String) obj);
                case 2:
                    return CheckoutViewModel.reportPageView((CheckoutViewModel) this.target, (UALPageView) obj);
                case 3:
                    return TicketDetailsScreenKt.dispatchIntent((TicketDetailsViewModel) this.target, (BaseIntent) obj);
                case 4:
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                    // The argument must be non-null but is otherwise ignored, and the result is
                    // whatever the action returns.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
                    return action.invoke();
                case 5:
                    return PurchaseFragment.onSubtitleTextChanged((PurchaseFragment) this.target, (String) obj);
                case 6:
                    ((q1.j1_2) this.target).l((int) (((androidx.compose.ui.unit.IntSize) obj).a >> 32));
                    return kotlin.Unit.INSTANCE;
                case 7:
                    c_2 animatedValue = (c_2) this.target;
                    androidx.compose.ui.graphics.GraphicsLayerScope graphicsLayer = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                    float value = ((Number) animatedValue.d()).floatValue();
                    float numerator = a5_2.e(graphicsLayer, value);
                    float denominator = a5_2.f(graphicsLayer, value);
                    // A zero denominator falls back to 1.0 instead of dividing. For example,
                    // numerator 3 and denominator 0 give 1.0, while 3 and 2 give 1.5.
                    graphicsLayer.N0(denominator == 0.0f ? 1.0f : numerator / denominator);
                    graphicsLayer.j0(a5_2.c);
                    return kotlin.Unit.INSTANCE;
                case 8:
                    return PrePurchaseDeepLinkFragment.onFavoriteEventsChanged((PrePurchaseDeepLinkFragment) this.target,
                            (kotlin.Pair) obj);
                case 9:
                    nl.g0_2 sessionSerializer = (nl.g0_2) this.target;
                    b6.c_2 corruption = (b6.c_2) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(corruption, "ex");
                    io.sentry.android.core.d1_2.g("FirebaseSessions", "CorruptionException in session data DataStore",
                            corruption);
                    // After logging, the branch returns a fresh nl.f0_2 built from
                    // sessionSerializer.a.a(null).
                    return new nl.f0_2(sessionSerializer.a.a(null), null, null);
                case 10:
                    ListViewModel listViewModel = (ListViewModel) this.target;
                    boolean checked = (Boolean) obj;
                    listViewModel.sharedSource.emit(new TappedMyInterests(checked));
                    return kotlin.Unit.INSTANCE;
                case 11:
                    lc0.u1_2 job = (lc0.g2_2) this.target;
                    // Calls p with null on the captured job; the callback argument is unused.
                    job.p(null);
                    return kotlin.Unit.INSTANCE;
                case 12:
                    String workSpecId = (String) this.target;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");
                    jb.z_2.b_2 workState = null;
                    try {
                        // The target id is the single bound parameter. The result is null when no
                        // row matches or the state column is null; otherwise rb.h0_2.e maps the
                        // integer.
                        statement.bindText(1, workSpecId);
                        if (statement.step()) {
                            Integer stateValue;
                            if (statement.isNull(0)) {
                                stateValue = null;
                            } else {
                                stateValue = (int) statement.getLong(0);
                            }
                            if (stateValue != null) {
                                workState = rb.h0_2.e(stateValue);
                            }
                        }
                    } finally {
                        // Closing in finally releases the statement even if binding, stepping or
                        // reading throws.
                        statement.close();
                    }
                    return workState;
                case 13:
                    ElvetixFragment elvetixFragment = (ElvetixFragment) this.target;
                    im.o scanResult = (im.o) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanResult, "it");
                    // The first task is launched before the text is read, so it is already running
                    // if the null check below throws.
                    kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(elvetixFragment), null, null, new ElvetixTask(elvetixFragment, 8, null), 3, null);
                    String text = scanResult.a;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(elvetixFragment);
                    // The scanned text is handled by a second coroutine on the IO dispatcher,
                    // apart from the first launch.
                    kotlinx.coroutines.BuildersKt.launch$default(lifecycleScope, kotlinx.coroutines.Dispatchers.getIO(), null, new ScannedTextTask(elvetixFragment, text, null), 2, null);
                    return kotlin.Unit.INSTANCE;
                case 14:
                    return PrePurchaseViewModel.onUpdateLocationInfo((PrePurchaseViewModel) this.target,
                            (UpdateLocationInfo) obj);
                case 15:
                    return new x0.n0_2((i1.s1_2) this.target);
                case 16:
                    e3.w1_2 placeable = (e3.w1_2) this.target;
                    // Places the captured placeable at 0, 0 through the placement scope passed in.
                    e3.w1_2.a_2.k((e3.w1_2.a_2) obj, placeable, 0, 0);
                    return kotlin.Unit.INSTANCE;
                default:
                    TabBarState tabBarState = (TabBarState) this.target;
                    androidx.compose.ui.semantics.SemanticsPropertyReceiver semantics = (androidx.compose.ui.semantics.SemanticsPropertyReceiver) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                    // Describes the tab bar as a collection whose size is the number of tab items.
                    o3.d_2 collectionInfo = new o3.d_2(1, tabBarState.tabItems.size());
                    o3.j0_2 key = o3.d0_2.f_4;
                    semantics.a(key, collectionInfo);
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw only satisfies the compiler; the caught
            // throwable leaves invoke as it is, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
