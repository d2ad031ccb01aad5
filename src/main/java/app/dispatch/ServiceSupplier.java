/*
 * Works as a zero-argument factory whose int selector, fixed at construction, decides what invoke
 * returns: static suppliers, colours read from the current ColorScope, serializers, objects
 * resolved from the app container, a constant string, or an exception. The second constructor ties
 * the WorkDatabase_Impl path to kind 11, so that caller always receives a new rb.h_2. No result is
 * stored between calls.
 */
package app.dispatch;

import androidx.work.impl.WorkDatabase_Impl;

import app.content.manager.ContentManager;
import buildinfo.BuildInfoProvider;
import com.allevan.app.KibaApplication;
import com.allevan.leapmobile.event.schedule.viewmodel.DisplayMode;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import com.allevan.leapmobile.lorroren.list.ui.ListFragment;
import com.allevan.leapmobile.lorroren.tags.DisplayableTag;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetParameters;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.ConfirmedAssigneeKt;
import com.dranotix.tickets.newarchitecture.cmsmodules.ui.views.headerview.BarcodeViewKt;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketsPagerKt;
import com.dranotix.tickets.transfer.TmxTransferDialogView;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

/* Supplies one of several values, chosen by kind, each time it is invoked. */
public final class ServiceSupplier implements Function0 {
    public final int kind;

    public ServiceSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfirmedAssigneeKt.n();
            case 1: {
                // Looks up BuildInfoProvider in the container with no parameters, then unwraps and
                // casts the instance; a mismatched type throws ClassCastException.
                config.AppConfig koin = core.AppUtils.getApp();
                Object instance = ((config.AppConfig) koin).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BuildInfoProvider.class), kotlin.Unit.INSTANCE, new container.api.ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                return (BuildInfoProvider) bridge.CoroutineBridge.unwrap(instance);
            }
            case 2:
                return BarcodeViewKt.b();
            case 3:
                // Each colour kind reads ColorScope.Current.get() afresh, so results follow
                // whatever scope is current at the call.
                return ColorScope.Current.get().brand.primary;
            case 4:
                return ColorScope.Current.get().content.secondary;
            case 5:
                return ColorScope.Current.get().accent.tertiary;
            case 6:
                return ColorScope.Current.get().accent.secondary;
            case 7:
                return DisplayMode.Companion.serializer();
            case 8:
                return ColorScope.Current.get().accent.primary;
            case 9:
                return TicketsPagerKt.d();
            case 10: {
                // Uses the same resolution path as kind 1, for ContentManager instead.
                int stability = KibaApplication.stable;
                config.AppConfig koin = core.AppUtils.getApp();
                Object instance = ((config.AppConfig) koin).resolveInstance(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentManager.class), kotlin.Unit.INSTANCE, new container.api.ArgsBundle(Arrays.copyOf(new Object[0], 0)));
                return (ContentManager) bridge.CoroutineBridge.unwrap(instance);
            }
            case 11:
                return new rb.h_2();
            case 12:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(DisplayableTag.$serializer.INSTANCE);
            case 13: {
                kotlin.reflect.KProperty<Object>[] properties = ListFragment.delegatedProperties;
                // Each call gets a distinct q0.o0_2 instance.
                return new q0.o0_2(0, 0);
            }
            case 14:
                return new dd0.y0_2<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 15:
                return com.lansano.otpublishers.headless.cmp.ui.a_2.d("io.ktor.client.plugins.SaveBody");
            case 16:
                // Invoking with kind 16 always throws IllegalStateException and never returns, so
                // callers must not use this kind where a value is expected.
                throw new IllegalStateException("KoinApplication has not been started");
            case 17:
                // This is the only branch that returns a fixed string literal.
                return "inapplicable";
            case 18:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(CardAdWidgetParameters.Ad.$serializer.INSTANCE);
            case 19:
                // Kinds 12, 18 and 19 build a new list serializer per call and differ only in the
                // element serializer.
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            // Kind 20 and any other unmatched value reach TmxTransferDialogView.H.
            default:
                return TmxTransferDialogView.H();
        }
    }

    /**
     * Ignores the database argument and delegates to this(11), so invoke returns a new rb.h_2 each
     * time.
     */
    public ServiceSupplier(WorkDatabase_Impl database) {
        this(11);
    }
}
