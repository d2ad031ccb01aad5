/*
 * Recomposition callback for the GarviVex login screen. It holds the login state and four user
 * callbacks: username change, password change, login click and back. When invoked with a composer,
 * it re-runs GarviVexLoginScreenKt.GarviVexLoginContent with them and returns Unit.
 */
package app.login;

import androidx.compose.runtime.Composer;

import basics.Unit;

import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginState;

import functions.Function0;
import functions.Function2;
import functions.OneArgFunction;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class GarviVexLoginContent implements Function2 {
   public final GarviVexLoginState state;
   public final OneArgFunction onUsernameChange;
   public final OneArgFunction onPasswordChange;
   public final OneArgFunction onLoginClick;
   public final Function0 onBack;

   public GarviVexLoginContent(GarviVexLoginState state, OneArgFunction onUsernameChange, OneArgFunction onPasswordChange,
         OneArgFunction onLoginClick, Function0 onBack, int changed) {
      this.state = state;
      this.onUsernameChange = onUsernameChange;
      this.onPasswordChange = onPasswordChange;
      this.onLoginClick = onLoginClick;
      this.onBack = onBack;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The changed argument is not read. The flags passed on are always derived from the constant
      // 1 through updateChangedFlags.
      int flags = RecomposeScopeImplKt.updateChangedFlags(1);
      GarviVexLoginScreenKt.GarviVexLoginContent(this.state, this.onUsernameChange, this.onPasswordChange, this.onLoginClick, this.onBack, composer, flags);
      return Unit.INSTANCE;
   }
}
