/*
 * Maps each kind value to one two-argument callback. Most branches build objects for a dependency
 * container from a scope or resolver plus an argument bundle. Others are a composable skip check,
 * a dialog handler, a coroutine-context fold step and state savers. Kinds 0 to 22 each have their
 * own branch, and any other value, negative ones included, builds an EventRecipeBase.
 */
package app.di;

import android.content.Context;
import android.content.DialogInterface;

import androidx.compose.runtime.Composer;

import app.eventdb.DatabaseProvider;
import app.factory.WidgetCollectionSerializer;
import app.resolution.Resolver;
import app.tasks.Scope;

import container.api.ArgsBundle;

import background.ScopeHolder;

import com.dranotix.cookie.di.CookieDataModuleKt;
import com.dranotix.discoveryapi.di.PrismicModuleKt;
import com.dranotix.discoveryapi.usecase.di.DiscoveryVenueSearchModuleKt;
import com.dranotix.prepurchase.viewmodel.di.PrismicUseCaseModuleKt;
import com.dranotix.presence.signing.local.DeviceBindingKeyStore;
import com.dranotix.presence.signing.local.SystemKeyStoreProvider;
import com.dranotix.purchase.internal.ui.checkout.CheckoutFragment;
import com.dranotix.purchase.internal.ui.ticket.di.TmAuthenticationModuleKt;
import com.dranotix.purchase.internal.usecase.di.UseCaseModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetPropsImpl;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase;
import com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling.PendingInvitePollingService;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.GetTransferFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacySendSellButtonsModuleTransferFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.upgrade.GetUpgradesWebIntentUseCase;

import coroutinecontext.CoroutineContext;

import coroutines.CompletableJob;
import coroutines.CopyableThreadContextElement;
import coroutines.CoroutineScopeKt;
import coroutines.Dispatchers;

import coroutinescope.ContextScope;

import data.DatabaseSource;

import androidx.compose.runtime.saveable.SaverScope;

import kotlin.jvm.functions.Function2;

import invites.PendingInviteRepository;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import location.CollectionUtils;


import event.recipe.EventRecipeBase;

import savers.ComposeHelper;
import savers.Savers;

import scheduling.DefaultIoScheduler;
import scheduling.DefaultScheduler;

import scroll.ListScrollState;

import snapshot.IntStateImpl;

import kotlin.Unit;

import bridge.CoroutineBridge;
import textstate.StateHolder;
import textstate.TextAlignValue;

/** Two-argument callbacks for dependency definitions and savers, selected by {@code kind}. */
public final class ModuleDefinition implements Function2 {
    /**
     * Fixed at construction; selects the single branch invoke runs for every call on this
     * instance.
     */
    public final int kind;

    public ModuleDefinition(int kind) {
        this.kind = kind;
    }

    /**
     * Dispatches on kind alone and casts the two arguments only inside the chosen branch, so
     * pairing a kind with the wrong argument types fails there with a ClassCastException.
     */
    @Override

    public final Object invoke(Object object, Object object2) {
        int i = this.kind;
        // z and z2 are read only by kinds 13 and 1; z starts true, and only kind 13 can clear it.
        boolean z = true;
        boolean z2 = false;
        switch (i) {
            case 0:
                // Delegating branches like this one pass both arguments through unchanged after
                // casting them to Scope and ArgsBundle.
                return CookieDataModuleKt.provideCookieManager((Scope) object, (ArgsBundle) object2);
            case 1:
                Composer composer = (Composer) object;
                int i2 = ((Integer) object2).intValue();
                // Only bit 0 and the low two bits of the int are tested: for 2 the call gets (0,
                // false), for 3 it gets (1, true); when shouldExecute returns false the rest of
                // the group is skipped.
                if (!composer.shouldExecute(i2 & 1, (i2 & 3) != 2 ? true : z2)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                return PrismicModuleKt.createPrismicRetrofit((Scope) object, (ArgsBundle) object2);
            case 3:
                Scope scope3 = (Scope) object;
                ArgsBundle parametersHolder3 = (ArgsBundle) object2;
                // Both arguments are null-checked before any lookup, and a null fails with the
                // quoted label as its message.
                Intrinsics.checkNotNullParameter(scope3, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder3, "<unused var>");
                // The repository is looked up by its Kotlin class with a null qualifier and null
                // parameters, and the use case wraps whatever the scope returns.
                return new GetTicketsForAssigneeUseCase((AssignSenderRepository) scope3.get(Reflection.getOrCreateKotlinClass(AssignSenderRepository.class), null, null));
            case 4:
                Scope scope4 = (Scope) object;
                ArgsBundle parametersHolder4 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope4, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder4, "<unused var>");
                return new AssignSource();
            case 5:
                Scope scope5 = (Scope) object;
                ArgsBundle parametersHolder5 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope5, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder5, "<unused var>");
                return new PendingInvitePollingService((PendingInviteRepository) scope5.get(Reflection.getOrCreateKotlinClass(PendingInviteRepository.class), null, null));
            case 6:
                Scope scope6 = (Scope) object;
                ArgsBundle parametersHolder6 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope6, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder6, "<unused var>");
                return new GetUpgradesWebIntentUseCase((Context) scope6.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            case 7:
                Scope scope7 = (Scope) object;
                ArgsBundle parametersHolder7 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope7, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder7, "<unused var>");
                return new AddToWalletSheetPropsImpl();
            case 8:
                Scope scope8 = (Scope) object;
                ArgsBundle parametersHolder8 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope8, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder8, "<unused var>");
                // The three lookups run left to right in constructor order: the config manager
                // first, then the two legacy flow-type use cases.
                return new GetTransferFlowTypeUseCase((ConfigManager) scope8.get(Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null), (LegacySendSellButtonsModuleTransferFlowTypeUseCase) scope8.get(Reflection.getOrCreateKotlinClass(LegacySendSellButtonsModuleTransferFlowTypeUseCase.class), null, null), (LegacyTransferSellOrdersHandlerFlowTypeUseCase) scope8.get(Reflection.getOrCreateKotlinClass(LegacyTransferSellOrdersHandlerFlowTypeUseCase.class), null, null));
            case 9:
                Scope scope9 = (Scope) object;
                ArgsBundle parametersHolder9 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(scope9, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder9, "<unused var>");
                return new DeviceBindingKeyStore((SystemKeyStoreProvider) scope9.get(Reflection.getOrCreateKotlinClass(SystemKeyStoreProvider.class), null, null));
            case 10:
                // Forwards the dialog and the clicked button index, unboxed to an int.
                return CheckoutFragment.onCautionCancelled((DialogInterface) object, ((Integer) object2).intValue());
            case 11:
                return DiscoveryVenueSearchModuleKt.createVenueSearchQueryMapper((Scope) object, (ArgsBundle) object2);
            case 12:
                return TmAuthenticationModuleKt.createTMAuthenticationBuilder((Scope) object, (ArgsBundle) object2);
            case 13:
                // stays true once any visited context element is copyable
                Boolean bool = (Boolean) object;
                CoroutineContext.Element element = (CoroutineContext.Element) object2;
                // When the accumulator is already true the element is not inspected; from false, a
                // copyable element makes the result true and any other keeps it false.
                if (!bool.booleanValue()) {
                    if (!(element instanceof CopyableThreadContextElement)) {
                        z = false;
                    }
                }
                return Boolean.valueOf(z);
            case 14:
                return UseCaseModuleKt.provideSaveMFACookieUseCase((Scope) object, (ArgsBundle) object2);
            case 15:
                return TicketUseCaseModuleKt.provideTicketUnsupportedUrlHandler((Scope) object, (ArgsBundle) object2);
            case 16:
                SaverScope densityScope = (SaverScope) object;
                Integer[] numArr = new Integer[2];
                ListScrollState range = (ListScrollState) object2;
                // Saves the scroll position as a two-element list, index first and offset second,
                // so index 4 at offset 120 becomes [4, 120]; both come from their int states at
                // the moment of saving.
                numArr[0] = ((IntStateImpl) range.position.index).getIntValue();
                numArr[1] = ((IntStateImpl) range.position.offset).getIntValue();
                return CollectionUtils.listOf(numArr);
            case 17:
                Resolver resolver17 = (Resolver) object;
                ArgsBundle argsBundle = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(resolver17, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // The "$this$bindSingleton" and "$this$bindProvider" strings in these branches are
                // only the text used in null-check failure messages.
                return new WidgetCollectionSerializer();
            case 18:
                SaverScope densityScope2 = (SaverScope) object;
                // Saves the alignment as its underlying value field alone.
                return ((TextAlignValue) object2).value;
            case 19:
                Object[] objArr = new Object[2];
                SaverScope densityScope3 = (SaverScope) object;
                StateHolder holder = (StateHolder) object2;
                int value = holder.value;
                // Slot 0 holds the int value passed through the value saver and slot 1 holds extra
                // unchanged; this order is the saved layout.
                objArr[0] = ComposeHelper.save(new StateHolder.Value(value), Savers.valueSaver, densityScope3);
                objArr[1] = holder.extra;
                return CollectionUtils.newArrayListOf(objArr);
            case 20:
                Resolver resolver = (Resolver) object;
                ArgsBundle it = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                DefaultScheduler dispatcherProvider = Dispatchers.Default;
                DefaultIoScheduler ioScheduler = DefaultIoScheduler.INSTANCE;
                CompletableJob job = CollectionUtils.createBuilder();
                // The scope's context combines the job from createBuilder with the IO scheduler,
                // so work started in the returned holder runs under that job and on that
                // scheduler.
                ContextScope contextScope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(job, ioScheduler));
                return new ScopeHolder(contextScope);
            case 21:
                Resolver resolver2 = (Resolver) object;
                ArgsBundle it2 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(resolver2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it2, "it");
                // The database provider is resolved with an empty argument bundle and unwrapped
                // through CoroutineBridge on every call of this branch, then the source is built
                // on the IO scheduler.
                DatabaseProvider databaseProvider = (DatabaseProvider) CoroutineBridge.unwrap(resolver2.resolveInstance(Reflection.getOrCreateKotlinClass(DatabaseProvider.class), Unit.INSTANCE, new ArgsBundle((Object[]) Arrays.copyOf(new Object[0], 0))));
                DefaultScheduler dispatcherProvider2 = Dispatchers.Default;
                return new DatabaseSource(databaseProvider, DefaultIoScheduler.INSTANCE);
            case 22:
                return PrismicUseCaseModuleKt.prismicDetailsUseCase((Scope) object, (ArgsBundle) object2);
            default:
                // Any kind outside 0 to 22 lands here and yields a new EventRecipeBase rather than
                // throwing.
                Resolver resolver3 = (Resolver) object;
                ArgsBundle it3 = (ArgsBundle) object2;
                Intrinsics.checkNotNullParameter(resolver3, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(it3, "it");
                return new EventRecipeBase();
        }
    }
}
