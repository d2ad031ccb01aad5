/*
 * An index-dispatched Function0 that captures one argument at construction. On invoke it casts
 * that argument to the type the chosen branch expects and derives a value from it, such as an
 * analytics screen event, a Bundle filled by a callback, a filtering mode list, a project name, or
 * the result of a helper method. A mismatched argument type surfaces only on invoke, as
 * ClassCastException. The argument and the index are final, so repeated calls work on the same
 * captured object, though that object's own state may change between calls.
 */
package app.dispatch;

import android.os.Bundle;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.event.performers.ui.PerformersListFragment;
import com.allevan.leapmobile.lorroren.filtering.FilteringHandler;
import com.allevan.leapmobile.lorroren.filtering.FilteringModel;
import com.allevan.leapmobile.lorroren.interests.InterestsLayoutData;
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment;
import com.allevan.leapmobile.lorroren.lists.ListViewModel;
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData;
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.event_tickets.TmxVoucherPagerView;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsWebView;
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesSelectorParams;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.NewContactKt;
import com.dranotix.tickets.transfer.TmxSendToView;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import analytics.AnalyticsEvent;
import app.content.manager.ContentManager;
import location.CollectionUtils;
import kotlin.jvm.functions.Function0;
import tracking.ScreenTrackingEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MultiCaseSupplier implements Function0 {
    public final int caseIndex;
    /**
     * Its runtime type depends on caseIndex: for example an InterestsFragment for case 2, or a
     * List for the default branch.
     */
    public final Object argument;

    /**
     * The argument comes first and the case index second.
     */
    public MultiCaseSupplier(Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Object argument = this.argument;
        switch (i) {
            case 0:
                return NewContactKt.b((CountriesSelectorParams) argument);
            case 1:
                // Reads the current value of the Compose MutableState. When it is null, m0.d_2.d
                // is called with the message and an exception is thrown, so case 1 returns only
                // non-null values.
                e3.y_2 value = (e3.y_2) ((androidx.compose.runtime.MutableState) argument).getValue();
                if (value == null) {
                    m0.d_2.d("Required value was null.");
                    throw new u80.h_2();
                }
                return value;
            case 2:
                InterestsFragment interestsFragment = (InterestsFragment) argument;
                kotlin.reflect.KProperty<Object>[] interestsProperties = InterestsFragment.delegatedProperties;
                InterestsLayoutData interestsLayoutData = (InterestsLayoutData) interestsFragment.getLayoutData();
                AnalyticsEvent.AnalyticsEventCompanion companion = AnalyticsEvent.Companion;
                // The event combines the layout data's analytics name with the fixed string
                // interests_picker. A null name fails the parameter check below before any event
                // is created.
                String analyticsName = interestsLayoutData.analytics.name;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(companion, "<this>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsName, "name");
                return new ScreenTrackingEvent(new AnalyticsEvent(analyticsName, "interests_picker"));
            case 3:
                // If the callback field is null, nothing is built and null is returned.
                ja.d_2 callback = ((d2.o) argument).c;
                if (callback != null) {
                    // The map starts empty, so pairs ends up zero-length. The bundle handed to the
                    // callback therefore starts empty and holds only what the callback writes into
                    // it.
                    Map entries = kotlin.collections.MapsKt.emptyMap();
                    kotlin.Pair[] pairs;
                    if (entries.isEmpty()) {
                        pairs = new kotlin.Pair[0];
                    } else {
                        int size = entries.size();
                        ArrayList pairList = new ArrayList<>(size);
                        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                            d2.n_2.i((String) entry.getKey(), entry.getValue(), pairList);
                        }
                        pairs = (kotlin.Pair[]) pairList.toArray(new kotlin.Pair[0]);
                    }
                    Bundle bundle = m5.d_2.b(Arrays.copyOf(pairs, pairs.length));
                    callback.b(bundle);
                    // If the bundle is still empty after the callback, null is returned instead,
                    // so callers get either a non-empty Bundle or null.
                    if (!bundle.isEmpty()) {
                        return bundle;
                    }
                }
                return null;
            case 4:
                return CheckoutViewModel.r((CheckoutViewModel) argument);
            case 5:
                MainActionCardFragment mainActionCardFragment = (MainActionCardFragment) argument;
                kotlin.reflect.KProperty<Object>[] mainActionCardProperties = MainActionCardFragment.delegatedProperties;
                return ((MainActionCardLayoutData) mainActionCardFragment.getLayoutData()).onboardingPageLayoutData.content;
            case 6:
                return TMAuthentication.c((TMAuthentication) argument);
            case 7:
                return MoreTicketActionsWebView.r((MoreTicketActionsWebView) argument);
            case 8:
                return oc0.u1_2.a(((FilteringModel) argument).getInitialValue());
            case 9:
                return ObroRelFragment.buildTicketStates((ObroRelFragment) argument);
            case 10:
                return (m2.d_2) argument;
            case 11:
                return SportXRLoginScreen.t((SportXRLoginScreen) argument);
            case 12:
                return TmxSnackbar.g((TmxSnackbar) argument);
            case 13:
                return TmxSendToView.L((TmxSendToView) argument);
            case 14:
                return TmxTransferDialogView.L((TmxTransferDialogView) argument);
            case 15:
                wy.c_2 scope = (wy.c_2) argument;
                Object[] parameters = new Object[0];
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                kotlin.reflect.KClass contentManagerClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentManager.class);
                Object[] parameterCopy = Arrays.copyOf(parameters, 0);
                // Looks up the ContentManager from the captured scope with no extra parameters and
                // asks it for the default content. The cast throws if the scope yields another
                // type.
                Content content = ((ContentManager) bridge.CoroutineBridge.unwrap(scope.resolveInstance(contentManagerClass, unit, new container.api.ArgsBundle(parameterCopy)))).getDefaultContent();
                if (content != null) {
                    String project = content.project;
                    if (project != null) {
                        return project;
                    }
                }
                // With no default content, or with a null project, the fixed fallback
                // unknownProject is returned, so this case never returns null.
                return "unknownProject";
            case 16:
                return CountdownTimerView.e((CountdownTimerView) argument);
            case 17:
                return TmxTicketBarcodeView.C((TmxTicketBarcodeView) argument);
            case 18:
                return TmxVoucherPagerView.B((TmxVoucherPagerView) argument);
            case 19:
                PerformersListFragment performersListFragment = (PerformersListFragment) argument;
                int defaultValue = PerformersListFragment.DEFAULT_VALUE;
                ListViewModel.SavedFiltering savedFiltering = performersListFragment.savedFiltering;
                // Uses the saved filtering mode when filtering was saved and its mode is non-null;
                // otherwise it uses FilteringHandler.Mode.DEFAULT. For example, with no
                // savedFiltering, DEFAULT is passed to CollectionUtils.listOf along with
                // getFilteringModes().
                FilteringHandler.Mode mode = savedFiltering != null ? savedFiltering.mode : null;
                if (mode == null) {
                    mode = FilteringHandler.Mode.DEFAULT;
                }
                return CollectionUtils.listOf(mode, performersListFragment.getFilteringModes());
            default:
                // The default branch reads only the list's first element, so an empty list throws
                // IndexOutOfBoundsException.
                return ((q90.p_2) ((List) argument).get(0)).a();
        }
    }
}
