package app.serialization;

import app.serialization.i_2;

import g2.n_2;

import q1.i3_2;

import u80.g0_2;

/**
 * Kind 0 comes from the first constructor and kind 1 from the second. value is only cast, so a
 * null throws.
 */
public final class ComposeLambdaWrapper implements i90.p_2
{
    public final int kind;
    public final int changedBits;
    public final Object target;
    public final Object state;
    public final Object content;
    
    public ComposeLambdaWrapper(final i_2 content, final Object state, final Object target, final int i) {
        this.kind = 0;
        // This constructor stores its content argument in target and its target argument in
        // content.
        this.target = content;
        this.state = state;
        this.content = target;
        this.changedBits = i;
    }
    
    public ComposeLambdaWrapper(final n_2 target, final i0.d_2 state, final i90.l_2 content, final int i, final int changedBits) {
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
                ((i_2)this.target).c(this.state, this.content, (androidx.compose.runtime.a_2)next, i3_2.c(this.changedBits) | 0x1);
                return g0_2.a;
            }
            default: {
                final androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2)next;
                ((Integer)value).getClass();
                i0.m_2.b((n_2)this.target, (i0.d_2)this.state, (i90.l_2)this.content, composer, i3_2.c(1), this.changedBits);
                return g0_2.a;
            }
        }
    }
}
