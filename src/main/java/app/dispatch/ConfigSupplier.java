/*
 * Acts as a zero-argument factory keyed by a fixed int. Each invoke switches on kind and either
 * calls a static supplier, reads a colour slot from the current ColorScope, builds a serializer,
 * resolves a service from the app container or creates a fresh value. Nothing is cached, so every
 * call repeats the work and, for kinds such as 13, returns a new object. Kinds 0 to 25 have their
 * own branch, and anything else reaches DependantSectionKt.
 */
package app.dispatch;

import androidx.compose.ui.tooling.ComposeViewAdapter;

import app.analytics.EventParameter;
import com.allevan.app.KibaApplication;
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode;
import com.allevan.leapmobile.event.schedule.viewmodel.SelectedView;
import com.allevan.leapmobile.lorroren.accountprovider.AccountProvider;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.filtering.FilteringPredicate;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.maps.locationlist.ui.LocationListFragment;
import com.dranotix.presence.bitmap.CreateTokenBitmapUseCase;
import com.dranotix.tickets.event_tickets.NAMWebPageSettings;
import com.dranotix.tickets.event_tickets.TmxSingleTicketView;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferAssignsScreenKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.DependantSectionKt;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;

import kotlin.jvm.functions.Function0;

import service.ApplicationService;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.UUID;

/* Supplies one of several values, chosen by kind, each time it is invoked. */
public final class ConfigSupplier implements Function0 {
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.e();
            case 1:
                return new EventParameter("item_category");
            // Returns kotlin.Unit after the static read of ComposeViewAdapter.L, so a caller gets
            // no data from this kind.
            case 2: {
                int stability = ComposeViewAdapter.L;
                return kotlin.Unit.INSTANCE;
            }
            // Colour branches call ColorScope.Current.get() on every invoke, so the value reflects
            // the scope at call time; kinds 3 and 5 return the same surface.inverse slot.
            case 3:
                return ColorScope.Current.get().surface.inverse;
            case 4:
                return ColorScope.Current.get().surface.primary;
            case 5:
                return ColorScope.Current.get().surface.inverse;
            case 6:
                return ColorScope.Current.get().brand.primary;
            case 7:
                return SelectedView.Companion.serializer();
            case 8: {
                // The serial name and every g80.c_2 constant are passed to a2.v_2.K, whose result
                // is returned.
                g80.c_2[] values = g80.c_2.values();
                String serialName = "io.ktor.util.date.Month";
                return a2.v_2.K(serialName, values);
            }
            case 9:
                return ColorScope.Current.get().content.primary;
            case 10: {
                // Resolves ApplicationService from the container with an empty argument bundle,
                // then unwraps and casts it; a result of another type throws ClassCastException.
                int stability = KibaApplication.stable;
                config.AppConfig koin = core.AppUtils.getApp();
                // Arrays.copyOf of an empty array yields a zero-length array, so no parameters
                // reach the resolution.
                Object instance = ((config.AppConfig) koin).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ApplicationService.class), kotlin.Unit.INSTANCE, new container.api.ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                return (ApplicationService) bridge.CoroutineBridge.unwrap(instance);
            }
            case 11:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            case 12:
                return n1.q1_2.a;
            case 13: {
                // Each call draws a new random UUID rather than reusing one.
                UUID randomUUID = UUID.randomUUID();
                return randomUUID;
            }
            case 14: {
                DisplayMode[] values = DisplayMode.values();
                // The two names and the two null annotation entries are passed beside
                // DisplayMode.values() in the same call, one per position.
                String[] names = {"daily", "monthly"};
                Annotation[][] annotations = {null, null};
                String serialName = "com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode";
                return a2.v_2.J(serialName, values, names, annotations);
            }
            case 15:
                return FilteringPredicate.FilteringPredicateComputed.Companion.serializer();
            case 16:
                return r3.g0_2.d;
            case 17:
                return LocationListFragment.defaultState();
            case 18:
                return new zc0.e_2<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AccountProvider.AccountProviderMarker.class), new Annotation[0]);
            case 19:
                // Kinds 19 and 21 each build a new string-list serializer on every call.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 20:
                return PendingTransferAssignsScreenKt.d();
            case 21:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 22:
                // The colour comes from a fixed packed int literal and is wrapped in a new
                // n2.h1_2.
                return new n2.h1_2(androidx.compose.ui.graphics.ColorKt.Color(1308617531));
            case 23:
                return CreateTokenBitmapUseCase.b();
            case 24:
                return NAMWebPageSettings.a();
            case 25:
                return TmxSingleTicketView.P();
            // Kind 26 and any other value, negatives included, go to DependantSectionKt.
            default:
                return DependantSectionKt.D();
        }
    }
}
