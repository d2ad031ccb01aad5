/*
 * Serves two separate callbacks, chosen by a kind fixed in the constructor. Kind 0 is a Compose
 * lambda that draws a text button tinted with the palette's "skip" colour, remembers its fallback
 * colour and click lambda, and uses SkipButtonContent as its label. Kind 1 is a two-argument
 * fragment callback that presents the stored dialog for a result through a navigator. Both kinds
 * reuse the four Object fields with different types, so each branch casts them back to what its
 * own constructor stored.
 */
package ui.compose;

import androidx.compose.runtime.Composer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.dispatch.FallbackColorLambda;
import app.navigation.FragmentNavigator;
import app.serialization.ActionModeOwner;
import app.ui.compose.ButtonColorSet;
import app.ui.compose.ButtonComposables;
import app.ui.compose.ButtonDefaultValues;
import app.ui.compose.ColorSchemeLocals;
import app.ui.compose.ColorSchemeValues;
import app.ui.layout.PaddingModifiers;
import app.ui.layout.PaddingSet;
import color.MobileTransferFirstCallback;
import com.allevan.leapmobile.lorroren.color.ColorPalettes;
import com.allevan.leapmobile.lorroren.color.ColorScope;
import core.Unit;
import functions.Function0;
import functions.Function2;
import jvm.Intrinsics;
import modifier.Modifier2;
import theme.AppTheme;

/**
 * Two-purpose lambda: kind 0 composes the skip text button, kind 1 presents the dialog
 * from a fragment callback.
 */
public final class DialogActionContent implements Function2 {

    /**
     * These fields hold different types per kind. For kind 0 they are a palette, a label string
     * and text styles; for kind 1 they are a navigator, the DialogFragment and the presenting
     * navigator.
     */
    public final int kind;
    public final Object colors;
    public final Object text;
    public final Object textStyles;
    public final Function0 action;

    public DialogActionContent(ColorPalettes.Palette colors, Function0 action, String labelText, AppTheme.TextStyleSet textStyles) {
        this.kind = 0;
        this.colors = colors;
        this.action = action;
        this.text = labelText;
        this.textStyles = textStyles;
    }

    public DialogActionContent(DialogFragment dialogFragment, Function0 action, FragmentNavigator colorsNavigator, FragmentNavigator navigator) {
        this.kind = 1;
        this.colors = colorsNavigator;
        this.text = dialogFragment;
        this.textStyles = navigator;
        this.action = action;
    }

    /**
     * Compose content for a skip button (kind 0), or a fragment callback (kind 1).
     *
     * @param composer the Compose runtime composer, or the fragment manager for kind 1
     * @param changed the changed flags, or the fragment for kind 1
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        int changedInt;
        int changedFlags;
        String localizedText;
        long around;
        long color;
        ButtonColorSet buttonColors;
        PaddingSet padding;
        Modifier2 mod;
        // Any kind other than 0 takes the fragment branch, and the constructors only ever set 0 or
        // 1.
        switch (kind) {
            case 0:
            {
                Composer composerCast = (Composer)composer;
                changedInt = (Integer)changed;
                // Work happens only when shouldExecute allows it. For example, a changed value of
                // 2 makes (2 & 3) != 2 false, so the composer may skip, and the else branch then
                // calls skipToGroupEnd.
                if (composerCast.shouldExecute((changedInt & 0x3) != 0x2, changedInt & 0x1)) {
                    changedFlags = 0x30C00030;
                    ColorPalettes.Palette palmatte = (ColorPalettes.Palette)colors;
                    localizedText = (String)text;
                    AppTheme.TextStyleSet styles = (AppTheme.TextStyleSet)textStyles;
                    PaddingSet toolbarPadding = ButtonDefaultValues.contentPadding;
                    ColorScope colorScopeRef = palmatte.scope;
                    colorScopeRef.getClass();
                    // The fallback colour lambda is created only when the slot holds the empty
                    // sentinel, so a single instance is reused across recompositions.
                    Object colorValue = composerCast.rememberedValue();
                    Object cacheEmpty = Composer.Companion.a;
                    if (colorValue == cacheEmpty) {
                        colorValue = new FallbackColorLambda(4);
                        composerCast.updateRememberedValue(colorValue);
                    }
                    around = colorScopeRef.colorOf("skip", (Function0)colorValue, composerCast);
                    color = MobileTransferFirstCallback.unset;
                    // The default text-button colours are copied with the resolved "skip" colour
                    // in the second slot and the unset colour in the other three.
                    buttonColors = ButtonDefaultValues.textButtonColors(
                            (ColorSchemeValues)composerCast.consume(ColorSchemeLocals.localColorScheme))
                            .copy(color, around, color, color);
                    padding = new PaddingSet(0.0f, 0.0f, 0.0f, 0.0f);
                    mod = PaddingModifiers.paddingWithDefaults(Modifier2.Companion.instance, 0.0f, 16, 0.0f, 0.0f, 13);
                    // The click lambda is rebuilt only when the composer reports a changed action
                    // or nothing has been remembered yet. Otherwise the cached ActionDispatcher is
                    // reused; with kind 0 it simply runs the action.
                    boolean invalidatedAction = composerCast.changed(action);
                    Object cachedAction = composerCast.rememberedValue();
                    if (invalidatedAction || cachedAction == cacheEmpty) {
                        cachedAction = new ActionDispatcher(0, action);
                        composerCast.updateRememberedValue(cachedAction);
                    }
                    Function0 onClickLambda = (Function0)cachedAction;
                    // The button content is a SkipButtonContent built from the same label and
                    // styles, passed through ActionModeOwner.rememberLambda with a fixed integer
                    // key.
                    ButtonComposables.textButton(onClickLambda, mod, false, null, buttonColors, padding,
                            ActionModeOwner.rememberLambda(
                                -474635885,
                                new SkipButtonContent(localizedText, styles),
                                composerCast),
                            composerCast, changedFlags, 0x16C);
                } else {
                    composerCast.skipToGroupEnd();
                }
                return Unit.a;
            }
            default:
            {
                FragmentManager fm = (FragmentManager)composer;
                Fragment ownerFragment = (Fragment)changed;
                Intrinsics.e(fm, "<unused var>");
                Intrinsics.e(ownerFragment, "<unused var>");
                // Only the stored dialog, action and navigator drive the presentation; the
                // fragment manager and fragment arguments take no part in it.
                FragmentNavigator.presentForResult(
                        (DialogFragment)text,
                        action,
                        (FragmentNavigator)textStyles);
                return Unit.a;
            }
        }
    }
}
