package app.actions;

import com.google.android.material.button.MaterialButton;

/**
 * Captures a button and a size so that setIconSize can run later as a Runnable.
 */
public final class SetIconSizeRunnable implements Runnable {

  public final MaterialButton button;
  public final int iconSize;

  @Override
  public final void run() {
    MaterialButton materialButton = this.button;
    int size = this.iconSize;
    materialButton.setIconSize(size);
  }

  public SetIconSizeRunnable(final MaterialButton button, final int iconSize) {
    this.button = button;
    this.iconSize = iconSize;
  }
}
