/*
 * Binds one target object to an int kind. When invoked with no arguments, it casts the target to
 * the type that kind expects and runs one action on it. The action may forward the target to a
 * static helper, build a file, fire a stored callback, read a state value or show a logout
 * confirmation. The caller must pair each kind with a matching target, since a mismatch fails with
 * ClassCastException at invoke time, not at construction.
 */
package app.dispatch;

import app.dispatch4.ActionThunk;
import app.dispatch4.FileStore;
import app.dispatch6.PendingAction;
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.TmxThirdPartyTicketInfoView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsContentKt;
import com.dranotix.tickets.resale.TmxListPriceInfoView;

import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.allevan.leapmobile.lorroren.ui.fragment.ParameterizedFragment;

import location.CollectionUtils;

import coroutines.DispatcherHolder;

import device.DeviceInfo;

import deviceimpl.DeviceInfoImpl;

import app.navigation3.RouteController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import lang.Unit;

import app.consent.ConsentUtils;

import motion.AnimationSource;
import motion.AnimationTarget;

import flows.Emitter;
import flows.FlowValues;

import reflect.PropertyRef;

import scheduling.DefaultQualifier;
import scheduling.DispatcherProvider;

import state.ColorState;
import state.ProtoList;

import templates.Template;

import wrappers.StateWrapper;

public final class ObjectActionDispatch implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. Neither is checked here, so a wrong pairing only
     * surfaces when invoke runs.
     */
    public ObjectActionDispatch(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int k = kind;
        Object t = target;
        switch (k) {
            case 0: {
                return Step3SectionKt.n((Function1) t);
            }

            case 1: {
                FileStore dispatcher = (FileStore) t;
                String fileName = dispatcher.fileName;
                // The directory's absolute path and fileName are joined with no separator added,
                // so fileName must begin with one. For example, directory /data/app and fileName
                // /cache.json give /data/app/cache.json, while cache.json would give
                // /data/appcache.json.
                File target = new File(dispatcher.directory.getAbsolutePath() + fileName);
                // prepareFile runs on the resolved path before the File is returned, so callers
                // receive a file that has already been through that step.
                FileStore.prepareFile(target);
                return target;
            }

            case 2: {
                TicketDetailsActivity activity = (TicketDetailsActivity) t;
                return TicketDetailsActivity.r(activity);
            }

            case 3: {
                PendingAction action = (PendingAction) t;
                // The stored callback runs synchronously, and the result is Boolean.TRUE whenever
                // it returns normally. An exception from the callback propagates out of invoke.
                action.callback.invoke();
                return Boolean.TRUE;
            }

            case 4: {
                TmxProxyAnalyticsApi api = (TmxProxyAnalyticsApi) t;
                return TmxProxyAnalyticsApi.b(api);
            }

            case 5: {
                ColorState state = (ColorState) t;
                return TicketDetailsContentKt.f(state);
            }

            case 6: {
                PurchaseViewModel viewModel = (PurchaseViewModel) t;
                return PurchaseViewModel.p(viewModel);
            }

            case 7: {
                TmxEventListView view = (TmxEventListView) t;
                return TmxEventListView.H(view);
            }

            case 8: {
                Emitter emitter = (Emitter) t;
                // The emitter's current value is unwrapped and then cast to AnimationTarget.Value,
                // so the flow must hold that type.
                return (AnimationTarget.Value) FlowValues.unwrap(emitter.current());
            }

            case 9: {
                DeviceInfo deviceInfo = (DeviceInfo) t;
                ((DeviceInfoImpl) deviceInfo).delegate.getClass();
                DispatcherProvider provider = DispatcherHolder.defaultDispatcher;
                // Returns the shared DefaultQualifier instance. The target must be a
                // DeviceInfoImpl, because the cast above throws for any other DeviceInfo.
                return DefaultQualifier.instance;
            }

            case 10: {
                Template template = (Template) t;
                // The template's config is resolved again on each call rather than cached.
                return template.config().resolve();
            }

            case 11: {
                ObroRelFragment fragment = (ObroRelFragment) t;
                PropertyRef<Object>[] props = ObroRelFragment.delegatedProperties;
                RouteController controller = (RouteController) fragment.ticketService.getValue();
                // All four dialog texts are looked up by these keys in the fragment's scan config
                // through ConsentUtils.lookupOrDefault.
                String title = ConsentUtils.lookupOrDefault(fragment.getScanConfig(), "ticketing.ticket_scan.logout.title");
                String message = ConsentUtils.lookupOrDefault(fragment.getScanConfig(), "ticketing.ticket_scan.logout.message");
                String ok = ConsentUtils.lookupOrDefault(fragment.getScanConfig(), "common.logout");
                String cancel = ConsentUtils.lookupOrDefault(fragment.getScanConfig(), "common.cancel");
                // The thunk wraps the fragment with kind 10 and is passed to showConfirmation
                // along with the four texts.
                ActionThunk thunk = new ActionThunk(fragment, 10);

                RouteController.showConfirmation(controller, title, message, ok, cancel, thunk, 224);
                return Unit.INSTANCE;
            }

            case 12: {
                ModernAccountsLoginScreen screen = (ModernAccountsLoginScreen) t;
                return ModernAccountsLoginScreen.s(screen);
            }

            case 13: {
                TmxListPriceInfoView view = (TmxListPriceInfoView) t;
                return TmxListPriceInfoView.r(view);
            }

            case 14: {
                TmxSpecificSeatSelectionView view = (TmxSpecificSeatSelectionView) t;
                return TmxSpecificSeatSelectionView.G(view);
            }

            case 15: {
                ParameterizedFragment fragment = (SearchFragment) t;
                PropertyRef<Object>[] props = SearchFragment.bindingPropertyRefs;
                // Reads the fragment's data as SearchLayoutData and passes its entries to
                // CollectionUtils.singletonList2. Data of any other type fails the cast.
                return CollectionUtils.singletonList2(((SearchLayoutData) fragment.getData2()).entries);
            }

            case 16: {
                // Each call wraps the AnimationSource in a new StateWrapper.
                return new StateWrapper((AnimationSource) t);
            }

            case 17: {
                StateWrapper wrapper = (StateWrapper) t;
                ProtoList protoList = (ProtoList) wrapper.state;
                // True only for a value strictly above zero: 0.0f and negatives give false, 0.5f
                // gives true, and NaN gives false because every comparison with it fails. The
                // wrapper's state must be a ProtoList.
                return protoList.value() > 0.0f;
            }

            case 18: {
                TmxThirdPartyTicketInfoView view = (TmxThirdPartyTicketInfoView) t;
                return TmxThirdPartyTicketInfoView.s(view);
            }

            case 19: {
                TmxTicketBarcodeView view = (TmxTicketBarcodeView) t;
                return TmxTicketBarcodeView.I(view);
            }

            default: {
                // Kind 20 and every value outside 0 to 19 end here, so the target must then be a
                // TmxTicketsPagerView.
                TmxTicketsPagerView view = (TmxTicketsPagerView) t;
                return TmxTicketsPagerView.N(view);
            }
        }
    }
}
