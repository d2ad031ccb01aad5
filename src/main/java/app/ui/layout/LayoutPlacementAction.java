/*
 * Places one stored PreviewState at fixed integer x and y through the PreviewStateHolder that
 * invoke receives.
 */
package app.ui.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.placement.PreviewState;

public final class LayoutPlacementAction implements Function1 {
   public final PreviewState placeable;
   public final int x;
   public final int y;

   /**
    * The constructor takes x and y before the placeable, which differs from the field order.
    */
   public LayoutPlacementAction(int x, int y, PreviewState placeable) {
      super();
      this.placeable = placeable;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object invoke(Object value) {
      int y = this.y;
      PreviewState.PreviewStateHolder.placeAt((PreviewState.PreviewStateHolder)value, this.placeable, this.x, y);
      return Unit.INSTANCE;
   }
}
