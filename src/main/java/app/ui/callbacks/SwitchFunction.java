/*
 * Packs eleven two-argument callbacks into one Function2, chosen by kind, with target cast to the
 * type each branch needs. Kinds 0, 1, 4, 5, 6 and 8 run under a Compose composer with an Integer
 * of changed flags: they read a label, invoke a stored lambda, or render widgets and a logout
 * screen. Kinds 2, 3 and 9 are Koin providers that take a scope and a parameters holder. Kind 7
 * turns a retry context and an attempt number into a delay in milliseconds, and the default tests
 * whether a packed offset lies inside selection bounds.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.textclassifier.TextClassification;

import com.allevan.leapmobile.lorroren.navigation.route.Route;
import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.countdownwidget.CountdownWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.fullwidthwidget.FullWidthImageWidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.imagecollectionwidget.ImageCollectionWidgetLayout;
import com.allevan.leapmobile.pelvalia.logout.ui.LogoutFragment;
import com.dranotix.authenticationsdk.internal.di.koin.MoshiModule;
import com.dranotix.tickets.di.TicketsSdkKoinContext;
import com.dranotix.tickets.newarchitecture.cmsmodules.di.CMSModuleModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.http.HttpHeaders;
import app.http.HttpResponse;
import app.http.retry.RetryContext;
import app.http.util.Headers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Unit;
import app.logout.LogoutViewModel;
import app.parameters.ParametersHolder;
import app.reflect.PropertyRef;
import app.di7.DependencyFactory;
import app.serialization.ComposableLambdas;
import app.state.MutableValueState;
import app.text.StringNumbers;
import app.ui.fullwidth.FullWidthImageWidgetKt;
import androidx.compose.ui.Modifier;
import app.ui.selection.SelectionBounds;
import app.ui.selection.SelectionBoundsKt;

import java.util.List;

public final class SwitchFunction implements Function2 {
    /**
     * Picks the branch of invoke; any value outside 0 to 9 reaches the selection-bounds default.
     */
    public final int kind;
    public final Object target;

    public SwitchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object pars, Object extra) {
        Long result;
        switch (kind) {
            case 0:
                TextClassification info = (TextClassification)target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)pars;
                ((Integer)extra).getClass();
                composer.startReplaceGroup(950061013);
                // String.valueOf turns a null label into the text null instead of throwing.
                String s = String.valueOf(info.getLabel());
                composer.endReplaceGroup();
                return s;
            case 4:
                app.serialization.ComposableLambda lambda = (app.serialization.ComposableLambda)target;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)pars;
                int changed = (Integer)extra;
                // With changed = 2 the low two bits equal 2, so shouldExecute gets false and the
                // composer may skip; with changed = 0 or 3 the stored lambda runs with zero
                // changed flags.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) lambda.invoke(composer2, 0);
                else composer2.skipToGroupEnd();

                return Unit.INSTANCE;
            case 8:
                final LogoutFragment logoutFragment = (LogoutFragment) target;
                final androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) pars;
                final int changed3 = (Integer) extra;
                PropertyRef<Object>[] logoutRefs = LogoutFragment.bindingPropertyRefs;
                // Reading the view model's value inside the render call ties this content to the
                // fragment's LogoutViewModel; the inner lambda is a MultiScreenLambda of mode 6.
                if (composer4.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    ((LogoutViewModel) logoutFragment.viewModel.getValue()).viewBuilder.render(ComposableLambdas.create(-901641574, new app.ui.widgets.MultiScreenLambda(logoutFragment, 6), composer4), composer4, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                WidgetLayout countdownWidgetLayout = (CountdownWidgetLayout)target;
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer)pars;
                int changed2 = (Integer)extra;
                int DEFAULT_VALUE = CountdownWidgetLayout.DEFAULT_VALUE;
                if (composer3.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // Same skip-or-render pattern as the other widget branches, using a
                    // MultiScreenLambda of mode 0 bound to the countdown layout.
                    countdownWidgetLayout.getViewBuilder().render(ComposableLambdas.create(-1896001462, new app.ui.widgets.MultiScreenLambda(countdownWidgetLayout, 0), composer3),
                            composer3, 6);
                } else composer3.skipToGroupEnd();

                return Unit.INSTANCE;
            case 5: {
                FullWidthImageWidgetLayout widget = (FullWidthImageWidgetLayout)target;
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer)pars;
                int changed4 = (Integer)extra;
                int DEFAULT_FLAGS = FullWidthImageWidgetLayout.DEFAULT_FLAGS;
                if (composer5.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    // The bind arguments are read from a MutableValueState; when its value is null
                    // the branch returns before drawing anything.
                    MutableValueState bindState = (MutableValueState) widget.bindArgs;
                    FullWidthImageWidgetLayout.BindArgs userState = (FullWidthImageWidgetLayout.BindArgs) bindState.getValue();
                    if (userState == null) {
                        return Unit.INSTANCE;
                    }

                    FullWidthImageWidgetParameters content = userState.parameters;
                    Route route = content.onTap;
                    Function0 action;
                    // The two branches use different replace-group keys, so the composer keeps
                    // their slots apart when the route changes between null and non-null.
                    if (route == null) {
                        composer5.startReplaceGroup(1378915874);
                        composer5.endReplaceGroup();
                        action = null;
                    } else {
                        composer5.startReplaceGroup(1378915875);
                        // Bitwise OR makes all three changed checks run, since each one records
                        // its value in a slot. The click action is rebuilt when the widget, bind
                        // args or route differ from the last composition, or when the slot is
                        // empty; otherwise the stored instance is reused.
                        boolean routeChanged = composer5.changedInstance(widget) | composer5.changedInstance(userState) | composer5.changed(route);
                        Object sentinel = composer5.rememberedValue();
                        if (routeChanged || sentinel == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            sentinel = new app.ui.fullwidth.FullWidthImageClickAction(widget, userState, route);
                            composer5.updateRememberedValue(sentinel);
                        }

                        action = (Function0)sentinel;
                        composer5.endReplaceGroup();
                    }

                    // action is null when the parameters carry no onTap route.
                    FullWidthImageWidgetKt.FullWidthImage(content, action, Modifier.Companion.INSTANCE, composer5, 384);
                } else composer5.skipToGroupEnd();

                return Unit.INSTANCE;
            }
            case 6: {
                WidgetLayout layout = (ImageCollectionWidgetLayout)target;
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer)pars;
                int changed5 = (Integer)extra;
                int DEFAULT_FLAGS = ImageCollectionWidgetLayout.DEFAULT_FLAGS;
                if (composer6.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    // Same pattern again, with a MultiScreenLambda of mode 3 bound to the image
                    // collection layout.
                    layout.getViewBuilder().render(ComposableLambdas.create(-539737726, new app.ui.widgets.MultiScreenLambda(layout, 3), composer6), composer6, 6);
                } else composer6.skipToGroupEnd();

                return Unit.INSTANCE;
            }
            case 2: {
                CMSModuleModule module = (CMSModuleModule)target;
                org.koin.core.scope.Scope scope = (org.koin.core.scope.Scope)pars;
                ParametersHolder holder = (ParametersHolder)extra;
                Intrinsics.checkNotNullParameter(scope, "$this$single");
                Intrinsics.checkNotNullParameter(holder, "<unused var>");
                // The Context is resolved from the same scope by class alone, without a qualifier
                // or parameters, so it must already be registered there.
                return module.providePromotionalDataSource((Context)scope.get(Reflection.factory.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 3: {
                MoshiModule module2 = (MoshiModule)target;
                org.koin.core.scope.Scope scope2 = (org.koin.core.scope.Scope)pars;
                ParametersHolder holder2 = (ParametersHolder)extra;
                Intrinsics.checkNotNullParameter(scope2, "$this$single");
                Intrinsics.checkNotNullParameter(holder2, "<unused var>");
                return module2.moshi();
            }
            case 7:
                DependencyFactory backoffFactory = (DependencyFactory)target;
                RetryContext result_ = (RetryContext)pars;
                Integer attempt = (Integer)extra;
                Intrinsics.checkNotNullParameter(result_, "<this>");
                // Stays null unless a numeric Retry-After header is present; a missing response,
                // missing headers or a non-numeric value such as a date all leave it null.
                Long retryAfterMs = null;
                HttpResponse response = result_.response;
                if (response != null) {
                    Headers headers = response.getHeaders();
                    if (headers != null) {
                        List<String> retryAfter = HttpHeaders.names;
                        String retryAfter_ = headers.get("Retry-After");
                        if (retryAfter_ != null) {
                            Long retryAfterSec = StringNumbers.toLongOrNull(retryAfter_);
                            if (retryAfterSec != null) {
                                // Retry-After is given in seconds
                                retryAfterMs = retryAfterSec*1000L;
                            }
                        }
                    }
                }
                // Example: a backoff of 500 ms with Retry-After: 2 gives max(500, 2000) = 2000,
                // and with no usable header the minimum is 0, so the backoff alone is returned.
                long delayMs = ((Number) backoffFactory.invoke(result_, attempt)).longValue();
                long minMillis = (retryAfterMs != null) ? retryAfterMs.longValue() : 0L;
                return Math.max(delayMs, minMillis);
            case 9:
                // Hands the Context target, scope and holder to
                // TicketsSdkKoinContext.provideContext and returns its result.
                return TicketsSdkKoinContext.provideContext((Context)target, (org.koin.core.scope.Scope)pars, (ParametersHolder)extra);
            default:
                SelectionBounds densityScope = (SelectionBounds) target;
                androidx.compose.runtime.saveable.SaverScope density3 = (androidx.compose.runtime.saveable.SaverScope)pars;
                Long offset = (Long)extra;
                long packedValue = offset.longValue();
                // Returns the same boxed offset when it lies within the bounds and null otherwise;
                // the SaverScope argument is not consulted.
                result = SelectionBoundsKt.containsOffset(densityScope, packedValue) ? offset : null;
                return result;
        }
    }
}
