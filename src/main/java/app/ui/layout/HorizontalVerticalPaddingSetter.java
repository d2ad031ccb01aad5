/*
 * Fills an InspectorInfo with a padding description: the name "padding" and two named Dp
 * properties built from the stored floats.
 */
package app.ui.layout;

import app.compose.view.InspectorInfo;
import app.compose.view.InspectorProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.unit.Dp;

public final class HorizontalVerticalPaddingSetter implements Function1 {
   public final float horizontal;
   public final float vertical;

   public HorizontalVerticalPaddingSetter(float horizontal, float vertical) {
      super();
      this.horizontal = horizontal;
      this.vertical = vertical;
   }

   @Override
   public final Object invoke(Object value) {
      InspectorInfo info = (InspectorInfo)value;
      info.name = "padding";
      InspectorProperties properties = info.properties;
      // Horizontal is added before vertical. In addProperty the value comes first and the name
      // second, and each float is wrapped in a new Dp.
      properties.addProperty(new Dp(this.horizontal), "horizontal");
      properties.addProperty(new Dp(this.vertical), "vertical");
      return Unit.INSTANCE;
   }
}
