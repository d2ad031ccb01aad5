/*
 * Dispatches one of five two-argument behaviours by kind, each working on target. Kind 0 is a Koin
 * provider body that resolves a Context for the CMS remote data source. Kinds 1 and 3 are
 * composable widget bodies, kind 2 handles a pointer drag step, and the default renders an event
 * dispatcher.
 */
package app.di.bindings3;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget.FullWidthImageWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.titlecounterwidget.BrameMexWidgetLayout;
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule;

import composelambda.ComposableLambdaFactory;

import events.EventDispatcher;
import events.EventDispatcherHelper;

import kotlin.jvm.functions.Function2;

import geometry.Offset;

import kotlin.jvm.internal.Intrinsics;
import jvminternal.Reference;
import kotlin.jvm.internal.Reflection;

import koinparams.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.Unit;

import app.compat.PointerInputChange;

import runtime.ComposeRuntimeHelper;

import app.ui.callbacks.SwitchFunction;

public final class CmsModuleDispatcher
implements Function2 {
    /**
     * Values 0 to 3 pick their case, and any other value runs the event-dispatcher default.
     */
    public final int kind;
    public final Object target;

    public CmsModuleDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                CMSModuleModule module = (CMSModuleModule) this.target;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return module.provideCMSModuleRemoteDataSource((Context) scope.get(Reflection.factory.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 1: {
                WidgetLayout fullWidthImageWidgetLayout = (FullWidthImageWidgetLayout) this.target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // The body runs only when the low two bits of changed do not allow skipping;
                // otherwise the previous output is kept.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    fullWidthImageWidgetLayout.getViewBuilder().build(ComposableLambdaFactory.rememberComposableLambda(779717426, new SwitchFunction(fullWidthImageWidgetLayout, 5), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Reference reference = (Reference) this.target;
                PointerInputChange pointerInputChange = (PointerInputChange) first;
                Offset offset = (Offset) second;
                // Consumes the change so other pointer handlers see it as handled, then writes the
                // offset's packed value into the shared holder so code reading that holder sees
                // the latest offset.
                pointerInputChange.consume();
                reference.element = offset.packedValue;
                return Unit.INSTANCE;
            }
            case 3:
                // Delegates the whole body to the layout's static lambda, with the changed flags
                // unboxed from the Integer.
                return BrameMexWidgetLayout.Content$lambda$1((BrameMexWidgetLayout) this.target, (Composer) first, (Integer) second);
            default: {
                EventDispatcher eventDispatcher = (EventDispatcher) this.target;
                Composer composer = (Composer) first;
                EventDispatcherHelper.render(eventDispatcher, composer, ComposeRuntimeHelper.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Ignores n and fixes kind 4, which falls to the default branch.
     */
    public CmsModuleDispatcher(EventDispatcher eventDispatcher, int n) {
        this.kind = 4;
        this.target = eventDispatcher;
    }
}
