/*
 * Fills a d0_2 state object with the text value, IME options, service and callback captured at
 * construction. It also sets three values taken from the adapter's current node.
 */
package app.callbacks;

import app.dispatch4.y1_2;

import app.callbacks.b0_2;
import app.callbacks.c_2;
import app.callbacks.d0_2;

import kotlin.Unit;

public final class TextStateUpdater implements kotlin.jvm.functions.Function1 {
    public final androidx.compose.ui.text.input.TextFieldValue value;
    public final c_2 adapter;
    public final w3.p_2 imeOptions;
    public final y1_2 service;
    public final kotlin.jvm.functions.Function1 callback;

    public TextStateUpdater(androidx.compose.ui.text.input.TextFieldValue value, c_2 adapter, w3.p_2 imeOptions, y1_2 service, kotlin.jvm.functions.Function1 callback) {
        this.value = value;
        this.adapter = adapter;
        this.imeOptions = imeOptions;
        this.service = service;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        d0_2 state = (d0_2) obj;
        b0_2.a_2 node = this.adapter.a;
        state.h = this.value;
        state.i = this.imeOptions;
        state.c = this.service;
        state.d = this.callback;
        // With no node attached, e, f and g are set to null rather than left as they were, so
        // values from an earlier node do not survive.
        state.e = node != null ? node.F1() : null;
        state.f = node != null ? node.W0() : null;
        state.g = node != null ? node.getViewConfiguration() : null;
        return Unit.INSTANCE;
    }
}
