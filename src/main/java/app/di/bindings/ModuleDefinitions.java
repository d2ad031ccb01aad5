/*
 * Builds objects for two dependency containers, plus two Compose content bodies and a saver
 * mapping, behind one two-argument function whose constructor index picks the body. Resolver
 * bodies fetch each collaborator through resolveInstance with a qualifier and an empty ArgsBundle,
 * unwrap it with CoroutineBridge.unwrap, and pass it to a constructor. Koin Scope bodies call
 * resolve with no qualifier and no parameters. Several bodies pass a TypeKey over
 * UrlPlaceholderResolver where others pass a resolved instance. One singleton body also starts a
 * coroutine while it is being created, and nothing is shared between calls except the fixed index.
 */
package app.di.bindings;

import android.content.Context;

import app.activity.ActivityRepository;

import activitystate.ActivityStateManager;

import androidx.compose.runtime.Composer;

import container.api.ArgsBundle;

import automation.AutomationHandler;

import builders.BuildersKt;

import com.allevan.leapmobile.event.favorites.zalbeRo.IsInZalbeRoCondition;
import com.allevan.leapmobile.pelvalia.account.PelvaliaAccountProvider;
import com.allevan.leapmobile.ticketing.providers.garvivex.GarviVexProvider;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator;
import com.dranotix.purchase.internal.ui.checkout.di.CheckoutJavascriptInterfaceModuleKt;
import com.dranotix.purchase.internal.usecase.ticket.di.TicketUseCaseModuleKt;
import com.dranotix.tickets.assign.PSDKBridgeImpl;
import com.dranotix.tickets.common.domain.usecases.GetBaseUserOrderURLUseCase;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository;
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.GetResaleWebIntentUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacyTransferSellOrderResaleUseCase;
import com.dranotix.tickets.newarchitecture.orders.domain.transfer.legacy.LegacyTransferSellOrdersHandlerFlowTypeUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.GetHelpCenterStringUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldHideBarcodeAfterEntryUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.ShouldShowAssignInfoUseCase;
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.TicketItemUIMapper;
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferRepository;
import com.dranotix.tickets.newarchitecture.transfer.domain.CancelTransferUseCase;

import bridge.CoroutineBridge;
import compat.ScaleValues;

import components.Placeholders;

import app.content.manager.ProjectInfo;

import contexts.QualifierKey;

import kotlin.Unit;

import coroutines.CoroutineScope;
import coroutines.DispatcherHolder;
import coroutines.QualifierFactory;

import androidx.compose.runtime.saveable.SaverScope;

import dispatchers.DefaultQualifier;
import dispatchers.DispatcherProvider;

import favorites.manager.FavoritesManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.util.Logger2;

import app.onboarding.maincard.MainActionCardPage;

import parameters.ParametersHolder;

import event.recipe.EventRecipeBase;

import remotestate.RemoteStateSink;

import app.resolution.Resolver;
import app.resolution.TypeKey;

import core.AppUtils;
import app.util4.AutomationRunnerCollector;

import org.koin.core.scope.Scope;

import seatupgrades.SeatUpgradesRepository;

import app.garvivex.repository.GarviVexRepository;

import androidx.compose.ui.Modifier;

import upgrades.SeatUpgradesManager;

import app.storage3.UrlPlaceholderResolver;

/**
 * A single Function2 holds many binding bodies, and $index picks the one to run. The argument
 * types depend on that index: Resolver/ArgsBundle, Scope/ParametersHolder, Composer/Integer or
 * SaverScope/Scale. Passing the wrong pair fails with a ClassCastException.
 */
public final class ModuleDefinitions implements Function2<Object, Object, Object> {
    /**
     * Set once in the constructor and never changed, so an instance always runs the same body; any
     * value outside 0 to 17, negatives included, reaches the default branch.
     */
    public final int $index;

    /**
     * The index is stored with no range check: new ModuleDefinitions(16) builds the favourites
     * condition, while new ModuleDefinitions(42) falls through to default and builds
     * ActivityStateManager.
     */
    public ModuleDefinitions(int i11) {
        this.$index = i11;
    }

    /**
     * Each branch casts both arguments to its own pair before doing anything else, so a wrong pair
     * throws ClassCastException before any dependency is resolved.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each index selects one dependency definition.
        switch (this.$index) {
            case 0:
                Resolver resolver = (Resolver) obj;
                ArgsBundle argsBundle = (ArgsBundle) obj2;
                // If either argument is null this throws, and the string appears in the exception
                // message; the same check pattern repeats in the Resolver and Scope branches
                // below.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                // Every collaborator uses Unit.INSTANCE as its qualifier except the
                // CoroutineScope, which is looked up under "singleThreadScope" so the manager
                // receives that tagged scope. UrlPlaceholderResolver is passed as a TypeKey
                // holding its class, this resolver and Unit rather than as an instance resolved
                // here. Arguments follow the SeatUpgradesManager constructor order.
                return new SeatUpgradesManager((SeatUpgradesRepository) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(SeatUpgradesRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (ProjectInfo) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(ProjectInfo.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), new TypeKey<>(Reflection.factory.toKClass(UrlPlaceholderResolver.class), resolver, Unit.INSTANCE), (RemoteStateSink) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(RemoteStateSink.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Context) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(Context.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (Logger2) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(Logger2.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (CoroutineScope) CoroutineBridge.unwrap(resolver.resolveInstance(Reflection.factory.toKClass(CoroutineScope.class), "singleThreadScope", new ArgsBundle(new Object[0]))));
            case 1:
                Resolver resolver2 = (Resolver) obj;
                ArgsBundle argsBundle2 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver2, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle2, "it");
                // Needs no dependencies, so each run of this provider body returns a new
                // MainActionCardPage.
                return new MainActionCardPage();
            case 2:
                Resolver resolver3 = (Resolver) obj;
                ArgsBundle argsBundle3 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver3, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle3, "it");
                // Both collaborators are resolved before the launch so the collector is built with
                // instances already in hand; a failure to resolve either stops the body before any
                // coroutine starts.
                final AutomationHandler automationHandler = (AutomationHandler) CoroutineBridge.unwrap(resolver3.resolveInstance(Reflection.factory.toKClass(AutomationHandler.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                final EventRecipeBase eventRecipeBase = (EventRecipeBase) CoroutineBridge.unwrap(resolver3.resolveInstance(Reflection.factory.toKClass(EventRecipeBase.class), Unit.INSTANCE, new ArgsBundle(new Object[0])));
                DispatcherProvider dispatcherProvider = DispatcherHolder.DEFAULT;
                QualifierKey qualifierKey = QualifierFactory.create(DefaultQualifier.INSTANCE);
                // The value returned as the singleton is this AppUtils(0), which holds no
                // reference to the collector; the launch below is a side effect of creating it.
                final AppUtils appUtils = new AppUtils(0);
                // Starts an AutomationRunnerCollector over the recipe and handler, using the key
                // built from DefaultQualifier; the launch result is discarded.
                BuildersKt.launch(qualifierKey, null, null, new AutomationRunnerCollector(eventRecipeBase, automationHandler, null), 3);
                return appUtils;
            case 3:
                // In the Koin bodies from here on, every dependency is resolved from the scope
                // with null qualifier and null parameters, and the ParametersHolder is checked for
                // null but never read.
                Scope dIScope = (Scope) obj;
                ParametersHolder parametersHolder = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder, "<unused var>");
                return new LegacyTransferSellOrdersHandlerFlowTypeUseCase((Context) dIScope.resolve(Reflection.factory.toKClass(Context.class), null, null), (GetBaseUserOrderURLUseCase) dIScope.resolve(Reflection.factory.toKClass(GetBaseUserOrderURLUseCase.class), null, null));
            case 4:
                Scope dIScope2 = (Scope) obj;
                ParametersHolder parametersHolder2 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope2, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder2, "<unused var>");
                // The four collaborators are resolved in the order the TicketItemUIMapper
                // constructor takes them; ConfigManager is requested again in branch 7 from the
                // same scope.
                return new TicketItemUIMapper((GetHelpCenterStringUseCase) dIScope2.resolve(Reflection.factory.toKClass(GetHelpCenterStringUseCase.class), null, null), (ShouldShowAssignInfoUseCase) dIScope2.resolve(Reflection.factory.toKClass(ShouldShowAssignInfoUseCase.class), null, null), (ShouldHideBarcodeAfterEntryUseCase) dIScope2.resolve(Reflection.factory.toKClass(ShouldHideBarcodeAfterEntryUseCase.class), null, null), (ConfigManager) dIScope2.resolve(Reflection.factory.toKClass(ConfigManager.class), null, null));
            case 5:
                Scope dIScope3 = (Scope) obj;
                ParametersHolder parametersHolder3 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope3, "$this$single");
                Intrinsics.checkNotNullParameter(parametersHolder3, "<unused var>");
                // Only the label in the null check differs from the factory branches; resolution
                // of Context, TokenManager and UserInfoManager works the same way.
                return new PSDKBridgeImpl((Context) dIScope3.resolve(Reflection.factory.toKClass(Context.class), null, null), (TokenManager) dIScope3.resolve(Reflection.factory.toKClass(TokenManager.class), null, null), (UserInfoManager) dIScope3.resolve(Reflection.factory.toKClass(UserInfoManager.class), null, null));
            case 6:
                Scope dIScope4 = (Scope) obj;
                ParametersHolder parametersHolder4 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope4, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder4, "<unused var>");
                return new SelectOwnerTicketUseCase((AssignSenderRepository) dIScope4.resolve(Reflection.factory.toKClass(AssignSenderRepository.class), null, null));
            case 7:
                Scope dIScope5 = (Scope) obj;
                ParametersHolder parametersHolder5 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope5, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder5, "<unused var>");
                return new GetResaleWebIntentUseCase((ConfigManager) dIScope5.resolve(Reflection.factory.toKClass(ConfigManager.class), null, null), (LegacySendSellButtonsModuleResaleUseCase) dIScope5.resolve(Reflection.factory.toKClass(LegacySendSellButtonsModuleResaleUseCase.class), null, null), (LegacyTransferSellOrderResaleUseCase) dIScope5.resolve(Reflection.factory.toKClass(LegacyTransferSellOrderResaleUseCase.class), null, null));
            case 8:
                Scope dIScope6 = (Scope) obj;
                ParametersHolder parametersHolder6 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope6, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder6, "<unused var>");
                return new CancelTransferUseCase((CancelTransferRepository) dIScope6.resolve(Reflection.factory.toKClass(CancelTransferRepository.class), null, null));
            case 9:
                Scope dIScope7 = (Scope) obj;
                ParametersHolder parametersHolder7 = (ParametersHolder) obj2;
                Intrinsics.checkNotNullParameter(dIScope7, "$this$factory");
                Intrinsics.checkNotNullParameter(parametersHolder7, "<unused var>");
                // Takes nothing from the scope, so each run returns a new CMSSignedDataGenerator.
                return new CMSSignedDataGenerator();
            case 10:
                Composer composer = (Composer) obj;
                // The Integer is the change flag, and unboxing it throws NullPointerException if
                // it is null.
                int intValue = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits equal 2: a flag of 2
                // skips, while 0, 1 or 3 run the body; the low bit is passed on as the second
                // argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Placeholders.placeholder(androidx.compose.foundation.layout.b_2.k(Modifier.Companion.INSTANCE, 46, 6), composer, 6);
                } else {
                    // Skipping to the group end keeps the composer's group structure consistent
                    // when the placeholder is not emitted.
                    composer.skipToGroupEnd();
                }
                // Composable bodies return Unit, so the value carries no result.
                return Unit.INSTANCE;
            case 11:
                // Casts here and hands both arguments to the module function, which builds the
                // object.
                return CheckoutJavascriptInterfaceModuleKt.c((Scope) obj, (ParametersHolder) obj2);
            case 12:
                Resolver resolver4 = (Resolver) obj;
                ArgsBundle argsBundle4 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver4, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(argsBundle4, "it");
                // Unlike branches 0, 17 and default, this resolves UrlPlaceholderResolver to an
                // instance directly instead of passing a TypeKey.
                return new GarviVexProvider((GarviVexRepository) CoroutineBridge.unwrap(resolver4.resolveInstance(Reflection.factory.toKClass(GarviVexRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (UrlPlaceholderResolver) CoroutineBridge.unwrap(resolver4.resolveInstance(Reflection.factory.toKClass(UrlPlaceholderResolver.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
            case 13:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                // Same skip test as branch 10, but with no content: when it runs it emits nothing,
                // and when it skips it only moves to the group end.
                if (!composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                // Casts here and delegates to the ticket module function.
                return TicketUseCaseModuleKt.i((Scope) obj, (ParametersHolder) obj2);
            case 15:
                SaverScope densityScope = (SaverScope) obj;
                ScaleValues.Scale scale = (ScaleValues.Scale) obj2;
                // The SaverScope is not used; the result is whatever value the Scale holds.
                return scale.value;
            case 16:
                Resolver resolver5 = (Resolver) obj;
                ArgsBundle argsBundle5 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver5, "$this$bindCondition");
                Intrinsics.checkNotNullParameter(argsBundle5, "it");
                // The FavoritesManager comes from the "ZalbeRo" tag, so this condition only
                // sees that list's favourites and not an untagged manager.
                return new IsInZalbeRoCondition((FavoritesManager) CoroutineBridge.unwrap(resolver5.resolveInstance(Reflection.factory.toKClass(FavoritesManager.class), "ZalbeRo", new ArgsBundle(new Object[0]))));
            case 17:
                Resolver resolver6 = (Resolver) obj;
                ArgsBundle argsBundle6 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver6, "$this$bindAccountProvider");
                Intrinsics.checkNotNullParameter(argsBundle6, "it");
                // The account provider gets only a TypeKey for UrlPlaceholderResolver and resolves
                // nothing else here.
                return new PelvaliaAccountProvider(new TypeKey<>(Reflection.factory.toKClass(UrlPlaceholderResolver.class), resolver6, Unit.INSTANCE));
            default:
                // Catches every index not listed above, not only 18, so a mistyped index silently
                // builds ActivityStateManager if the arguments happen to be a Resolver and an
                // ArgsBundle.
                Resolver resolver7 = (Resolver) obj;
                ArgsBundle argsBundle7 = (ArgsBundle) obj2;
                Intrinsics.checkNotNullParameter(resolver7, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle7, "it");
                // RemoteStateSink and ActivityRepository are resolved with the Unit qualifier,
                // while UrlPlaceholderResolver again goes in as a TypeKey bound to this resolver.
                return new ActivityStateManager(new TypeKey<>(Reflection.factory.toKClass(UrlPlaceholderResolver.class), resolver7, Unit.INSTANCE), (RemoteStateSink) CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.factory.toKClass(RemoteStateSink.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))), (ActivityRepository) CoroutineBridge.unwrap(resolver7.resolveInstance(Reflection.factory.toKClass(ActivityRepository.class), Unit.INSTANCE, new ArgsBundle(new Object[0]))));
        }
    }
}
