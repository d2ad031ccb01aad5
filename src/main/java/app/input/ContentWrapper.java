/*
 * Composable lambda that replays a TextFieldLayout.button call from thirteen captured values. The
 * Composer comes from the first argument. The int argument is only unboxed and checked; both
 * changed-flag words are rebuilt from the captured esimFunction and simLabelRes instead.
 */
package app.input;

import androidx.compose.runtime.Composer;
import app.dispatch6.w_2;
import androidx.compose.foundation.layout.PaddingValues;
import app.ui.compose.e0_2;
import app.ui.compose.i0_2;
import n2.e1_2;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
  public final kotlin.jvm.functions.Function0 content;
  public final androidx.compose.ui.Modifier border;
  public final boolean elevation;
  public final e1_2 colors;
  public final e0_2 innerPadding;
  public final i0_2 outerPadding;
  public final w_2 outerBorder;
  public final PaddingValues innerTemplate;
  public final androidx.compose.ui.unit.Dp outerTemplate;
  public final androidx.compose.runtime.internal.ComposableLambdaImpl esimEnabled;
  public final int esimFunction;
  public final int simLabelRes;
  public final int defaults;

  public ContentWrapper(kotlin.jvm.functions.Function0 content, androidx.compose.ui.Modifier border, boolean elevation, e1_2 colors, e0_2 innerPadding, i0_2 outerPadding, w_2 outerBorder, PaddingValues innerTemplate, androidx.compose.ui.unit.Dp outerTemplate, androidx.compose.runtime.internal.ComposableLambdaImpl esimEnabled, int esimFunction, int simLabelRes, int defaults) {
    this.content = content;
    this.border = border;
    this.elevation = elevation;
    this.colors = colors;
    this.innerPadding = innerPadding;
    this.outerPadding = outerPadding;
    this.outerBorder = outerBorder;
    this.innerTemplate = innerTemplate;
    this.outerTemplate = outerTemplate;
    this.esimEnabled = esimEnabled;
    this.esimFunction = esimFunction;
    this.simLabelRes = simLabelRes;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object o, Object o1) {
    Composer n = (Composer) o;
    ((Integer) o1).getClass();
    // Bit 0 is forced on with | 1 before updateChangedFlags, so the value it receives always has
    // that bit set; for example, esimFunction 6 becomes 7. The second word goes through
    // updateChangedFlags without that adjustment.
    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.esimFunction | 1);
    int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.simLabelRes);
    // defaults is forwarded untouched as the last argument. The second slot gets the androidx.compose.ui.Modifier held
    // in border.
    TextFieldLayout.button(this.content, this.border, this.elevation, this.colors, this.innerPadding, this.outerPadding, this.outerBorder, this.innerTemplate, this.outerTemplate, this.esimEnabled, n, changed, changed1, this.defaults);
    return kotlin.Unit.INSTANCE;
  }
}
