package app.ui.layout;

import app.compose.view.InspectorInfo;
import app.core.Unit;
import app.lambda.OneArgFunction;
import app.ui.unit.Dp;

/**
 * Uniform padding sets the single inspector value instead of adding named properties.
 */
public final class PaddingAllSetter implements OneArgFunction {
   public final float all;

   public PaddingAllSetter(float all) {
      super();
      this.all = all;
   }

   @Override
   public final Object invoke(Object value) {
      InspectorInfo info = (InspectorInfo)value;
      info.name = "padding";
      info.value = new Dp(this.all);
      return Unit.INSTANCE;
   }
}
