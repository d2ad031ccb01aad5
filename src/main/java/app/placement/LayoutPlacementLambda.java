/*
 * Places a single captured layout within a parent's placement scope, choosing how from the kind.
 * Kinds 0 and 2 and above place it relatively at 0,0. Kind 1 computes its own x so the layout sits
 * against the right edge when the direction is not left-to-right.
 */
package app.placement;

import core.Unit;
import functions.OneArgFunction;
import measure.PreviewState;
import unit.IntOffset;
import unit.LayoutDirection;

public final class LayoutPlacementLambda implements OneArgFunction {
    public final int kind;
    public final PreviewState layout;

    /**
     * The layout comes first and the kind second.
     */
    public LayoutPlacementLambda(PreviewState placeable, int i) {
        this.kind = i;
        this.layout = placeable;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                PreviewState.PreviewStateHolder.placeRelative((PreviewState.PreviewStateHolder) input, this.layout, 0, 0);
                return Unit.INSTANCE;
            case 1:
                {
                    PreviewState.PreviewStateHolder previewStateHolder = (PreviewState.PreviewStateHolder) input;
                    LayoutDirection direction = previewStateHolder.getLayoutDirection();
                    LayoutDirection ltr = LayoutDirection.Ltr;
                    PreviewState layout = this.layout;
                    // Mirroring needs a known parent width; with a width of 0, an RTL layout is
                    // placed at x 0 just like an LTR one.
                    if (direction != ltr && previewStateHolder.getParentWidth() != 0) {
                        // mirror the x position for right-to-left layouts
                        int x = previewStateHolder.getParentWidth() - layout.width;
                        // y is always 0, so the offset packs x into the upper 32 bits and 0 into
                        // the lower; for example, parent width 300 and layout width 100 give x 200
                        // and the offset 200 shl 32.
                        int y = (int) 0L;
                        // In both branches the holder is notified of the placement before placeAt
                        // is called.
                        PreviewState.PreviewStateHolder.notifyPlacement(previewStateHolder, layout);
                        // The layout's apparentOffset is added to the computed position, so any
                        // offset it already carries is kept.
                        layout.placeAt(IntOffset.plus(y & 0xffffffffL | (long) (x - y) << 32, layout.apparentOffset), 0.0f, null);
                    } else {
                        PreviewState.PreviewStateHolder.notifyPlacement(previewStateHolder, layout);
                        layout.placeAt(IntOffset.plus(0L, layout.apparentOffset), 0.0f, null);
                    }
                    return Unit.INSTANCE;
                }
            default:
                PreviewState.PreviewStateHolder.placeRelative((PreviewState.PreviewStateHolder) input, this.layout, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
