/*
 * Places a single captured layout at 0,0 for a placement scope: kind 0 uses placeRelative and
 * every other kind uses place.
 */
package app.placement;

import core.Unit;
import functions.OneArgFunction;
import measure.PreviewState;

public final class PlacementLambda implements OneArgFunction {
    public final int kind;
    public final PreviewState layout;

    public PlacementLambda(PreviewState placeable, int i) {
        this.kind = i;
        this.layout = placeable;
    }

    @Override // functions.OneArgFunction
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                PreviewState.PreviewStateHolder.placeRelative((PreviewState.PreviewStateHolder) input, layout, 0, 0);
                return Unit.INSTANCE;

            default:
                // Any kind other than 0 uses place instead of placeRelative, still at offset 0,0.
                PreviewState.PreviewStateHolder.place((PreviewState.PreviewStateHolder) input, this.layout, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
