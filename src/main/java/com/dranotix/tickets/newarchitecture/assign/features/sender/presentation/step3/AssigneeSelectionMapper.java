/*
 * One Function1 serves two callbacks, chosen by the variant fixed at construction. Variant 0
 * treats the captured object as a ContactSelected and the argument as a Map, and passes both to
 * onDependantTicketsChanged. Any other variant treats the captured object as a Context and the
 * argument as a Contact.Type, and passes them to onContactTypeSelected. Both paths also pass the
 * captured function $key.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3;

import android.content.Context;

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact;
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState;

import functions.Function1;

import java.util.Map;

public final class AssigneeSelectionMapper implements Function1 {
    public final int variant;
    public final Function1 $key;
    public final Object $contentType;

    public AssigneeSelectionMapper(Function1 oneArgFunction, Object obj, int i) {
        this.variant = i;
        this.$key = oneArgFunction;
        this.$contentType = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The captured object and the argument must match the variant, or the casts throw
        // ClassCastException. For example, variant 0 built with a Context fails on its first
        // invoke.
        switch (this.variant) {
            case 0:
                AssignSenderState.Step3.AssigneeSelection.ContactSelected contactSelected = (AssignSenderState.Step3.AssigneeSelection.ContactSelected) this.$contentType;
                Map map = (Map) obj;
                return AssigneeSelectionKt$AssigneeSelection$1.onDependantTicketsChanged(this.$key, contactSelected, map);
            default:
                Context context = (Context) this.$contentType;
                Contact.Type type = (Contact.Type) obj;
                return Step3SectionKt$Step3SectionContent$1.onContactTypeSelected(this.$key, context, type);
        }
    }
}
