package app.input;

import androidx.compose.runtime.Composer;
import app.dispatch6.w_2;
import i90.Function0;
import i90.Function2;
import app.ui.layout.z1_2;
import app.ui.compose.e0_2;
import app.ui.compose.i0_2;
import n2.e1_2;
import q1.i3_2;
import u80.Unit;

/**
 * Restart lambda for TextFieldLayout.button. Fields are passed positionally, in declaration order,
 * whatever their names suggest.
 */
public final class ContentWrapper implements Function2 {
  public final Function0 content;
  public final g2.n_2 border;
  public final boolean elevation;
  public final e1_2 colors;
  public final e0_2 innerPadding;
  public final i0_2 outerPadding;
  public final w_2 outerBorder;
  public final z1_2 innerTemplate;
  public final k4.f_2 outerTemplate;
  public final a2.i_2 esimEnabled;
  public final int esimFunction;
  public final int simLabelRes;
  public final int defaults;

  public ContentWrapper(Function0 content, g2.n_2 border, boolean elevation, e1_2 colors, e0_2 innerPadding, i0_2 outerPadding, w_2 outerBorder, z1_2 innerTemplate, k4.f_2 outerTemplate, a2.i_2 esimEnabled, int esimFunction, int simLabelRes, int defaults) {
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
    // The low bit is set in the first flag word before conversion. simLabelRes becomes the second
    // flag word unchanged.
    int changed = i3_2.c(this.esimFunction | 1);
    int changed1 = i3_2.c(this.simLabelRes);
    // defaults is forwarded untouched as the last argument. The second slot gets the g2.n_2 held
    // in border.
    TextFieldLayout.button(this.content, this.border, this.elevation, this.colors, this.innerPadding, this.outerPadding, this.outerBorder, this.innerTemplate, this.outerTemplate, this.esimEnabled, n, changed, changed1, this.defaults);
    return Unit.INSTANCE;
  }
}
