/*
 * Renders a labelled field for an EntryState. It evaluates the captured label composable, reports
 * a blank label through d_2.c, and then invokes the shared CalriVexFieldHolder.fieldLambda with
 * the label, TRUE, the state, and the captured content and action. Only the entryState changed
 * bits are forwarded, moved into the group where that lambda reads its fourth argument.
 */
package app.calrivex;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import app.text.spans.d_2;

public final class LabelledInput implements Function3 {
    public final Function2 label;
    public final EntryList entryList;
    public final Function3 content;
    public final Function0 action;

    public LabelledInput(Function2 function2, EntryList entryList, Function3 function3, Function0 function0) {
        this.label = function2;
        this.entryList = entryList;
        this.content = function3;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String strInvoke;
        EntryState entryState = (EntryState) obj;
        Composer composer = (Composer) obj2;
        int iIntValue = (Integer) obj3;
        if ((iIntValue & 6) == 0) {
            iIntValue |= composer.changed(entryState) ? 4 : 2;
        }
        if (composer.shouldExecute((iIntValue & 19) != 18, iIntValue & 1)) {
            // The label composable runs on every executed composition with flags 0, so its result
            // can change between runs.
            strInvoke = (String) this.label.invoke(composer, 0);
            // Whitespace-only text such as "  " counts as blank here, just like "".
            if (StringsKt.isBlank(strInvoke)) {
                d_2.c("Label must not be blank");
            }
            // Throws NullPointerException right away if the captured EntryList is null.
            this.entryList.getClass();
            // Shifting left by 9 moves entryState's bits 1 to 3 to bits 10 to 12, which is the
            // mask 3072 group CalriVexField checks for its fourth argument. The other groups are
            // 0, so CalriVexField queries the composer for those parameters itself.
            CalriVexFieldHolder.fieldLambda.invoke(Modifier.Companion, strInvoke, Boolean.TRUE, entryState, this.content, this.action, composer, (iIntValue << 9) & 7168);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
