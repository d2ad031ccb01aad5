/*
 * One Function2 class serves several unrelated callbacks: kind picks the body and target supplies
 * the object it acts on, so each kind must be paired with a target of the type its branch casts
 * to. The bodies include composable content for widgets and fragments, a fragment-manager callback
 * that publishes a content version, two dependency bindings that return a data store or the
 * application context, and a drag handler. Any kind other than 0 to 6 runs the drag branch.
 */
package app.ui.widgets;

import pointer.PointerChange;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dispatch4.ActionThunk;

import com.allevan.leapmobile.core.content.manager.Content;
import com.allevan.leapmobile.lorroren.ui.activity.KibaMainActivity;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageCollectionWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.countdownwidget.CountdownWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget.ImageCollectionWidgetLayout;
import com.allevan.leapmobile.pelvalia.logout.ui.LogoutFragment;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.allevan.leapmobile.toolkit.di.assembly.ToolkitAssembly;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule;

import app.deeplink.KibaMainViewModel;
import org.koin.core.scope.Scope;
import app.metrics.MetricsTracker;
import app.cardad.WidgetLambdaDispatcher;
import app.imagecollection.ImageCollectionContent;
import app.serialization.ComposableBlock;
import app.serialization.ComposableBlocks;
import app.resolution.Resolver;
import app.navigation3.RouteController;
import app.compose.content.AccountStateFactory;

import conditionchecker.ConditionChecker;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import streams.MutableStream;

import runtime.MutableValue;

import reflect.KProperty;

import kotlin.Unit;

import scroll.DragScrollState;

import geometry.PackedOffset;

import ui.textblock.TitleDescriptionKt;

import injection.ParameterSet;
import container.api.ArgsBundle;

import logoutstate.LogoutUiState;
import logoutstate.LogoutViewModel;

public final class MultiScreenLambda implements Function2 {

    // Selects which lambda body invoke runs.
    public final int kind;
    /**
     * Receiver for the selected body; its runtime type must match the cast in that kind's branch,
     * or a ClassCastException is thrown.
     */
    public final Object target;

    public MultiScreenLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;
        // Only kind 1 reads this; it stays 0 when there is no current content.
        int contentVersion = 0;
        switch (this.kind) {
            case 0:
                // Forwards the composer and the boxed flags to the layout's content body and
                // returns whatever that body returns.
                return CountdownWidgetLayout.Content$lambda$1((CountdownWidgetLayout) this.target, (androidx.compose.runtime.Composer) p1, (Integer) p2);
            case 1: {
                KibaMainActivity activity = (KibaMainActivity) this.target;
                FragmentManager manager = (FragmentManager) p1;
                Fragment fragment = (Fragment) p2;
                KibaMainViewModel viewModel = activity.getViewModel();
                MutableStream versionStream = viewModel.versionStream;
                // Reads the current content: with none the pushed version is 0, otherwise it is
                // the content's version, e.g. a version of 7 pushes 7.
                Content content = viewModel.contentSource.current();
                if (content != null) {
                    contentVersion = content.version;
                }
                versionStream.push(contentVersion);
                return unit;
            }
            case 2: {
                SafetixDeviceLocalDataManagerModule module = (SafetixDeviceLocalDataManagerModule) this.target;
                Scope scope = (Scope) p1;
                ParameterSet parameters = (ParameterSet) p2;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // Resolves Context from the scope with no qualifier or parameters, and builds the
                // device key data store from it.
                return module.deviceKeyDataStore((Context) scope.get(Reflection.factory.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 3: {
                ImageCollectionWidgetLayout imageCollectionWidgetLayout = (ImageCollectionWidgetLayout) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                // The same flag check as the other composable kinds: the body runs unless the bits
                // under mask 3 equal 2, and the low force bit is passed on.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // bindArgs is read as a MutableValue; while it holds null, the body emits
                    // nothing and returns.
                    ImageCollectionWidgetLayout.ImageCollectionBindArgs imageCollectionBindArgs = (ImageCollectionWidgetLayout.ImageCollectionBindArgs) ((MutableValue) imageCollectionWidgetLayout.bindArgs).getValue();
                    if (imageCollectionBindArgs == null) {
                        return unit;
                    }
                    Resources resources = imageCollectionWidgetLayout.getResources();
                    Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                    ImageCollectionWidgetParameters params = imageCollectionBindArgs.params;
                    ConditionChecker conditionChecker = imageCollectionBindArgs.conditionChecker;
                    RouteController routeController = imageCollectionWidgetLayout.getRouteController();
                    MetricsTracker metricsService = imageCollectionWidgetLayout.getMetricsService();
                    String screenName = imageCollectionBindArgs.screenName;
                    DialogFragment origin = imageCollectionBindArgs.origin;
                    // Each bound argument must be non-null; Intrinsics throws at the first null
                    // and names that parameter.
                    Intrinsics.checkNotNullParameter(params, "params");
                    Intrinsics.checkNotNullParameter(conditionChecker, "conditionChecker");
                    Intrinsics.checkNotNullParameter(routeController, "routeController");
                    Intrinsics.checkNotNullParameter(metricsService, "metricsService");
                    Intrinsics.checkNotNullParameter(screenName, "screenName");
                    Intrinsics.checkNotNullParameter(origin, "origin");
                    resources.getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                    resources.getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                    // The content is wrapped in a ComposableBlock and invoked immediately with the
                    // empty Modifier and the flag value 6.
                    ImageCollectionContent imageCollectionContent = new ImageCollectionContent(params, conditionChecker, routeController, origin, metricsService, screenName);
                    new ComposableBlock(-1742127527, true, imageCollectionContent).invoke(Modifier.Companion.INSTANCE, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                GarviVexLoginFragment loginFragment = (GarviVexLoginFragment) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                GarviVexLoginFragment.Companion companion = GarviVexLoginFragment.Companion;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The view model's screenTheme provides around a block remembered under its
                    // key, built from WidgetLambdaDispatcher with the fragment and kind 1.
                    loginFragment.getViewModel().screenTheme.Provide(ComposableBlocks.rememberBlock(-1892714029, new WidgetLambdaDispatcher(loginFragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ToolkitAssembly assembly = (ToolkitAssembly) this.target;
                Resolver resolver = (Resolver) p1;
                ArgsBundle it = (ArgsBundle) p2;
                // Returns the application's context; the args bundle is only checked for null.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(it, "it");
                Context applicationContext = assembly.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return applicationContext;
            }
            case 6: {
                LogoutFragment logoutFragment = (LogoutFragment) this.target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = ((Number) p2).intValue();
                KProperty<Object>[] kPropertyArr = LogoutFragment.delegatedProperties;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Collects the view model's store state and reads its current value; a null
                    // state emits an empty group and no content.
                    LogoutUiState state = (LogoutUiState) AccountStateFactory.collectState(((LogoutViewModel) logoutFragment.viewModel.getValue()).store.state, null, composer).getValue();
                    if (state == null) {
                        composer.startReplaceGroup(-78539461);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-78539460);
                        // The logout action is remembered and rebuilt only when the fragment
                        // instance changes or nothing has been remembered yet, so later
                        // recompositions reuse the same ActionThunk.
                        boolean fragmentChanged = composer.changedInstance(logoutFragment);
                        Object onLogout = composer.rememberedValue();
                        if (fragmentChanged || onLogout == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            onLogout = new ActionThunk(logoutFragment, 12);
                            composer.updateRememberedValue(onLogout);
                        }
                        TitleDescriptionKt.TitleDescription(state, (Function0) onLogout, composer, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Handles a drag: the pointer change is cast, and only the packed offset is
                // dispatched to the scroll state.
                DragScrollState dragState = (DragScrollState) this.target;
                PointerChange change = (PointerChange) p1;
                dragState.dispatchDrag(((PackedOffset) p2).packedValue);
                return unit;
            }
        }
    }
}
