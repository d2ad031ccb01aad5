package app.details;

import android.view.View;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.AddOnsWebViewKt;

import i90.l_2;

import u80.g0_2;

/**
 * One class serves two callbacks, and kind picks which one runs.
 */
public final class ActionLambda implements l_2 {
  public final i90.a_2 action;
  public final int kind;

  public ActionLambda(final int kind, i90.a_2 function0) {
    this.kind = kind;
    this.action = function0;
  }

  @Override
  public final Object invoke(final Object o) {
    // Kind 0 expects a View, ignores it and runs action. Any other kind expects an ActivityResult.
    // The wrong argument type throws ClassCastException.
    switch (kind) {
      case 0:
      final View view = (View) o;
      j90.l_2.e(view, "it");
      action.invoke();
      return g0_2.a;
      default:
        final ActivityResult activityResult = (ActivityResult) o;
        return AddOnsWebViewKt.c(action, activityResult);
    }
  }
}
