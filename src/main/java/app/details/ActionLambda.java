/*
 * Turns a no-argument action into a one-argument function whose handling depends on kind: kind 0
 * takes a clicked View and runs the action, while every other kind takes an ActivityResult.
 */
package app.details;

import android.view.View;

import androidx.activity.result.ActivityResult;

import com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras.AddOnsWebViewKt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ActionLambda implements Function1 {
  public final kotlin.jvm.functions.Function0 action;
  public final int kind;

  public ActionLambda(final int kind, kotlin.jvm.functions.Function0 function0) {
    this.kind = kind;
    this.action = function0;
  }

  @Override
  public final Object invoke(final Object o) {
    switch (kind) {
      case 0:
      final View view = (View) o;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "it");
      action.invoke();
      return Unit.INSTANCE;
      default:
        final ActivityResult activityResult = (ActivityResult) o;
        // Any kind other than 0 lands here, so the argument must be an ActivityResult or the cast
        // throws. The returned value comes from AddOnsWebViewKt.c, not Unit.
        return AddOnsWebViewKt.c(action, activityResult);
    }
  }
}
