/*
 * Wraps one of two Compose calls as a Function2 taking a Composer and a boxed Integer. Kind 0
 * calls the i_2's d method with the three other fields. Other kinds render ImageCollectionWidget
 * with a String, a List, a Function1 callback and a Modifier.
 */
package app.serialization;

import app.serialization.i_2;

import java.util.List;

import app.imagecollection.ImageCollectionWidgetGeneratorKt;

import androidx.compose.ui.Modifier;


import kotlin.Unit;

public final class StringListLambda implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final Object text;
    public final Object items;
    public final Object callback;
    public final Object scope;
    public final int flags;
    
    /**
     * The fields are filled in order text, items, callback and scope. Flags comes next, and the
     * kind is last.
     */
    public StringListLambda(final Object o, final Object o2, final Object o3, final Object o4, final int n, final int kind) {
        this.kind = kind;
        this.text = o;
        this.items = o2;
        this.callback = o3;
        this.scope = o4;
        this.flags = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                ((i_2)this.text).d(this.items, this.callback, this.scope, (androidx.compose.runtime.Composer)o, 1 | androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)o2).intValue();
                // Casts text to String and items to List. Bit 1 is OR-ed into flags before
                // updateChangedFlags.
                ImageCollectionWidgetGeneratorKt.ImageCollectionWidget((String)this.text, (List)this.items, (kotlin.jvm.functions.Function1)this.callback, (Modifier)this.scope, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
