/*
 * Turns three Compose calls into one Function2 taking a Composer and a boxed Integer, selected by
 * kind. Kind 0 calls the i_2 owner's e method. Kind 1 calls MessageComposerKt.a with a String, a
 * callback and a Contact. Kind 2 calls i0_2.b. The constructor that was used determines both kind
 * and field layout, and each case casts the fields to its call's types.
 */
package app.serialization;

import app.serialization.i_2;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.MessageComposerKt;

import androidx.compose.ui.Modifier;

import app.ui.layout.i0_2;
import app.ui.layout.o0_2;


import kotlin.Unit;

public final class MessageComposerLambda implements kotlin.jvm.functions.Function2
{
    public final int kind;
    public final Object scope;
    public final Object state;
    public final Object contact;
    public final Object text;
    public final Object owner;
    public final int flags;

    /**
     * This typed constructor always yields kind 2, the i0_2.b layout.
     */
    public MessageComposerLambda(final Modifier scope, final n0.b_2.e_2 state, final n0.b_2.m_2 contact, final o0_2 text, final i_2 owner, final int flags) {
        this.kind = 2;
        this.scope = scope;
        this.state = state;
        this.contact = contact;
        this.text = text;
        this.owner = owner;
        this.flags = flags;
    }

    /**
     * The first argument goes to owner, and the next four go to scope, state, contact and text.
     * The kind is the last parameter, after flags.
     */
    public MessageComposerLambda(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final int n, final int kind) {
        this.kind = kind;
        this.owner = o;
        this.scope = o2;
        this.state = o3;
        this.contact = o4;
        this.text = o5;
        this.flags = n;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                ((i_2)this.owner).e(this.scope, this.state, this.contact, this.text, (androidx.compose.runtime.Composer)o, 1 | androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags));
                return Unit.INSTANCE;
            }
            case 1: {
                // The Integer is unboxed directly as the last argument, so a null there throws
                // NullPointerException.
                return MessageComposerKt.a((h.p_2)this.owner, (String)this.scope, (kotlin.jvm.functions.Function0)this.state, (Contact)this.contact, (String)this.text, this.flags, (androidx.compose.runtime.Composer)o, (int)o2);
            }
            default: {
                ((Integer)o2).getClass();
                // The lowest bit is set on flags before updateChangedFlags, not after as in kind
                // 0.
                i0_2.b((Modifier)this.scope, (n0.b_2.e_2)this.state, (n0.b_2.m_2)this.contact, (o0_2)this.text, (i_2)this.owner, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
