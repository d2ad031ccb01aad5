/*
 * Runs one of 20 deferred actions through the no-argument Function0 interface, on a target
 * captured with its kind at construction. Branches either pass the cast target to a static helper
 * or compute inline. The inline work derives a value from a state holder, tests whether a
 * transition is at rest, gives focus or shows the keyboard, opens a logout confirmation dialog, or
 * forces font resolution. Kinds outside 0 to 18 fall to the last branch.
 */
package app.dispatch;

import androidx.work.Worker;

import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.multiproject.ui.ProjectSwitchingFragment;
import com.allevan.maps.geomap.ui.GeoMapFragment;
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.installments.webview.InstallmentsWebViewActivity;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3SectionKt;
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import derived.StateHolder;

import platform.KeyboardController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import snapshot.ValueState;
import snapshot.State2;
import snapshot.LongState;

import textinput.FieldState;

import app.compat.MultiCallbacks;

import app.storage3.UrlPlaceholderResolver;

import app.resolution.TypeKey;

import actions.SupplierAction2;

import notification.repository.RegistrationClient;

import localization.Localizer;

public final class ThunkInvoker implements Function0 {
   public final int kind;
   /**
    * Cast in invoke to whatever type the selected kind expects; a mismatch surfaces as
    * ClassCastException only then.
    */
   public final Object target;

   /**
    * Target first, kind second: new ThunkInvoker(view, 14) passes view to TmxTransferDialogView.F.
    */
   public ThunkInvoker(Object target, int i) { this.kind = i; this.target = target; }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Step3SectionKt.M(
                        (Function1) this.target
                );

            case 1:
                return OrdersWebViewActivity.r(
                        (OrdersWebViewActivity) this.target
                );

            case 2:
                return InstallmentsWebViewActivity.r(
                        (InstallmentsWebViewActivity) this.target
                );

            case 3:
                final StateHolder holder = (StateHolder) this.target;

                final app.di4.StateSource source = holder.source;

                final Object previous = holder.value;

                // The holder must already hold a value. A null one fails with
                // IllegalArgumentException before the source is asked to transform it.
                if (previous == null) {
                    throw new IllegalArgumentException("Value should be initialized");
                }

                return source.transform(holder, previous);

            case 4:
                // Each call produces the resolver registered under the provider's key again, then
                // normalizes its template string.
                return strings.Strings.normalize(((UrlPlaceholderResolver) TypeKey.produce(((resolving.ResolverProvider) this.target).resolverKey, new Object[0])).template);

            case 5:
                final gestures.TransitionState swipe = (gestures.TransitionState) this.target;

                boolean nonIdle = false;

                // True when any of three holds: the current value differs from the target value, a
                // start time is recorded (anything but Long.MIN_VALUE), or the running flag is
                // set. False only when all three are at rest.
                if (!intrinsics.Checks.areEqual(((ValueState) swipe.currentValue).getValue(), swipe.target.value()) || ((LongState) swipe.startTime).getLongValue() != Long.MIN_VALUE || ((Boolean) ((ValueState) swipe.running).getValue()).booleanValue()) {
                    nonIdle = true;
                }

                return nonIdle;

            case 6:
                final textfield.TextFieldController menu = (textfield.TextFieldController) this.target;

                final FieldState shadowState = menu.fieldState;

                final focus.FocusTarget layer = menu.focusTarget;

                // Without focus, focus is requested on the field's target. With focus already
                // held, the keyboard is shown if a controller is attached. TRUE is returned in
                // every case.
                if (!shadowState.hasFocus()) {
                    focus.FocusTarget.request(layer);
                } else {
                    final KeyboardController outline = shadowState.keyboardController;

                    if (outline != null) {
                        outline.show();
                    }
                }

                return Boolean.TRUE;

            case 7:
                return ((Worker) this.target).c();

            case 8:
                final TicketmasterIgniteFragment fragment = (TicketmasterIgniteFragment) this.target;

                reflect.KProperty[] kPropertyArr = TicketmasterIgniteFragment.properties2;

                final ignite.IgniteViewModel viewModel = fragment.getViewModel();

                lambdas.FragmentDispatcher not = new lambdas.FragmentDispatcher(fragment, 10);

                app.navigation3.RouteController routeController = viewModel.routeController;

                Localizer localizer = viewModel.localizer;

                // Opens a confirmation dialog with the localized logout description, confirm and
                // cancel labels. Its action bundles the view model with a fragment callback built
                // with kind 10.
                app.navigation3.RouteController.showDialog(routeController, null, app.consent.ConsentUtils.lookupOrDefault(localizer, "app.ticketmaster.description_logout"), app.consent.ConsentUtils.lookupOrDefault(localizer, "common.logout"), app.consent.ConsentUtils.lookupOrDefault(localizer, "common.cancel"), new SupplierAction2(2, viewModel, not), 225);

                return core.Unit.INSTANCE;

            case 9:
                return ListFragment.getFilteringModes(
                        (ListFragment) this.target
                );

            case 10:
                return config.ConfigMapper.map(
                        ((config.ConfigHolder) this.target).source
                );

            case 11:
                return GeoMapFragment.resolveArguments(
                        (GeoMapFragment) this.target
                );

            case 12:
                // Returns the text "true" or "false", depending on whether the registration client
                // produced for the provider's key holds a token.
                return String.valueOf(
                        ((RegistrationClient) TypeKey.produce(((diagnostics.DeviceInfoProvider) this.target).registrationKey, new Object[0])).hasToken()
                );

            case 13:
                return ProjectSwitchingFragment.resolveArguments(
                        (ProjectSwitchingFragment) this.target
                );

            case 14:
                return TmxTransferDialogView.F(
                        (TmxTransferDialogView) this.target
                );

            case 15:
                return ticketview.TicketViewBinder.bindSecondary(
                        (ticketview.TicketViewBinder) this.target
                );

            case 16:
                final textinput.TextLayoutState fontState = (textinput.TextLayoutState) this.target;

                State2 fontResolutionJob = fontState.fontResolution;

                // A missing font-resolution state throws. Otherwise the state is read only for the
                // access itself, its value is discarded and Unit is returned.
                if (fontResolutionJob == null) {
                    throw MultiCallbacks.newCheckedInstance("Font resolution state is not set.");
                }

                fontResolutionJob.getValue();

                return core.Unit.INSTANCE;

            case 17:
                return TmxSingleTicketView.R(
                        (TmxSingleTicketView) this.target
                );

            case 18:
                return TmxTicketAccessPagerView.E(
                        (TmxTicketAccessPagerView) this.target
                );

            default:
                // Catch-all for kind 19 and any unmatched value; the target must then be a
                // TmxTicketsPagerView.
                return TmxTicketsPagerView.A(
                        (TmxTicketsPagerView) this.target
                );
        }
    }
}
