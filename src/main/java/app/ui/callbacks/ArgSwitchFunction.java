/*
 * Bundles six unrelated two-argument callbacks into one Function2. The kind fixed at construction
 * picks the branch that invoke runs, and target is cast to the type that branch expects. Kinds 0,
 * 3 and 4 take a Compose composer and an Integer of changed flags. Kinds 1 and 2 are Koin
 * providers that take a scope and a parameters holder. Any other kind builds an
 * InternalStorageManager from a resolver and an args bundle. A target or argument of the wrong
 * type fails with ClassCastException at its cast, so each kind must be created with matching
 * objects.
 */
package app.ui.callbacks;

import android.app.RemoteAction;

import com.allevan.leapmobile.lorroren.search.SearchLayoutData;
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment;
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout;
import com.allevan.leapmobile.toolkit.di.assembly.ToolkitAssembly;
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;

import container.api.ArgsBundle;
import config.AppConfig;
import kotlin.jvm.functions.Function2;
import app.resolution.Resolver;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.parameters.ParametersHolder;
import app.reflect.PropertyRef;
import app.serialization.ComposableLambdas;
import app.storage.InternalStorageManager;
import core.AppUtils;

public final class ArgSwitchFunction implements Function2 {
    /**
     * Selects the branch of invoke; any value outside 0 to 4 falls through to the storage-manager
     * default.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch, held as Object and cast inside invoke.
     */
    public final Object target;

    public ArgSwitchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object pars, Object extra) {
        switch (kind) {
            case 0:
                RemoteAction remoteAction = (RemoteAction)target;
                // The getClass call on the next line only forces extra to be a non-null Integer,
                // so a null or mistyped flag fails there; its value is never read.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)pars;
                ((Integer)extra).getClass();
                // The literal key identifies this replace group to the composer, and start and end
                // must stay paired around the title read.
                composer.startReplaceGroup(-1376593684);
                String s = remoteAction.getTitle().toString();
                composer.endReplaceGroup();
                return s;
            case 1: {
                CoreNetworkModule module = (CoreNetworkModule)target;
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope)pars;
                ParametersHolder holder = (ParametersHolder)extra;
                // checkNotNullParameter throws if the scope or the holder is null; the holder is
                // checked but not otherwise read here.
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(holder, "<unused var>");
                return module.provideJson();
            }
            case 2: {
                SafetixDeviceLocalKeyStoreModule module2 = (SafetixDeviceLocalKeyStoreModule)target;
                org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope)pars;
                ParametersHolder holder2 = (ParametersHolder)extra;
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(holder2, "<unused var>");
                return module2.safetixSystemKeyStoreProvider();
            }
            case 3:
                WidgetLayout widget = (ImageWithLabelWidgetLayout)target;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)pars;
                int changed = (Integer)extra;
                int h = ImageWithLabelWidgetLayout.DEFAULT_FLAGS;
                // With changed = 2 the low two bits equal 2, so shouldExecute gets false and the
                // composer may skip to the group end; with changed = 0 or 3 it gets true and the
                // widget renders.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The view builder renders a composable lambda that wraps an
                    // ImageWithLabelDispatcher of mode 2 bound to this widget.
                    widget.getViewBuilder().render(ComposableLambdas.create(-1134458268,new app.di.bindings3.ImageWithLabelDispatcher(widget, 2), composer2), composer2, 6);
                } else composer2.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                SearchFragment searchFragment = (SearchFragment)target;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)pars;
                int changed2 = (Integer)extra;
                PropertyRef<Object>[] bindingPropertyRefs = SearchFragment.bindingPropertyRefs;
                if (composer3.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    searchFragment.SearchScreen((SearchLayoutData)searchFragment.getData2(), composer3, 0);
                } else composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                ToolkitAssembly assembly = (ToolkitAssembly) target;
                Resolver resolver = (Resolver) pars;
                ArgsBundle args = (ArgsBundle) extra;
                Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
                Intrinsics.checkNotNullParameter(args, "it");
                // The base directory comes from the running app, which must be an AppConfig or
                // this cast throws; the application comes from the assembly.
                return new InternalStorageManager(assembly.application, ((AppConfig) AppUtils.getApp()).baseDirectory);
        }
    }
}
