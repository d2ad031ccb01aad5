/*
 * Describes a uniform padding to an InspectorInfo: the name "padding" and a single Dp value.
 */
package app.ui.layout;

import app.compose.view.InspectorInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.unit.Dp;

public final class PaddingAllSetter implements Function1 {
   public final float all;

   public PaddingAllSetter(float all) {
      super();
      this.all = all;
   }

   @Override
   public final Object invoke(Object value) {
      InspectorInfo info = (InspectorInfo)value;
      info.name = "padding";
      // A single value is set here instead of named properties, unlike the per-side padding
      // setters.
      info.value = new Dp(this.all);
      return Unit.INSTANCE;
   }
}
