/*
 * Dispatches one of five two-argument behaviours chosen by kind, each acting on the single object
 * held in target. Kind 0 is a Koin provider body that resolves a PSDKBridge from the scope and
 * hands it to the module. Kinds 1 and 2 are composable bodies for widget layouts. Kind 3 renders
 * wrapped content in a surface. Every other kind writes one key/value pair into a
 * SharedPreferences editor. Callers must pass arguments of the types the chosen branch casts to,
 * or a ClassCastException is thrown.
 */
package app.di.bindings3;

import android.content.SharedPreferences;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthimagecarousel.FullWidthImageCarouselWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.setting.SettingWidgetLayout;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge;
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.di.AssignDetailsModule;

import androidx.compose.runtime.internal.ComposableLambda;
import composelambda.ComposableLambdaFactory;

import app.functions.ComposeDispatchLambda;

import telneria.CarouselComposables;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import koinparams.ParametersHolder;

import org.koin.core.scope.Scope;

import kotlin.Unit;

import material.ComposeSurface;

import runtime.ComposeRuntimeHelper;
import runtime.MutableState;

import textutil.CookieBuilder;

import androidx.compose.ui.Modifier;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class AssignDetailsDispatcher
implements Function2 {
    /**
     * Values 0 to 3 select their own case; every other value, negative ones included, reaches the
     * preferences-writing default.
     */
    public final int kind;
    /**
     * Its required type depends on kind, and invoke casts it without checking.
     */
    public final Object target;

    public AssignDetailsDispatcher(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    /**
     * Ignores n and always uses kind 3, so the given content is rendered through ComposeSurface.
     */
    public AssignDetailsDispatcher(ComposableLambda content, int n) {
        this.kind = 3;
        this.target = content;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                AssignDetailsModule module = (AssignDetailsModule) this.target;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                // Both arguments must be non-null or checkNotNullParameter throws, although the
                // parameters are not read afterwards.
                Intrinsics.checkNotNullParameter(scope, "$this$factory");
                Intrinsics.checkNotNullParameter(parameters, "<unused var>");
                return module.providesAssignDetailsService((PSDKBridge) scope.get(Reflection.factory.getOrCreateKotlinClass(PSDKBridge.class), null, null));
            }
            case 1: {
                FullWidthImageCarouselWidgetLayout fullWidthImageCarouselWidgetLayout = (FullWidthImageCarouselWidgetLayout) this.target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                // The low two bits of changed let the composer skip this body; when it is skipped,
                // skipToGroupEnd keeps what the previous pass emitted.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    FullWidthImageCarouselWidgetLayout.BindArgs bindArgs = (FullWidthImageCarouselWidgetLayout.BindArgs) ((MutableState) fullWidthImageCarouselWidgetLayout.argsState).getValue();
                    // Nothing is drawn until bind arguments are stored in argsState; reading that
                    // state here makes a later write run this body again.
                    if (bindArgs == null) {
                        return Unit.INSTANCE;
                    }
                    CarouselComposables.fullWidthImageCarousel(fullWidthImageCarouselWidgetLayout.getMetricsService(), fullWidthImageCarouselWidgetLayout.getRouteController(), bindArgs.conditionChecker, bindArgs.screenName, bindArgs.params, bindArgs.origin, Modifier.Companion.INSTANCE, composer, 1572864);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                WidgetLayout settingWidgetLayout = (SettingWidgetLayout) this.target;
                Composer composer = (Composer) first;
                int changed = (Integer) second;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    settingWidgetLayout.getViewBuilder().build(ComposableLambdaFactory.rememberComposableLambda(1107186471, new ComposeDispatchLambda(settingWidgetLayout, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableLambda content = (ComposableLambda) this.target;
                Composer composer = (Composer) first;
                // Only the composer is used; the second argument is ignored and fixed changed
                // flags are passed instead.
                ComposeSurface.render(content, composer, ComposeRuntimeHelper.updateChangedFlags(55));
                return Unit.INSTANCE;
            }
            default: {
                // Values are only staged on the editor and nothing here commits or applies them;
                // Integer, Long, Float, Boolean and String go to their typed put methods.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                String key = (String) first;
                if (second instanceof Integer) {
                    editor.putInt(key, ((Number) second).intValue());
                } else if (second instanceof Long) {
                    editor.putLong(key, ((Number) second).longValue());
                } else if (second instanceof Float) {
                    editor.putFloat(key, ((Number) second).floatValue());
                } else if (second instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) second);
                } else {
                    if (!(second instanceof String)) {
                        if (second instanceof Set) {
                            Iterable values = (Iterable) second;
                            // An empty set has no elements to check, so it is stored at once.
                            if (values instanceof Collection && ((Collection) values).isEmpty()) {
                                editor.putStringSet(key, (Set) second);
                                return Unit.INSTANCE;
                            }
                            // the set is stored only when every element is a String
                            Iterator iterator = values.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    editor.putStringSet(key, (Set) second);
                                    return Unit.INSTANCE;
                                }
                            } while (iterator.next() instanceof String);
                        }
                        // Reached for null, for any type without a put method such as Double, and
                        // for a set with a non-String element; for example, {"a", 1} stops the
                        // loop at 1 and ends here.
                        throw new IllegalStateException(CookieBuilder.prefixed(second != null ? second.getClass() : null, "Unsupported type in local storage migration: "));
                    }
                    editor.putString(key, (String) second);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
