/*
 * Adapts the y_2 constructor to a four-argument function. The arguments are cast in order to a
 * coroutine context, an Android context, a d0_2 and a y3.c_2, and any mismatch throws
 * ClassCastException.
 */
package app.editor;

import android.content.Context;

import app.editor.d0_2;
import app.editor.y_2;

public final class EditorStateFactory implements kotlin.jvm.functions.Function4 {
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        kotlin.coroutines.CoroutineContext continuation = (kotlin.coroutines.CoroutineContext) arg1;
        Context context = (Context) arg2;
        d0_2 owner = (d0_2) arg3;
        y3.c_2 config = (y3.c_2) arg4;
        return new y_2(continuation, context, owner, config);
    }
}
