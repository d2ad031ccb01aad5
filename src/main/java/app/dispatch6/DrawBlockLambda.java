/*
 * Draws an image over the existing content at an offset. The content is drawn first, the canvas is
 * shifted by the rect's top-left corner, the image in the shared ObjectRef is drawn with the
 * stored color filter, and the shift is then undone.
 */
package app.dispatch6;

import kotlin.Unit;
import drawscope.ContentDrawScope;
import drawscope.DrawOperations;
import kotlin.jvm.functions.Function1;
import geometry.Rect;
import graphics.BlendModeColorFilter;
import graphics.ColorFilter;
import graphics.ImageBitmap;
import jvm.ObjectRef;

public final class DrawBlockLambda implements Function1 {
    /**
     * The image is read from element each time the block draws, so a new image stored in this ref
     * after construction is picked up.
     */
    public final ObjectRef state;
    public final long time;
    public final ColorFilter drawState;
    public final Rect scale;

    public DrawBlockLambda(Rect scale, ObjectRef state, long time, BlendModeColorFilter drawState) {
        this.scale = scale;
        this.state = state;
        this.time = time;
        this.drawState = drawState;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object input) {
        ObjectRef state = this.state;
        long time = this.time;
        ColorFilter drawState = this.drawState;
        ContentDrawScope scope = (ContentDrawScope) input;
        scope.drawContent();
        Rect scale = this.scale;
        float left = scale.left;
        float top = scale.top;
        scope.getDrawContext().transform.translate(left, top);
        try {
            // The packed long time is passed in the argument slot right after the first zero
            // offset; 890 is a fixed trailing argument to drawImage.
            DrawOperations.drawImage(scope, (ImageBitmap) state.element, 0L, time, 0L, 0L, 0.0f, null, drawState, 0, 0, 890);
        } finally {
            // Undoing the shift in finally means later drawing in the same scope is not offset,
            // even if drawing the image throws.
            scope.getDrawContext().transform.translate(-left, -top);
        }
        return Unit.INSTANCE;
    }
}
