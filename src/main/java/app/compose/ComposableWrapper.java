/*
 * Restartable composable body that redraws either a text list (kind 0) or a links collection
 * widget (kind 1) with the arguments captured at construction. The constructor used fixes the
 * kind, and with it how primary and callback are cast in invoke: kind 0 holds two Function0
 * callbacks, kind 1 a String and a Function1. invoke takes the Composer as its first argument and
 * ignores the second.
 */
package app.compose;

import core.AnyFunction;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

import norrovex.LinksCollectionWidgetKt;

import modifier.Modifier2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableWrapper implements Function2 {
    public final int kind;
    /**
     * Holds a Function0 for kind 0 and a String for kind 1. Each branch of invoke casts it to the
     * matching type.
     */
    public final Object primary;
    public final List items;
    /**
     * A Function0 for kind 0 and a Function1 for kind 1.
     */
    public final AnyFunction callback;
    public final Modifier2 modifier;
    /**
     * Changed flags from the original call, reused on every re-run of this body.
     */
    public final int flags;

    public ComposableWrapper(List list, Function0 primary, Function0 callback, Modifier2 modifier2, int i) {
        this.kind = 0;
        this.items = list;
        this.primary = primary;
        this.callback = callback;
        this.modifier = modifier2;
        this.flags = i;
    }

    public ComposableWrapper(String text, List list, Function1 callback, Modifier2 modifier2, int i) {
        this.kind = 1;
        this.primary = text;
        this.items = list;
        this.callback = callback;
        this.modifier = modifier2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.primary;
                Function0 function02 = (Function0) this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Bit 0 is set on the stored flags before they are passed on. This is the same bit
                // ListSectionContent forwards to shouldExecute.
                TextListKt.drawTexts(this.items, function0, function02, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch; kind 1 is the only other value the
            // constructors set.
            default:
                String str = (String) this.primary;
                Function1 oneArgFunction = (Function1) this.callback;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                LinksCollectionWidgetKt.LinksCollectionWidget(str, this.items, oneArgFunction, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
