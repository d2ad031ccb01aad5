/*
 * Holds two captured objects and chooses its behaviour by kind. Kind 0 opens a dialog item's link
 * from a click. Kind 1 clears a holder's pending entry and the owner's b field. Any other kind
 * passes a SQLite connection and a load request on to the database's b member. Each branch returns
 * Unit.
 */
package app.details;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function1;

import lc0.u1_2;

import links.LinkOpener;

import rb.e0_2;

import kotlin.Unit;

public final class MultiActionHandler implements Function1 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * first and second are cast inside invoke according to kind, so their types must match the
     * kind given here or invoke throws ClassCastException.
     */
    public MultiActionHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    DialogItem item = (DialogItem) this.first;
                    DialogFragment fragment = (DialogFragment) this.second;
                    kotlin.jvm.internal.Intrinsics.checkNotNull((View) obj, "it");
                    String link = item.link;
                    // An item with a null link is skipped, so the click does nothing.
                    if (link != null) {
                        LinkOpener.open((LinkOpener) DialogLinks.opener.getValue(), link, fragment);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    r0.c_2.a_2 holder = (r0.c_2.a_2) this.first;
                    r0.c_2 owner = (r0.c_2) this.second;
                    p3.e_2 event = (p3.e_2) obj;
                    // Each field is read, used if non-null, then set to null, so a second invoke
                    // finds both cleared and does nothing. The event argument is cast but not
                    // read.
                    p3.f_2.a_2 pending = holder.a;
                    if (pending != null) {
                        pending.b();
                    }
                    holder.a = null;
                    u1_2 deferred = owner.b;
                    if (deferred != null) {
                        deferred.R(Unit.INSTANCE);
                    }
                    owner.b = null;
                    return Unit.INSTANCE;
                }
            default:
                {
                    rb.g0_2 database = (rb.g0_2) this.first;
                    e0_2 loadRequest = (e0_2) this.second;
                    androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                    // A null connection throws before the database member is called.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connection, "_connection");
                    database.b.d1(connection, loadRequest);
                    return Unit.INSTANCE;
                }
        }
    }
}
