/*
 * Draws a rectangle in the stored colour whose alpha follows a State value read at draw time.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ranges.Ranges;
import androidx.compose.runtime.State;
import app.ui.drawing.DrawScope;

public final class ProgressAlphaDrawer implements Function1 {
   public final long color;
   public final State progress;

   public ProgressAlphaDrawer(long color, State progress) {
      super();
      this.color = color;
      this.progress = progress;
   }

   @Override
   public final Object invoke(Object value) {
      DrawScope scope = (DrawScope)value;
      // The state is read and clamped on every draw, so 1.4 draws at 1.0 and -0.2 draws at 0.0.
      float alpha = Ranges.coerceIn(((Number)this.progress.getValue()).floatValue(), 0.0F, 1.0F);
      DrawScope.drawRect(scope, this.color, 0L, 0L, alpha, null, 118);
      return Unit.INSTANCE;
   }
}
