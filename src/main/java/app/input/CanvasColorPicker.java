/*
 * Canvas draw callback that chooses one of two stored colors by comparing two stored indices and
 * hands it to DrawScope.J0. It returns Unit, so its only effect is that call.
 */
package app.input;

import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class CanvasColorPicker implements kotlin.jvm.functions.Function1 {
  public final int selectedIndex;
  public final int currentIndex;
  public final long selectedColor;
  public final long unselectedColor;

  public CanvasColorPicker(long selectedColor, long unselectedColor, int selectedIndex, int currentIndex) {
    this.selectedIndex = selectedIndex;
    this.currentIndex = currentIndex;
    this.selectedColor = selectedColor;
    this.unselectedColor = unselectedColor;
  }

  @Override
  public final Object invoke(Object o) {
    DrawScope drawScope = (DrawScope) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
    // Example: selectedIndex 2 and currentIndex 2 give selectedColor, while currentIndex 3 gives
    // unselectedColor. The other arguments are fixed values.
    DrawScope.J0(drawScope, this.selectedIndex == this.currentIndex ? this.selectedColor : this.unselectedColor, 0.0F, 0L, null, 126);
    return kotlin.Unit.INSTANCE;
  }
}
