package app.login;

import basics.Unit;

import com.dranotix.presence.CalriVexComposableKt;

import functions.Function0;

/**
 * Runs action directly when mode is 0. Any other mode hands it to CalriVexComposableKt.a and
 * returns that result.
 */
public final class SwitchingAction implements Function0 {
   public final int mode;
   public final Function0 action;

   public SwitchingAction(int mode, Function0 action) {
      this.mode = mode;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      int selected = this.mode;
      Function0 target = this.action;
      if (selected != 0) {
         return CalriVexComposableKt.a(target);
      } else {
         target.invoke();
         return Unit.INSTANCE;
      }
   }
}
