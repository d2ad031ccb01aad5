/*
 * A three-argument callback with two uses, chosen by kind. Kind 0 moves the drag handler's tracker
 * to the second pointer change's position, using the default drag source. Kind 1 composes the text
 * widget, showing the parameter text with the given modifier.
 */
package motion;

import androidx.compose.runtime.Composer;

import base.UnitValue;

import com.allevan.leapmobile.lorroren.widgets.initializer.TextWidgetParameters;

import functions.Function3;

import geometry.Offset;

import internal.ParameterChecks;

import pointer.PointerChange;

import selection.DragHandler;
import selection.DragSource;

import app.ui.compose2.ComposeTextKt;

import ui.UiModifier;

public final class TextWidgetContent implements Function3 {
    // 0 forwards a pointer move, 1 renders the text widget.
    public final int kind;
    public final Object payload;

    public TextWidgetContent(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                DragHandler dragHandler = (DragHandler) this.payload;
                PointerChange pointerChange = (PointerChange) obj;
                PointerChange pointerChange2 = (PointerChange) obj2;
                Offset offset = (Offset) obj3;
                dragHandler.tracker.update(pointerChange2.position, DragSource.Companion.DEFAULT);
                UnitValue unit = UnitValue.INSTANCE;
                return UnitValue.INSTANCE;
            default:
                TextWidgetParameters textWidgetParameters = (TextWidgetParameters) this.payload;
                UiModifier modifier = (UiModifier) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                ParameterChecks.checkNotNull(modifier, "modifier");
                // When bits 1 and 2 are unset, the modifier's change state is worked out here: 4
                // means changed, 2 means unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(modifier) ? 4 : 2;
                }
                // Under mask 19, a value of 18 means the modifier is unchanged and bit 4 is set,
                // so the composer may skip; 20 masks to 16 and forces the body to run.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    // Shifting left by 3 and masking with 112 moves the modifier bits into the
                    // second parameter's slot; for example, 4 becomes 32.
                    ComposeTextKt.ComposeText(textWidgetParameters.text, modifier, composer, (intValue << 3) & 112, 0);
                } else {
                    // Skipping leaves the text composed earlier in place.
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
