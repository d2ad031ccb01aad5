/*
 * Adapts Compose calls to a Function2 that receives a Composer and a boxed Integer. Kind 0 calls
 * the i_2's c method with its two stored objects. Kind 1 calls i0.m_2.b with a modifier, state and
 * Function1. The constructor used sets the kind, and invoke casts the fields to match.
 */
package app.serialization;

import app.serialization.i_2;

import androidx.compose.ui.Modifier;


import kotlin.Unit;

public final class ComposeLambdaWrapper implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final int changedBits;
    public final Object target;
    public final Object state;
    public final Object content;
    
    /**
     * The i_2 is stored in target, the second argument in state and the third in content. Invoke
     * passes state and content in that order.
     */
    public ComposeLambdaWrapper(final i_2 content, final Object state, final Object target, final int i) {
        this.kind = 0;
        this.target = content;
        this.state = state;
        this.content = target;
        this.changedBits = i;
    }
    
    public ComposeLambdaWrapper(final Modifier target, final i0.d_2 state, final kotlin.jvm.functions.Function1 content, final int i, final int changedBits) {
        this.kind = 1;
        this.target = target;
        this.state = state;
        this.content = content;
        this.changedBits = changedBits;
    }
    
    @Override
    public final Object invoke(final Object next, final Object value) {
        switch (this.kind) {
            case 0: {
                ((Integer)value).intValue();
                ((i_2)this.target).c(this.state, this.content, (androidx.compose.runtime.Composer)next, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits) | 0x1);
                return Unit.INSTANCE;
            }
            default: {
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)next;
                ((Integer)value).getClass();
                // This kind passes updateChangedFlags(1) as the changed argument. The stored
                // changedBits goes in the following parameter.
                i0.m_2.b((Modifier)this.target, (i0.d_2)this.state, (kotlin.jvm.functions.Function1)this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.changedBits);
                return Unit.INSTANCE;
            }
        }
    }
}
