/*
 * Builds the text context menu for an editor state. When invoked with a builder, it adds a
 * divider, then tests five actions in a fixed order and adds an entry only for those whose
 * condition holds, then adds a closing divider. Each entry carries the action's key, a label
 * resolved from its string id through the context's resources, its drawable id, and a click
 * object. Cut, Copy and Paste wrap a coroutine action for the state in a launcher bound to the
 * captured scope. Select all and Autofill pass state-bound handlers directly. The state is read on
 * every call, so the menu reflects the state at the moment it is built.
 */
package app.editor;

import android.content.Context;
import android.content.res.Resources;

import app.editor.a2_2;
import app.editor.b2_2;
import app.editor.s1_2;
import app.editor.x1_2;
import app.editor.z1_2;

import androidx.compose.runtime.MutableState;

/**
 * Fills the text context menu with the Cut, Copy, Paste, Select all and Autofill entries
 * that apply to the current selection, framed by a divider on each side.
 */
public final class EditorActionHandler implements kotlin.jvm.functions.Function1 {
    public final s1_2 state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;

    public EditorActionHandler(s1_2 state, kotlinx.coroutines.CoroutineScope scope, Context context) {
        this.state = state;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        // The argument must be a z0.a_2 or the cast throws. list and items are the same builder.a,
        // so both dividers and every entry go into one collection.
        z0.a_2 builder = (z0.a_2) arg;
        c0.j0_2<a1.b_2> list = builder.a;
        c0.j0_2<a1.b_2> items = builder.a;

        a1.g_2 divider = a1.g_2.b;
        list.g(divider);

        s1_2 state = this.state;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        Context context = this.context;

        /* Cut */
        x0.q1_2 cut = x0.q1_2.Cut;
        // Cut needs everything Copy needs plus state.l(). For example, with state.g set and
        // r3.n0_2.c false, a false state.l() still shows Copy but hides Cut.
        int enabled = !r3.n0_2.c(state.p().b) && state.l() && state.g != null ? 1 : 0;
        z1_2 cutAction = new z1_2(state, null);
        x1_2 cutLauncher = new x1_2(scope, cutAction);
        Resources res = context.getResources();
        // The launcher and click object are built whether or not the entry is shown; only the add
        // below is guarded.
        cq.b_2 cutClick = new cq.b_2(4, cutLauncher, null);
        if (enabled != 0) {
            Object key = cut.getKey();
            String label = res.getString(cut.getStringId_9Hzcbyc());
            int icon = cut.getDrawableId_3I4p1mQ();
            items.g(new a1.e_2(key, label, icon, cutClick));
        }

        /* Copy */
        x0.q1_2 copy = x0.q1_2.Copy;
        int copyEnabled = !r3.n0_2.c(state.p().b) && state.g != null ? 1 : 0;
        a2_2 copyAction = new a2_2(state, null);
        x1_2 copyLauncher = new x1_2(scope, copyAction);
        Resources copyRes = context.getResources();
        cq.b_2 copyClick = new cq.b_2(4, copyLauncher, null);
        if (copyEnabled != 0) {
            Object key = copy.getKey();
            String label = copyRes.getString(copy.getStringId_9Hzcbyc());
            int icon = copy.getDrawableId_3I4p1mQ();
            items.g(new a1.e_2(key, label, icon, copyClick));
        }

        /* Paste */
        x0.q1_2 paste = x0.q1_2.Paste;
        // Reads the Boolean held in state.x, which must be an MutableState or the cast throws.
        int pasteEnabled = state.l() && ((Boolean) ((MutableState) state.x).getValue()).booleanValue() && state.g != null ? 1 : 0;
        b2_2 pasteAction = new b2_2(state, null);
        x1_2 pasteLauncher = new x1_2(scope, pasteAction);
        Resources pasteRes = context.getResources();
        cq.b_2 pasteClick = new cq.b_2(4, pasteLauncher, null);
        if (pasteEnabled != 0) {
            Object key = paste.getKey();
            String label = pasteRes.getString(paste.getStringId_9Hzcbyc());
            int icon = paste.getDrawableId_3I4p1mQ();
            items.g(new a1.e_2(key, label, icon, pasteClick));
        }

        /* SelectAll */
        x0.q1_2 selectAll = x0.q1_2.SelectAll;
        // The entry is shown whenever r3.n0_2.d of the selection differs from the text length.
        // With 10 characters, a result of 10 hides the entry and any other value shows it.
        int selectAllEnabled = r3.n0_2.d(state.p().b) != state.p().a.b.length() ? 1 : 0;
        b6.l_2 selectAllCheck = new b6.l_2(state, 6);
        b6.m_2 selectAllAction = new b6.m_2(state, 8);
        Resources selectAllRes = context.getResources();
        // Unlike the other entries, this click object gets a second handler, selectAllCheck, in
        // place of null.
        cq.b_2 selectAllClick = new cq.b_2(4, selectAllAction, selectAllCheck);
        if (selectAllEnabled != 0) {
            Object key = selectAll.getKey();
            String label = selectAllRes.getString(selectAll.getStringId_9Hzcbyc());
            int icon = selectAll.getDrawableId_3I4p1mQ();
            items.g(new a1.e_2(key, label, icon, selectAllClick));
        }

        /* Autofill */
        x0.q1_2 autofill = x0.q1_2.Autofill;
        // Autofill requires r3.n0_2.c to be true where Cut and Copy require it to be false, so for
        // the same selection value Autofill never appears alongside either of them.
        int autofillEnabled = state.l() && r3.n0_2.c(state.p().b) ? 1 : 0;
        bv.b_2 autofillAction = new bv.b_2(state, 5);
        Resources autofillRes = context.getResources();
        cq.b_2 autofillClick = new cq.b_2(4, autofillAction, null);
        if (autofillEnabled != 0) {
            Object key = autofill.getKey();
            String label = autofillRes.getString(autofill.getStringId_9Hzcbyc());
            int icon = autofill.getDrawableId_3I4p1mQ();
            items.g(new a1.e_2(key, label, icon, autofillClick));
        }

        // The closing divider is added even when no entry qualified, which leaves two adjacent
        // dividers.
        items.g(divider);
        return kotlin.Unit.INSTANCE;
    }
}
