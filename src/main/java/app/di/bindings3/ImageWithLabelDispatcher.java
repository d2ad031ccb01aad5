/*
 * Dispatches one of five two-argument behaviours by kind against target. Kind 0 is a Koin provider
 * body for an HTTP client engine. Kinds 1 and 2 are composable bodies that draw an image and an
 * image-with-label widget. Kind 3 forwards one header name and its values to an appender. The
 * default builds the application-wide coroutine scope holder for a singleton binding.
 */
package app.di.bindings3;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;

import appscope.ApplicationScopeHolder;

import container.api.ArgsBundle;

import collections.CollectionsUtils;

import com.allevan.app.KibaApplication;
import com.allevan.leapmobile.lorroren.widgets.initializer.ImageWithLabelWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.imagewithlabelwidget.ImageWithLabelWidgetLayout;
import com.allevan.leapmobile.toolkit.di.assembly.ToolkitAssembly;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;

import androidx.compose.runtime.internal.ComposableLambda;

import coroutinecontext.CoroutineContext;

import location.CollectionUtils;

import coroutines.DispatcherHolder;
import coroutines.JobHandle;
import coroutines.ScopeFactory;

import kotlin.jvm.functions.Function2;

import headers.LocationSettingsRepository;

import httpheaders.KClassRef;

import httputil.HeaderDefaults;

import imagehelpers.IconHelper;

import app.lambdas.PainterKt;

import app.widgets.card.ImageWithLabelContent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import layoutscale.ModifierFactory;

import app.metrics.MetricsTracker;

import app.navigation3.RouteController;

import app.resolution.Resolver;

import runtime.MutableState;

import scheduling.DefaultDispatcher;
import scheduling.IoDispatcher;

import scopes.ContextScope;

import androidx.compose.ui.Modifier;

import java.util.List;

public final class ImageWithLabelDispatcher
implements Function2 {
    public final int kind;
    public final Object target;

    public ImageWithLabelDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                CoreNetworkModule module = (CoreNetworkModule) this.target;
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope) first;
                koinparams.ParametersHolder parameters = (koinparams.ParametersHolder) second;
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                // The engine is built without using the scope; the checks only require that both
                // arguments are non-null.
                return module.provideHttpClientEngine();
            }
            case 1: {
                String imageSource = (String) this.target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // target is the image source string, so this branch draws an image and skips when
                // the changed bits allow it.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconHelper.image(PainterKt.rememberPainter(imageSource, false, false, null, composer, 0, 14), null, null, null, ModifierFactory.Default.scale, 0.0f, null, composer, 24632, 108);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ImageWithLabelWidgetLayout imageWithLabelWidgetLayout = (ImageWithLabelWidgetLayout) this.target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ImageWithLabelWidgetLayout.BindArgs bindArgs = (ImageWithLabelWidgetLayout.BindArgs) ((MutableState) imageWithLabelWidgetLayout.argsState).getValue();
                    // Each branch opens its own replace group with a distinct key, so switching
                    // between no arguments and bound arguments replaces the emitted content
                    // instead of mismatching it.
                    if (bindArgs == null) {
                        composer.startReplaceGroup(451435962);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(451435963);
                        ImageWithLabelWidgetParameters params = bindArgs.params;
                        RouteController routeController = imageWithLabelWidgetLayout.getRouteController();
                        MetricsTracker metricsService = imageWithLabelWidgetLayout.getMetricsService();
                        String screenName = bindArgs.screenName;
                        DialogFragment dialogFragment = bindArgs.origin;
                        // These checks throw a NullPointerException naming the first field that is
                        // null, before any content is built.
                        Intrinsics.checkNotNullParameter(params, "params");
                        Intrinsics.checkNotNullParameter(routeController, "routeController");
                        Intrinsics.checkNotNullParameter(metricsService, "metrics");
                        Intrinsics.checkNotNullParameter(screenName, "screenName");
                        Intrinsics.checkNotNullParameter(dialogFragment, "origin");
                        dialogFragment.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        dialogFragment.getResources().getDimensionPixelSize(com.allevan.nbaallstar.R.dimen.widget_min_margin);
                        ImageWithLabelContent content = new ImageWithLabelContent(dialogFragment, params, metricsService, screenName, routeController);
                        // The content is wrapped in a composable lambda and invoked at once with
                        // the default Modifier, rather than being remembered across passes.
                        ComposableLambda composableLambda = new ComposableLambda(-582732115, true, content);
                        Integer flags = 6;
                        composableLambda.invoke(Modifier.Companion.INSTANCE, composer, flags);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                KClassRef appender = (KClassRef) this.target;
                String key = (String) first;
                Iterable values = (List) second;
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(values, "values");
                List<String> headerNames = HeaderDefaults.headerNames;
                Unit unit;
                // Content-Length and Content-Type are dropped and never reach the appender.
                if ("Content-Length".equals(key)) {
                    unit = Unit.INSTANCE;
                } else if ("Content-Type".equals(key)) {
                    unit = Unit.INSTANCE;
                } else {
                    // these headers are sent once per value instead of being joined
                    if (LocationSettingsRepository.singleValueHeaders.contains(key)) {
                        for (String value : (Iterable<String>) values) {
                            appender.invoke(key, value);
                        }
                    } else {
                        appender.invoke(key, CollectionsUtils.joinToString(values, "Cookie".equals(key) ? "; " : ",", null, null, null, 62));
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            }
            default: {
                ToolkitAssembly assembly = (ToolkitAssembly) this.target;
                Resolver resolver = (Resolver) first;
                ArgsBundle argsBundle = (ArgsBundle) second;
                // Both the resolver and the args bundle must be non-null, though neither is read
                // after the check.
                Intrinsics.checkNotNullParameter(resolver, "$this$bindSingleton");
                Intrinsics.checkNotNullParameter(argsBundle, "it");
                KibaApplication application = assembly.application;
                DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
                IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
                JobHandle job = CollectionUtils.supervisorJob();
                // The scope combines the job with the IO dispatcher, so coroutines launched in it
                // run on IO; it is paired with the application in the returned holder.
                ContextScope scope = ScopeFactory.create(CoroutineContext.Element.DefaultImpls.plus(job, ioDispatcher));
                return new ApplicationScopeHolder(application, scope);
            }
        }
    }
}
