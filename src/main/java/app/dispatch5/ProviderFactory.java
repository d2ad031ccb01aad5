/*
 * A zero-argument function that picks one of eighteen branches by kind and returns a value taken
 * from the stored target. Most branches pass the target to a static accessor of its own class. The
 * rest do the work inline: they resolve an onboarding controller through the app's component
 * context, run the list view model's suspending load as a blocking call, read the filter's current
 * state stream, or read the current selection.
 */
package app.dispatch5;

import app.list.state.ListItemsInvokeSuspend;
import core.AppUtils;

import blocking.Blocking;

import bridge.CoroutineBridge;

import com.allevan.leapmobile.lorroren.filtering.FilterViewModel;
import com.allevan.leapmobile.lorroren.list.viewmodel.ListViewModel;
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext;
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.purchase.internal.ui.checkout.CheckoutViewModel;
import com.dranotix.tickets.customui.TmxSnackbar;
import com.dranotix.tickets.event_tickets.CountdownTimerView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.TmxVoucherPagerView;
import com.dranotix.tickets.eventanalytic.AnalyticsQueue;
import com.dranotix.tickets.eventlist.TmxEventListView;
import com.dranotix.tickets.resale.TmxCancelResaleView;
import com.dranotix.tickets.transfer.TmxSendToView;
import com.dranotix.tickets.util.SimpleWebView;

import config.AppConfig;
import injection.DefaultComponentContext;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import onboardingstate.OnboardingController;

import container.api.ArgsBundle;

import selection.SelectionController;

import streams.StateStream;

public final class ProviderFactory implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any kind above 16 takes the default branch, which requires the target to be a
        // SimpleWebView.
        switch (this.kind) {
            case 0:
                return CheckoutViewModel.q((CheckoutViewModel) this.target);
            case 1:
                return AnalyticsQueue.d((AnalyticsQueue) this.target);
            case 2:
                return TmxEventListView.D((TmxEventListView) this.target);
            case 3:
                OnboardingContainerLayout onboardingContainerLayout = (OnboardingContainerLayout) this.target;
                // The app config is fetched before the null check and is later cast to
                // DefaultComponentContext, which throws if it is not one.
                AppConfig app2 = AppUtils.getApp();
                OnboardingContext onboardingContext = onboardingContainerLayout.onboardingContext;
                // A null onboarding context throws an uninitialized-property exception that names
                // the property, so the resolve below never runs without it.
                if (onboardingContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onboardingContext");
                    throw null;
                }
                // Resolves the controller with the onboarding context as its only argument.
                Object[] args = {onboardingContext};
                Unit unit = Unit.INSTANCE;
                KClass kClass = Reflection.getOrCreateKotlinClass(OnboardingController.class);
                // The array is copied so that the bundle holds its own one-element array
                // containing the onboarding context.
                ArgsBundle argsBundle = new ArgsBundle(Arrays.copyOf(args, 1));
                // The result is first unwrapped by CoroutineBridge and then cast, so a resolved
                // object of another type throws ClassCastException.
                return (OnboardingController) CoroutineBridge.unwrap(((DefaultComponentContext) app2).resolve(kClass, unit, argsBundle));
            case 4:
                return TMAuthentication.a((TMAuthentication) this.target);
            case 5:
                ListViewModel listViewModel = (ListViewModel) this.target;
                // Blocks the caller until the suspending list load finishes on the view model's
                // dispatcher, then casts the result to a List.
                return (List) Blocking.run(listViewModel.dispatcher, new ListItemsInvokeSuspend(listViewModel, null));
            case 6:
                return AuthRepository.AuthRepositoryImpl.a((AuthRepository.AuthRepositoryImpl) this.target);
            case 7:
                // Returns only the value at call time; later changes to the filter state are not
                // followed.
                return (StateStream) ((FilterViewModel) this.target).state.getValue();
            case 8:
                return MFAActivity.z((MFAActivity) this.target);
            case 9:
                return TmxCancelResaleView.C((TmxCancelResaleView) this.target);
            case 10:
                return TmxSnackbar.f((TmxSnackbar) this.target);
            case 11:
                return TmxSendToView.F((TmxSendToView) this.target);
            case 12:
                return ((SelectionController) this.target).current();
            case 13:
                return CountdownTimerView.a((CountdownTimerView) this.target);
            case 14:
                return TmxTicketBarcodeView.E((TmxTicketBarcodeView) this.target);
            case 15:
                return TmxTicketsPagerView.R((TmxTicketsPagerView) this.target);
            case 16:
                return TmxVoucherPagerView.A((TmxVoucherPagerView) this.target);
            default:
                return SimpleWebView.r((SimpleWebView) this.target);
        }
    }
}
