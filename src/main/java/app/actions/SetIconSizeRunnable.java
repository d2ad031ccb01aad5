/*
 * Defers a setIconSize call: the button and size are captured at construction and applied only
 * when run executes.
 */
package app.actions;

import com.google.android.material.button.MaterialButton;

public final class SetIconSizeRunnable implements Runnable {

  public final MaterialButton button;
  public final int iconSize;

  @Override
  public final void run() {
    this.button.setIconSize(this.iconSize);
  }

  public SetIconSizeRunnable(final MaterialButton button, final int iconSize) {
    this.button = button;
    this.iconSize = iconSize;
  }
}
