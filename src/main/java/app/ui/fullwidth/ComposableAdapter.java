/*
 * Wraps one of two composable calls as a Function2 of (Composer, Integer). kind selects which call
 * is made, and target, state and arg hold that call's captured arguments. Kind 0 draws
 * FullWidthImage. Every other kind delegates to SportXRLoginScreen.r with the captured flags and
 * the composer's flags.
 */
package app.ui.fullwidth;

import androidx.compose.runtime.Composer;

import com.allevan.leapmobile.lorroren.widgets.initializer.FullWidthImageWidgetParameters;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates;





public final class ComposableAdapter implements kotlin.jvm.functions.Function2 {
    /**
     * 0 selects the full-width image call. Any other value selects the login screen call.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final Object arg;
    /**
     * These are change flags captured when the adapter was built. Each branch forwards them
     * instead of recomputing them.
     */
    public final int changed;

    public ComposableAdapter(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.state = obj2;
        this.arg = obj3;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The casts assume that for kind 0 the constructor received the widget parameters,
                // a Function0 tap callback and a Modifier, in that order. A mismatch throws
                // ClassCastException here.
                ComposableAdapter.drawFullWidthImage((FullWidthImageWidgetParameters) this.target, (kotlin.jvm.functions.Function0) this.state, (androidx.compose.ui.Modifier) this.arg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                // This branch passes on the composer's own flags (obj2) as well, unlike kind 0,
                // which drops them.
                return ComposableAdapter.drawLoginScreen((SportXRLoginScreen) this.target, (SportXRLoginUiStates.LoginScreen) this.state, (String) this.arg, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    // The composer's own flags are not used; the captured ones are forwarded.
    private static void drawFullWidthImage(FullWidthImageWidgetParameters fullWidthImageWidgetParameters, kotlin.jvm.functions.Function0 function0, androidx.compose.ui.Modifier modifier, int i, Composer composer, int i2) {
        // Bit 1 is OR-ed into the captured flags before updateChangedFlags runs. For example,
        // captured flags of 0 are passed in as 1.
        FullWidthImageWidgetKt.FullWidthImage(fullWidthImageWidgetParameters, function0, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1));
    }

    private static Object drawLoginScreen(SportXRLoginScreen sportXRLoginScreen, SportXRLoginUiStates.LoginScreen loginScreen, String str, int i, Composer composer, int i2) {
        return SportXRLoginScreen.r(sportXRLoginScreen, loginScreen, str, i, composer, i2);
    }
}
