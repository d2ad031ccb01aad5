/*
 * Wraps twenty-one supplier lambdas in one Function0, chosen by kind, with target cast for that
 * branch. Several branches just forward to a static method of the target's class. Others read
 * state such as an offset, a shimmer state, a content version or an onboarding title. Some have
 * side effects, switching a toggle on or firing short click feedback, and others build values such
 * as a text event or a location rationale config. Kind 10 returns the Koin scope for an activity,
 * creating it and registering it with the activity lifecycle when none exists under the activity's
 * id.
 */
package app.ui.callbacks;

import androidx.activity.ComponentActivity;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData;
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData;
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.dranotix.presence.CalriVexFragment;
import com.dranotix.purchase.internal.ui.ticket.PurchaseViewModel;
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView;
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView;
import com.dranotix.tickets.event_tickets.TmxTicketBarcodeView;
import com.dranotix.tickets.event_tickets.TmxTicketsPagerView;
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletBottomSheetKt;

import org.koin.androidx.scope.ScopeActivity;

import app.text.spans.PreconditionsKt;
import app.consent.ConsentUtils;
import app.content.manager.ContentManager;
import app.events.TextEvent;
import app.feedback.ClickAction;
import kotlin.jvm.functions.Function0;
import app.geometry.Offset;
import app.resolution.TypeKey;
import kotlin.jvm.internal.Intrinsics;
import app.koin.Koin;
import app.lang.NothingValueException;
import kotlin.Unit;
import localization.Localizer;
import app.location4.ConcreteLocationService;
import app.permissions.RationalePanelConfig;
import app.qualifier.TypeQualifier;
import app.registry.QualifierDefaults;
import app.scopes.ScopeArchetypes;
import app.scopes.ScopeCloseCallback;
import app.scopes.ScopeLifecycleObserver;
import app.state.ColorState;
import app.state.FloatState;
import app.storage3.ContentInfo;
import app.storage3.MiscUtils;
import org.koin.core.scope.Scope;
import app.ui.measure.ShimmerState;
import app.ui.selection.SizeSource;
import app.ui.toggle.ToggleController;

public final class SwitchSupplier implements Function0 {
    public final int kind;
    /**
     * Receiver cast inside invoke; for kind 13 it is the email string itself.
     */
    public final Object target;

    public SwitchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        boolean specified = true;
        switch (kind) {
            case 1:
                return ((com.allevan.leapmobile.lorroren.color.BackgroundColorScope) target).defaultColor();
            case 7:
                return PurchaseViewModel.C((PurchaseViewModel) target);
            case 14:
                return TmxSpecificSeatSelectionView.J((TmxSpecificSeatSelectionView) target);
            case 15:
                return CalriVexFragment.A((CalriVexFragment) target);
            case 16:
                return TmxTicketAccessPagerView.u((TmxTicketAccessPagerView) target);
            case 17:
                return TmxTicketBarcodeView.L((TmxTicketBarcodeView) target);
            case 18:
                return TmxTicketsPagerView.p0((TmxTicketsPagerView) target);
            case 19:
                return AddToWalletBottomSheetKt.b((Function0)target);
            case 11:
                return ((androidx.compose.runtime.c_2) target).f0();
            case 6:
                // Copies the packed bits of the state's current Offset into a new Offset.
                long packedValue = ((Offset) ((FloatState) target).getValue()).packedValue;
                return new Offset(packedValue);
            case 9:
                return GarviVexLoginFragment.toStateList((GarviVexLoginFragment) target);
            case 13:
                String email = (String) target;
                return new TextEvent(email);
            case 0: {
                ShimmerState shimmerState = (ShimmerState) ((ColorState) target).getValue();
                // A null shimmer state fails with the given message; the NothingValueException is
                // thrown only if failState returns.
                if (shimmerState == null) {
                    PreconditionsKt.failState("Required value was null.");
                    throw new NothingValueException();
                }
                return shimmerState;
            }
            case 4:
                ToggleController callback = (ToggleController)target;
                // Switches the toggle on and reports true to the caller.
                callback.toggle.setValue(true);
                return Boolean.TRUE;
            case 12:
                // Builds the ContentManager from the stored key with no arguments and returns its
                // default content's version as text, or unavailable when there is no default
                // content.
                Content content = ((ContentManager) TypeKey.produce(((ContentInfo) target).contentManagerKey, new Object[0])).getDefaultContent();
                if (content != null) {
                    String value = String.valueOf(content.version);
                    if (value != null) {
                        return value;
                    }
                }
                return "unavailable";
            // The mask clears the top bit of each 32-bit half, so the comparison ignores each
            // half's sign; any other packed size returns true.
            case 5:
                // False when the packed size holds the "unspecified" (NaN, NaN) value
                return (((SizeSource) target).getPackedSize() & 0x7fffffff7fffffffL) == 9205357640488583168L ? false : specified;
            case 2:
                ClickAction action = (ClickAction)target;
                action.getClass();
                // Fires the action with the Short duration and returns Unit.
                action.perform(ClickAction.Duration.Short);
                return Unit.INSTANCE;
            case 3: {
                ComponentActivity activity = (ComponentActivity)target;
                return ComponentActivity.g(activity);
            }
            case 8:
                RegistrationFragment registrationFragment = (RegistrationFragment) target;
                RegistrationFragment.Companion companion = RegistrationFragment.Companion;
                // A missing onboarding page and a null title both end in missingLayoutError being
                // thrown.
                OnboardingPageLayoutData content_ = ((RegistrationLayoutData) registrationFragment.getData2()).onboardingPage;
                if (content_ != null) {
                    String title = content_.title;
                    if (title != null) {
                        return title;
                    }
                }
                throw registrationFragment.missingLayoutError();
            case 10: {
                ScopeActivity activity = (ScopeActivity)target;
                Koin lifecycleResolver = com.lansano.otpublishers.headless.Internal.Helper.t_2.s(activity);
                String activityId = MiscUtils.defaultToString(activity);
                lifecycleResolver.getClass();
                QualifierDefaults scopeRegistry = lifecycleResolver.scopeRegistry;
                scopeRegistry.getClass();
                // The lookup uses the same id string later passed to createScope, so a scope
                // already registered for this activity is returned and no second one is created.
                Scope scope = (Scope) scopeRegistry.scopes.get(activityId);
                if (scope == null) {
                    TypeQualifier clazz = ScopeArchetypes.activityArchetype;
                    Intrinsics.checkNotNullParameter(clazz, "scopeArchetype");
                    // The new scope has the activity as its source and the activity archetype; a
                    // close callback is added and a ScopeLifecycleObserver is registered on the
                    // activity's lifecycle.
                    scope = com.lansano.otpublishers.headless.Internal.Helper.t_2.s(activity).createScope(MiscUtils.defaultToString(activity), MiscUtils.classRef(activity), activity, clazz);
                    ScopeCloseCallback listener = new ScopeCloseCallback();
                    scope.callbacks.add(listener);
                    activity.getLifecycle().a(new ScopeLifecycleObserver(scope));
                }
                return scope;
            }
            default:
                final ConcreteLocationService auth = (ConcreteLocationService) target;
                final Localizer localizer = auth.monitor;
                // Each of the title, message and positive button texts is looked up by key through
                // the service's localizer, falling back to a default.
                return new RationalePanelConfig(
                    ConsentUtils.lookupOrDefault(localizer, "location.rationale_dialog.default_title"),
                    ConsentUtils.lookupOrDefault(localizer, "location.rationale_dialog.default_message"),
                    ConsentUtils.lookupOrDefault(localizer, "permissions.rationale_dialog.positive_button")
                );
        }
    }
}
