/*
 * Measures a captured PreviewState through the holder passed to invoke. The height comes from the
 * state's Animatable when one is present and from a fixed fallback otherwise.
 */
package app.ui.compose;

import kotlin.Unit;
import app.functions.Animatable;
import app.functions.AnimationVector;
import kotlin.jvm.functions.Function1;
import app.ui.placement.PreviewState;

public final class MeasuredHeightLambda implements Function1 {
   public final PreviewState scope;
   public final MeasuredHeightState state;
   public final float fallbackHeight;

   public MeasuredHeightLambda(PreviewState scope, MeasuredHeightState state, float fallbackHeight) {
      super();
      this.scope = scope;
      this.state = state;
      this.fallbackHeight = fallbackHeight;
   }

   @Override
   public final Object invoke(Object value) {
      PreviewState.PreviewStateHolder holder = (PreviewState.PreviewStateHolder)value;
      Animatable<Float, AnimationVector> measuredHeight = this.state.measuredHeight;
      // A null Animatable selects fallbackHeight. Either float is truncated toward zero by the int
      // cast, so 12.9 becomes 12 and -0.5 becomes 0.
      int height = (int)(measuredHeight != null ? ((Number)measuredHeight.getValue()).floatValue() : this.fallbackHeight);
      // The final int argument is always 0, whatever the height.
      PreviewState.PreviewStateHolder.measure(holder, this.scope, height, 0);
      return Unit.INSTANCE;
   }
}
