/*
 * Replays ComposeComponents.checkbox with a stored long colour value, a click callback and the
 * checked and enabled booleans whenever Compose calls it with a Composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CheckboxLambda implements Function2 {
   public final long color;
   public final Function0 onClick;
   public final boolean checked;
   public final boolean enabled;

   public CheckboxLambda(long color, Function0 onClick, boolean checked, boolean enabled, int flags) {
      super();
      this.color = color;
      this.onClick = onClick;
      this.checked = checked;
      this.enabled = enabled;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      Composer currentComposer = (Composer)composer;
      ((Integer)flags).intValue();
      // The flags come from the literal 1 alone, so the replay passes the same value no matter
      // which integer the caller supplied.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
      ComposeComponents.checkbox(this.color, this.onClick, this.checked, this.enabled, currentComposer, changedFlags);
      return Unit.INSTANCE;
   }
}
