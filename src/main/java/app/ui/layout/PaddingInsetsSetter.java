/*
 * Describes per-side padding to an InspectorInfo by setting the name "padding" and adding four
 * named Dp properties from the stored floats.
 */
package app.ui.layout;

import app.compose.view.InspectorInfo;
import app.compose.view.InspectorProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.unit.Dp;

public final class PaddingInsetsSetter implements Function1 {
   public final float start;
   public final float top;
   public final float end;
   public final float bottom;

   public PaddingInsetsSetter(float start, float top, float end, float bottom) {
      super();
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
   }

   @Override
   public final Object invoke(Object value) {
      InspectorInfo info = (InspectorInfo)value;
      info.name = "padding";
      InspectorProperties properties = info.properties;
      // Sides are added in start, top, end, bottom order, and a zero side is still recorded as
      // Dp(0).
      properties.addProperty(new Dp(this.start), "start");
      properties.addProperty(new Dp(this.top), "top");
      properties.addProperty(new Dp(this.end), "end");
      properties.addProperty(new Dp(this.bottom), "bottom");
      return Unit.INSTANCE;
   }
}
