/*
 * Picks one of three unrelated behaviours by the id fixed at construction, casting the stored
 * object and both arguments to the types that case expects. Id 0 composes a card ad widget layout
 * through its view builder, with a case-0 WidgetLambdaDispatcher as the built content. Id 1 acts
 * as a Koin factory that resolves seven dependencies from the scope and returns the module's HTTP
 * client. Every other id treats the stored object as a ToolkitAssembly and returns a new
 * ToolkitComponent for its application.
 */
package app.cardad;

import container.api.ArgsBundle;
import app.resolution.Resolver;
import app.network.NetworkConfig;
import app.network.SessionProvider;
import app.serialization.ActionModeOwner;
import app.toolkit.ToolkitComponent;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.ui.WidgetLayout;
import com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout;
import com.allevan.leapmobile.toolkit.di.assembly.ToolkitAssembly;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.login.TokenManager;
import com.dranotix.tickets.login.UserInfoManager;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.core.network.CoreNetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CardAdDispatchFunction implements Function2 {
    public final int id;
    public final Object xmlLoader;

    /**
     * The stored object must match the id because each case casts it; a mismatch throws
     * ClassCastException when invoke runs, not here.
     */
    public CardAdDispatchFunction(Object xmlLoader, int id) {
        this.id = id;
        this.xmlLoader = xmlLoader;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.id) {
            case 0:
                WidgetLayout layout = (CardAdWidgetLayout) this.xmlLoader;
                Composer composer = (Composer) first;
                int state = (Integer) second;
                int defaultValue = CardAdWidgetLayout.DEFAULT_VALUE;
                // (state & 3) != 2 is false only when the low two bits are 2, for example state 2
                // or 6; then the composer may skip and the view builder is not called.
                if (composer.shouldExecute((state & 3) != 2, state & 1)) {
                    // The view builder receives the layout's case-0 dispatcher, wrapped by
                    // ActionModeOwner.rememberLambda, as the content to build.
                    layout.getViewBuilder().build(
                        ActionModeOwner.rememberLambda(
                            222988516,
                            new WidgetLambdaDispatcher(layout, 0),
                            composer
                        ),
                        composer,
                        6
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                CoreNetworkModule module = (CoreNetworkModule) this.xmlLoader;
                Scope scope = (Scope) first;
                ParametersHolder parameters = (ParametersHolder) second;
                Intrinsics.e(scope, "$this$factory");
                Intrinsics.e(parameters, "<unused var>");
                // Each argument comes from scope.a with that type's Kotlin class and two nulls, in
                // the order provideHttpClient takes them; the ParametersHolder is not read.
                return module.provideHttpClient(
                    (NetworkConfig) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkConfig.class), null, null),
                    (Context) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null),
                    (TmxLoginConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TmxLoginConfigManager.class), null, null),
                    (UserInfoManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(UserInfoManager.class), null, null),
                    (TokenManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TokenManager.class), null, null),
                    (ConfigManager) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigManager.class), null, null),
                    (SessionProvider) scope.a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionProvider.class), null, null)
                );
            // Any id other than 0 and 1 lands here, so id 2 or -1 also builds a ToolkitComponent;
            // the bundle is not read and each call returns a new component.
            default:
                ToolkitAssembly toolkitAssembly = (ToolkitAssembly) this.xmlLoader;
                Resolver bindSingleton = (Resolver) first;
                ArgsBundle bundle = (ArgsBundle) second;
                Intrinsics.e(bindSingleton, "$this$bindSingleton");
                Intrinsics.e(bundle, "it");
                return new ToolkitComponent(toolkitAssembly.application);
        }
    }
}
