/*
 * Receives position-based notifications about inserted, removed, changed and moved list items.
 */
package app.diff;

public interface ListUpdateCallback {

  void onInserted(int position, int count);

  void onRemoved(int position, int count);

  void onChanged(int position, int count);

  void onMoved(int fromPosition, int toPosition);
}
