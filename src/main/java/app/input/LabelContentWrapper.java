/*
 * Composable lambda that calls MoreInfoThirdCallback.indicatorDot with two captured ints, two
 * captured longs, a modifier and the current Composer.
 */
package app.input;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class LabelContentWrapper implements kotlin.jvm.functions.Function2 {
  public final int order;
  public final int id;
  public final long order_1;
  public final long id_1;
  public final Modifier modifier;

  /**
   * The changed argument is accepted but not stored in any field, so it has no effect on invoke.
   */
  public LabelContentWrapper(int order, int id, long order_1, long id_1, Modifier modifier, int changed) {
    this.order = order;
    this.id = id;
    this.order_1 = order_1;
    this.id_1 = id_1;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer composer = (Composer) o;
    ((Integer) o1).getClass();
    // The flags are derived from the fixed value 24577 on every call, whatever int the caller
    // passes in o1.
    int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577);
    MoreInfoThirdCallback.indicatorDot(this.order, this.id, this.order_1, this.id_1, this.modifier, composer, changedFlags);
    return kotlin.Unit.INSTANCE;
  }
}
