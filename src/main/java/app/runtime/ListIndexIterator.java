/*
 * Walks an ItemList from index zero, with offset as the next position to read. hasNext and next
 * both check the list size on every call, so items appended during iteration are still reached.
 */
package app.runtime;

import java.util.Iterator;
import java.util.NoSuchElementException;

import text.StringFormats;

public final class ListIndexIterator implements Iterator {
  public final ItemList list;
  public int offset;

  public ListIndexIterator(ItemList list) {
    this.list = list;
    offset = 0;
  }

  @Override
  public final boolean hasNext() {
    return offset < list.size();
  }

  @Override
  public final Object next() {
    if (offset >= list.size()) {
      int index = offset;
      // The builder is presized to the 21-character prefix plus the digits of index, for example
      // 23 for index 12.
      String message =
          StringFormats.concat(
              new StringBuilder(String.valueOf(index).length() + 21), "Out of bounds index: ", index);
      throw new NoSuchElementException(message);
    }
    int pos = offset++;
    return list.get(pos);
  }
}
