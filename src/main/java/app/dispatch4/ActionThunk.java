/*
 * Runs one of sixteen zero-argument actions on a stored target, picked by an integer index fixed
 * at construction, so one class can stand in for many different callbacks. invoke casts the target
 * to the type its branch expects. It then either delegates to a single method or does a short job
 * inline, such as opening a file descriptor, building a coroutine context, dispatching a fragment
 * event or launching a coroutine. Indexes 0 to 14 have their own branches, and every other value
 * falls to the default one. Any Throwable leaves invoke unchanged through rethrow, checked ones
 * included.
 */
package app.dispatch4;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.allevan.leapmobile.pelvalia.logout.ui.LogoutFragment;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.presence.CalriVexComposableKt$setToken$2;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.EDPWebPageSettings;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventlist.composables.account_manager.AccountRowKt;
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersScreenKt;
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;

import java.io.File;

import app.dispatch4.g1_2;
import app.dispatch4.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineExceptionHandler;

import obrorel.ObroRelAction;

public final class ActionThunk implements Function0 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 14, negatives included, runs the
     * default branch.
     */
    public final int index;
    /**
     * Cast only when invoke runs, so a target whose type does not match the index throws
     * ClassCastException then, not at construction.
     */
    public final Object target;

    public ActionThunk(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The catch wraps every branch so that checked exceptions, such as IOException from
        // ParcelFileDescriptor.open or close, can leave a method that declares none.
        try {
            int index = this.index;
            ParcelFileDescriptor descriptor = null;
            Object target = this.target;
            switch (index) {
                case 0:
                    {
                        g1_2 fileSpec = (g1_2) target;
                        x1_2.a.getClass();
                        String fileName = fileSpec.e;
                        String filePath = fileSpec.b.getAbsolutePath() + fileName;
                        File file = new File(filePath);
                        g1_2.f(file);
                        x1_2.b_2 result;
                        try {
                            // read-write, created if missing
                            descriptor = ParcelFileDescriptor.open(file, 939524096);
                            Intrinsics.checkNotNull(descriptor);
                            result = x1_2.a_2.a(descriptor);
                        } catch (Throwable throwable) {
                            if (descriptor != null) {
                                descriptor.close();
                            }
                            throw throwable;
                        }
                        // On success the descriptor is closed only after result has been built
                        // from it, so result is computed while the descriptor is still open.
                        descriptor.close();
                        return result;
                    }
                case 1:
                    return da.h0_2.a((da.h0_2) target);
                case 2:
                    {
                        androidx.compose.ui.node.e_2 layoutNode = g3.i_2.f((g1.i_2) target);
                        if (!layoutNode.M) {
                            g3.b0_2.a(layoutNode).s(layoutNode);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    return TmxProxyAnalyticsApi.c((TmxProxyAnalyticsApi) target);
                case 4:
                    return TicketDetailsContentKt.a((androidx.compose.runtime.MutableState) target);
                case 5:
                    return OrdersScreenKt.V((OrdersViewModel) target);
                case 6:
                    return AccountRowKt.b((Function0) target);
                case 7:
                    {
                        l70.f_2 client = (l70.f_2) target;
                        lc0.i2_2 job = new lc0.i2_2(null);
                        CoroutineExceptionHandler.a_2 key = CoroutineExceptionHandler.a_2.a;
                        // In a plus chain, later elements replace earlier ones with the same key,
                        // so the value from client.a and the element built from the string win
                        // over any same-key element in the first pair.
                        return kotlin.coroutines.CoroutineContext.a_2.a_3.d(new d80.f_2(key), job).plus((lc0.c0_2) client.a.getValue())
                                .plus(new lc0.d0_2("ktor-android-context"));
                    }
                case 8:
                    return GarviVexLoginFragment.buildAnalyticsScreen((GarviVexLoginFragment) target);
                case 9:
                    {
                        p9.w_2 navigation = (p9.w_2) target;
                        Context context = navigation.a;
                        p9.p0_2 navigatorProvider = navigation.b.s;
                        // These checks throw with the parameter name if either value is null,
                        // before the new object is created.
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(navigatorProvider, "navigatorProvider");
                        return new p9.i0_2();
                    }
                case 10:
                    {
                        ObroRelFragment fragment = (ObroRelFragment) target;
                        KProperty<Object>[] delegatedProperties = ObroRelFragment.$$delegatedProperties;
                        // The fragment is wrapped in the event and sent through its view model's
                        // action dispatcher; the branch itself only returns Unit.
                        fragment.getViewModel().actions.dispatch(new ObroRelAction.FragmentEvent(fragment));
                        return Unit.INSTANCE;
                    }
                case 11:
                    return TmxSpecificSeatSelectionView.E((TmxSpecificSeatSelectionView) target);
                case 12:
                    {
                        LogoutFragment fragment = (LogoutFragment) target;
                        KProperty<Object>[] delegatedProperties = LogoutFragment.$$delegatedProperties;
                        // getViewLifecycleOwner throws IllegalStateException when the fragment has
                        // no view, so this branch may run only while the fragment's view exists.
                        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                        // The coroutine runs in the view lifecycle scope, which is cancelled when
                        // that lifecycle is destroyed, so the continuation does not outlive the
                        // view.
                        kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), null, null, new LogoutFragment.ViewCreatedContinuation(fragment, null), 3, null);
                        return Unit.INSTANCE;
                    }
                case 13:
                    return CalriVexComposableKt$setToken$2.a((Context) target);
                case 14:
                    return EDPWebPageSettings.b((EDPWebPageSettings) target);
                default:
                    return TmxTicketAccessPagerView.z((TmxTicketAccessPagerView) target);
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so that callers can write throw rethrow(e); the
        // cast to T is erased, so the original Throwable is thrown as is and the method never
        // returns.
        throw (T) thrown;
    }
}
