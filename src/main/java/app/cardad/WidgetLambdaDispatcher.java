/*
 * Dispatches on an id to one of four callbacks that share only the Function2 shape. Id 0 draws a
 * card ad from the layout's current bind arguments, and id 1 renders the login screen content from
 * the fragment's view model state. Id 2 throws if its body runs, and any other id appends header
 * values to a RequestBuilder. The composable cases take a Composer and a boxed Integer flag word,
 * and they keep their callbacks in remembered slots so recompositions reuse them.
 */
package app.cardad;

import app.dispatch.SwitchFunction;
import app.http.RequestBuilder;
import app.imagewidget.ImageCard;
import app.compose.content.AccountStateFactory;
import app.state.ComposeContext;
import app.state.ObservedState;
import app.state.SnapshotValue;
import app.login.GarviVexLoginScreenKt;
import app.ui.callbacks.SwitchLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.widgets.initializer.CardAdWidgetLayoutParameters;
import com.allevan.leapmobile.lorroren.widgets.ui.cardadwidget.CardAdWidgetLayout;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment;
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetLambdaDispatcher implements Function2 {
    public final int id;
    public final Object widget;

    /**
     * Instances built this way always take case 2, which never reads widget.
     */
    public WidgetLambdaDispatcher(ComposeContext appComponent, Object widget) {
        this.id = 2;
        this.widget = widget;
    }

    public WidgetLambdaDispatcher(Object widget, int id) {
        this.id = id;
        this.widget = widget;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Read once before the switch and compared against remembered values in cases 0 and 1.
        Composer.Companion.a empty = Composer.Companion.a;
        switch (this.id) {
            case 0:
                CardAdWidgetLayout layout = (CardAdWidgetLayout) this.widget;
                Composer composer = (Composer) first;
                int state = (Integer) second;
                int defaultValue = CardAdWidgetLayout.DEFAULT_VALUE;
                if (composer.shouldExecute((state & 3) != 2, state & 1)) {
                    CardAdWidgetLayout.BindArgs bindArgs = (CardAdWidgetLayout.BindArgs) ((SnapshotValue) layout.bindArgsState).getValue();
                    // bindArgs is read from layout.bindArgsState on each pass; when it is null the
                    // block returns at once, drawing nothing and without calling skipToGroupEnd.
                    if (bindArgs == null) {
                        return Unit.INSTANCE;
                    }
                    CardAdWidgetLayoutParameters params = bindArgs.params;
                    String imageName = params.imageName;
                    String accessibilityLabel = params.accessibilityLabel;
                    ColorPalettes.Palette palette = ColorPalettes.defaultPalette;
                    long primary = palette.colors.primary(composer);
                    long secondary = palette.colors.secondary(composer);
                    String onTapRouteLink = params.onTapRouteLink;
                    Function0 onTap = null;
                    if (onTapRouteLink == null) {
                        composer.startReplaceGroup(-1262938251);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1262938250);
                        // Each changed call runs before being ORed in, so all three keys (layout
                        // instance, bindArgs instance, link) are checked every pass; a new
                        // MoreInfoThirdCallbackAlt is made only when one differs or the slot holds
                        // Composer.Companion.a.
                        boolean changed = composer.changedInstance(layout);
                        changed = composer.changedInstance(bindArgs) | changed;
                        changed = composer.changed(onTapRouteLink) | changed;
                        Object tapAction = composer.rememberedValue();
                        if (changed || tapAction == empty) {
                            tapAction = new MoreInfoThirdCallbackAlt(0, onTapRouteLink, layout, bindArgs);
                            composer.updateRememberedValue(tapAction);
                        }
                        onTap = (Function0) tapAction;
                        composer.endReplaceGroup();
                    }
                    // Unlike CardAdContent, this path takes no caller modifier and sends no
                    // impression: it passes Modifier.Companion.a and a fixed flag word.
                    ImageCard.render(
                        imageName,
                        null,
                        accessibilityLabel,
                        true,
                        true,
                        primary,
                        secondary,
                        onTap,
                        Modifier.Companion.a,
                        composer,
                        100690992
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                GarviVexLoginFragment fragment = (GarviVexLoginFragment) this.widget;
                Composer composer2 = (Composer) first;
                int state2 = (Integer) second;
                GarviVexLoginFragment.Companion companion = GarviVexLoginFragment.Companion;
                if (composer2.shouldExecute((state2 & 3) != 2, state2 & 1)) {
                    // The collected value is copied into fragment.state on every pass and before
                    // the null check, so fragment.state becomes null too whenever the collected
                    // value is null.
                    ObservedState state4 = AccountStateFactory.collect(fragment.getViewModel().stateHolder.flow, null, composer2);
                    fragment.state = (GarviVexLoginState) state4.getValue();
                    GarviVexLoginState loginState = (GarviVexLoginState) state4.getValue();
                    // A null state draws nothing; the separate group keys keep the non-null
                    // branch's remembered callbacks in their own slots.
                    if (loginState == null) {
                        composer2.startReplaceGroup(-1512802605);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(-1512802604);
                        // Each of the four callbacks below is rebuilt only when the fragment
                        // instance changes or its slot holds Composer.Companion.a, and each is
                        // made from the fragment and a numeric case id.
                        boolean changed = composer2.changedInstance(fragment);
                        Object backAction = composer2.rememberedValue();
                        if (changed || backAction == empty) {
                            backAction = new SwitchLambda(fragment, 5);
                            composer2.updateRememberedValue(backAction);
                        }
                        Function1 onBack = (Function1) backAction;
                        
                        changed = composer2.changedInstance(fragment);
                        Object switchAction = composer2.rememberedValue();
                        if (changed || switchAction == empty) {
                            switchAction = new SwitchFunction(fragment, 10);
                            composer2.updateRememberedValue(switchAction);
                        }
                        Function1 onSwitch = (Function1) switchAction;
                        
                        changed = composer2.changedInstance(fragment);
                        Object actionHandler = composer2.rememberedValue();
                        if (changed || actionHandler == empty) {
                            actionHandler = new app.placement.ActionHandlerLambda(fragment, 5);
                            composer2.updateRememberedValue(actionHandler);
                        }
                        Function1 onAction = (Function1) actionHandler;
                        
                        changed = composer2.changedInstance(fragment);
                        Object delegate = composer2.rememberedValue();
                        if (changed || delegate == empty) {
                            delegate = new app.dispatch5.DelegatingSupplier(fragment, 4);
                            composer2.updateRememberedValue(delegate);
                        }
                        Function0 onResend = (Function0) delegate;
                        
                        // Called only inside the non-null group, so the login content is composed
                        // only once a state value exists.
                        GarviVexLoginScreenKt.GarviVexLoginContent(loginState, onBack, onSwitch, onAction, onResend, composer2, 0);
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) first;
                int state3 = (Integer) second;
                if (composer3.shouldExecute((state3 & 3) != 2, state3 & 1)) {
                    // composing this content always fails with a NullPointerException
                    throw null;
                }
                // When the composer allows skipping, for example with state 2, the throwing body
                // is bypassed and Unit is returned.
                composer3.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                // Any id of 3 or above, or a negative id, lands here; widget must then be a
                // RequestBuilder, and the name and value list go to builder.headers.appendAll as
                // given.
                RequestBuilder builder = (RequestBuilder) this.widget;
                String name = (String) first;
                List value = (List) second;
                Intrinsics.e(name, "key");
                Intrinsics.e(value, "values");
                builder.headers.appendAll(name, value);
                return Unit.INSTANCE;
        }
    }
}
