/*
 * Coalesces consecutive insert, remove and change notifications into single calls on a delegate
 * ListUpdateCallback. At most one operation is pending at a time, described by type, position and
 * itemCount. Each incoming call either extends that operation, or first flushes it through
 * dispatchPending and then becomes the new pending one. Moves flush and pass straight through.
 * Callers must call dispatchPending after the last update, or the final batch is never delivered.
 */
package app.diff;

import android.annotation.SuppressLint;

/** a batch operation can bundle consecutive operations into one */
public final class BatchingListUpdater implements ListUpdateCallback {
  static final int TYPE_NONE = 0;
  static final int TYPE_ADD = 1;
  static final int TYPE_REMOVE = 2;
  static final int TYPE_CHANGE = 3;

  /**
   * position and itemCount only mean something while type is not TYPE_NONE; the -1 starting values
   * are never dispatched.
   */
  public int type = TYPE_NONE;
  public int position = -1;
  public int itemCount = -1;
  public final ListUpdateCallback delegate;

  public BatchingListUpdater(ListUpdateCallback listUpdateCallback) {
    delegate = listUpdateCallback;
  }

  @Override
  public void onInserted(int position, int count) {
    // Merges an insert that starts inside the pending range or right after it: a pending add at 5
    // of 2 items, then an insert at 7 of 3, gives position 5 and itemCount 5.
    if (type == TYPE_ADD && position >= this.position && position <= this.position + itemCount) {
      itemCount += count;
      this.position = Math.min(position, this.position);
      return;
    }
    dispatchPending();
    this.position = position;
    itemCount = count;
    type = TYPE_ADD;
  }

  @Override
  public void onRemoved(int position, int count) {
    // Merges when the new removal's range reaches the pending start: a pending removal at 5 of 2,
    // then a removal at 4 of 1, gives position 4 and itemCount 3.
    if (type == TYPE_REMOVE && this.position >= position && this.position <= position + count) {
      itemCount += count;
      this.position = position;
      return;
    }
    dispatchPending();
    this.position = position;
    itemCount = count;
    type = TYPE_REMOVE;
  }

  @Override
  @SuppressLint("UnknownNullness")
  public void onChanged(int position, int count) {
    // Overlapping or touching ranges merge into their union: a pending change at 5 of 3 (end 8)
    // and a change at 7 of 4 (end 11) give position 5 and itemCount 6.
    if (type == TYPE_CHANGE && !(position > this.position + itemCount || position + count < this.position)) {
      // take potential overlap into account
      int previousEnd = this.position + itemCount;
      this.position = Math.min(position, this.position);
      itemCount = Math.max(previousEnd, position + count) - this.position;
      return;
    }

    dispatchPending();
    this.position = position;
    itemCount = count;
    type = TYPE_CHANGE;
  }

  @Override
  public void onMoved(int fromPosition, int toPosition) {
    // Moves are passed through without batching.
    dispatchPending();
    delegate.onMoved(fromPosition, toPosition);
  }

  /** dispatch the batched operation */
  public void dispatchPending() {
    switch (type) {
      case TYPE_NONE:
        break; // nothing to dispatch, ignore
      case TYPE_ADD:
        delegate.onInserted(position, itemCount);
        break;
      case TYPE_REMOVE:
        delegate.onRemoved(position, itemCount);
        break;
      case TYPE_CHANGE:
        delegate.onChanged(position, itemCount);
        break;
    }
    type = TYPE_NONE;
  }
}
