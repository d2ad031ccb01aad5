/*
 * Composable content lambda that draws a DebugInfoWidget's lines through TextListKt.drawTexts,
 * given a Modifier2, the Composer and changed flags. When the widget has a click action, it
 * remembers two callbacks built on that action: a SwitchSupplier as onClick and a kind-0
 * ActionDispatcher (long press) as onLongClick. Without a click action both stay null. Remembered
 * callbacks are rebuilt only when the click action instance changes.
 */
package app.compose;

import gestures.ClickAction;

import app.ui.callbacks.SwitchSupplier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import modifier.Modifier2;

public final class ListSectionContent implements Function3 {
    public final DebugInfoWidget widget;

    public ListSectionContent(DebugInfoWidget debugInfoWidget) {
        this.widget = debugInfoWidget;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier2 modifier2 = (Modifier2) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // When the caller left the modifier's state bits (2 and 4) unset, they are filled in: 4 if
        // the modifier changed, 2 if not.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(modifier2) ? 4 : 2;
        }
        // The body can be skipped only when the masked flags equal 18. With flags 0 and an
        // unchanged modifier, flags become 2, 2 & 19 is 2, and the body runs.
        if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            DebugInfoWidget debugInfoWidget = this.widget;
            ArrayList lines = debugInfoWidget.lines;
            ClickAction clickAction = debugInfoWidget.action;
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            Function0 onLongClick = null;
            Function0 onClick;
            // Callbacks are only remembered when the widget has a click action.
            if (clickAction == null) {
                // Each branch opens a group with its own key, so the remembered slots for the
                // with-action and without-action cases never mix.
                composer.startReplaceGroup(228032600);
                composer.endReplaceGroup();
                onClick = null;
            } else {
                composer.startReplaceGroup(228032601);
                boolean changed = composer.changedInstance(clickAction);
                Object remembered = composer.rememberedValue();
                // The remembered callback is replaced when a new click action instance arrives or
                // when nothing was stored yet.
                if (changed || remembered == empty) {
                    remembered = new SwitchSupplier(clickAction, 2);
                    composer.updateRememberedValue(remembered);
                }
                onClick = (Function0) remembered;
                composer.endReplaceGroup();
            }
            if (clickAction == null) {
                composer.startReplaceGroup(228101172);
            } else {
                composer.startReplaceGroup(228101173);
                boolean changed = composer.changedInstance(clickAction);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    remembered = new ActionDispatcher(clickAction, 0);
                    composer.updateRememberedValue(remembered);
                }
                onLongClick = (Function0) remembered;
            }
            // This single end call closes whichever of the two groups was opened above.
            composer.endReplaceGroup();
            // Shifting by 9 moves the modifier's bits 1 to 3 into bits 10 to 12, the slot for
            // drawTexts' fourth argument; flags of 4 become 2048.
            TextListKt.drawTexts(lines, onClick, onLongClick, modifier2, composer, (intValue << 9) & 7168);
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
